package com.evvatec.studyabroad.student.mvp.model.entity;

import com.evvatec.studyabroad.student.mvp.model.api.Api;

import java.io.Serializable;

/**
 * The envelope of every API response: code, msg and the payload in data. A call succeeded when
 * code equals Api.RequestSuccess; otherwise msg tells why and data may be null.
 */
public class BaseJson<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Api.RequestSuccess is text ("200") while the server sends code as a number, so the two are
     * compared as text.
     */
    public boolean isSuccess() {
        return Api.RequestSuccess.equals(String.valueOf(code));
    }
}
