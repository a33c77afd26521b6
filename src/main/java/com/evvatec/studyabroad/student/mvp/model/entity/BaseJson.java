package com.evvatec.studyabroad.student.mvp.model.entity;

import android.support.annotation.NonNull;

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

    /**
     * Marked non-null so that Kotlin callers, some of which give a nullable type argument, read the
     * payload of a successful response without a null check; after a failure it may still be null.
     */
    @NonNull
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
