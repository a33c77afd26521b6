/*
 * Declares the Retrofit endpoints for signing in and account access. They cover password login,
 * registration and password reset by SMS code, third-party login, binding a phone account to a
 * third-party login, one-click login from a carrier token, and two argument-free calls that remove
 * a third-party binding and record a login. Each method returns an RxJava Observable of the
 * server's BaseJson wrapper, and the HTTP POST is made only when that Observable is subscribed.
 * The interface holds no state and enforces no order between calls.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {

    @FormUrlEncoded
    @POST("/login/login")
    Observable<BaseJson<User>> login(@Field("account") String account,
                                     @Field("password") String password,
                                     @Field("device") String device,
                                     @Field("device_id") String device_id,
                                     @Field("version") String version);


    /**
     * 忘记密码
     *
     * @param mobile
     * @param country_code
     * @param password
     * @param sms_id
     * @param sms_code
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/login/forget-password")
    Observable<BaseJson<User>> forget_password(@Field("mobile") String mobile,
                                               @Field("country_code") String country_code,
                                               @Field("password") String password,
                                               @Field("sms_id") String sms_id,
                                               @Field("sms_code") String sms_code,
                                               @Field("sign") String sign);

    /**
     * 注册
     *
     * @param mobile
     * @param country_code
     * @param password
     * @param sms_id
     * @param sms_code
     * @param sign
     * @return
     */
    @FormUrlEncoded
    @POST("/login/register")
    Observable<BaseJson<User>> register(@Field("mobile") String mobile,
                                        @Field("country_code") String country_code,
                                        @Field("password") String password,
                                        @Field("sms_id") String sms_id,
                                        @Field("sms_code") String sms_code,
                                        @Field("sign") String sign);

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/login/get-verify")
    Observable<BaseJson<CodeBean>> get_verify(@Field("mobile") String mobile,
                                              @Field("country_code") String country_code);

    /**
     * 三方登录
     * type 1:微信登录，2:QQ登录，3:微博登录
     * open_id 手机端是必传
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/login/other-login")
    Observable<BaseJson<User>> other_login(@Field("type") String type,
                                           @Field("other_id") String other_id,
                                           @Field("other_name") String other_name,
                                           @Field("device") String device,
                                           @Field("device_id") String device_uuid,
                                           @Field("version") String device_version,
                                           @Field("open_id") String open_id);


    /**
     * 第三方登录 手机号绑定接口
     *
     * open_id	qq或微信登录拿到的openid
     * other_id	登录信息的id（微信登录：id）
     * other_name	登录信息的昵称（微信登录：name）
     * type	邦定类型 1微信2QQ
     * account	手机号
     * password	密码
     * @return
     */

    @FormUrlEncoded
    @POST("/login/bind-other-login")
    Observable<BaseJson<User>> bind_other_login(@Field("account") String account,
                                                @Field("password") String password,
                                                @Field("type") String type,
                                                @Field("other_id") String other_id,
                                                @Field("other_name") String other_name,
                                                @Field("open_id") String open_id);


    /**
     * 一键登录（移动联通电信sdk返回的token）
     *
     * @param login_token    string ：返回来的token
     * @param country_code   string ：手机号前缀（例如：0086）
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-login/one-click-login")
    Observable<BaseJson<User>> one_click_login(@Field("login_token") String login_token,
                                               @Field("country_code") String country_code);

    /**
     * 删除第三方中的绑定用户信息
     *
     * @return
     */
    @POST("/user/remove-user-binding")
    Observable<BaseJson<Object>> remove_user_binding();


    /**
     * 增加登录记录
     */
    @POST("/user/add-login-record")
    Observable<BaseJson<Object>> add_login_record();


}
