/*
 * Builds JSON request bodies for OkHttp: the getRequestBody overloads turn data into a JSON string
 * with Gson, and createRequestBody wraps such a string as a UTF-8 JSON body.
 */
package com.evvatec.studyabroad.student.utils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUitl {
    public static RequestBody createRequestBody(String data){
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data );
    }
    public static String getRequestBody(Map<String, Object> data){

        return new Gson().toJson(data).toString();
    }
    public static String getRequestBody(String data){

        // Gson writes a String as a quoted JSON string literal, so abc becomes "abc" with the
        // quotes included.
        return new Gson().toJson(data).toString();
    }
    public static String getRequestBody(int data){
        Map<String, Object> map = new HashMap<>();
        // Wraps the int under the key data, so 5 becomes {"data":5}.
        map.put("data",data);
        return new Gson().toJson(map).toString();
    }
}
