package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * The answer of change_mobile_check: the token that change_mobile takes as auth_token.
 */
public class ModifyPhoneBean implements Serializable {

    private String auth_token;

    public String getAuth_token() {
        return auth_token;
    }

    public void setAuth_token(String auth_token) {
        this.auth_token = auth_token;
    }
}
