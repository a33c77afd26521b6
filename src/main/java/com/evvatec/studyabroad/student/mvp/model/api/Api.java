/*
 * Holds the app's fixed server settings as interface constants: tables of labelled HTTP and
 * websocket hosts, the entries picked from them, page-link templates and a raw JSON content-type
 * header line.
 */
package com.evvatec.studyabroad.student.mvp.model.api;

/**
 * 统一的 api 地址配置
 */
public interface Api {

    String RequestSuccess = "200";
    String[][] url = {{"正式", "https://api.campus-app.example"}, {"测试服  王", "http://api.devbox.example"}, {"测试服  明", "http://api.test.campus-app.example"}, {"正式服测试服  明", "https://release-api.campus-app.example"}};
    String[][] socket_url = {{"测试服  明", "ws://203.0.113.10:8194"}, {"测试服  明2", "wss://socket.test.campus-app.example"}, {"正式服  明3", "wss://socket.campus-app.example:8194"}};
    /**
     * Each row is {label, address}, so [0][1] takes the first HTTP address. The value is copied
     * once when the interface initialises, so to switch servers, change the index here.
     */
    String APP_DOMAIN = url[0][1];
    String Up_APP = "https://a.app.qq.com/o/simple.jsp?pkgname=com.evvatec.studyabroad.student";
    String Alipay_cycle_deduction = "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params=";
    String Get_rid_of_url = "https://openapi.alipay.com/gateway.do?";
    String test = "http://h5.test.campus-app.example/#";

    String APP_SOCKET_DOMAIN = socket_url[2][1];
    /**
     * Each %s takes an id through String.format, for example id 42 gives
     * ".../specialColumn?id=42".
     */
    String Course_details_url = "http://h5.test.campus-app.example/#/specialColumn?id=%s";
    String Open_class_details_page_url = "http://h5.test.campus-app.example/#/curriculumDetail?id=%s";
    String Live_room_page_url = "http://h5.test.campus-app.example/#/opendetails?id=%s";
    /**
     * 纯字符串请求头
     */
    String HEADER_API_VERSION = "Content-Type: application/json";
}
