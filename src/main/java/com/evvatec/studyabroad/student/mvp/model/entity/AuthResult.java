package com.evvatec.studyabroad.student.mvp.model.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * The outcome of an Alipay authorisation, read from the map the SDK hands back: resultStatus
 * ("9000" when it went through) and result, a query string whose result_code ("200" on success)
 * and auth_code are taken out. With removeBrackets, the quotes the SDK may put around a value are
 * dropped.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            if (TextUtils.equals(key, "result_code")) {
                resultCode = value;
            } else if (TextUtils.equals(key, "auth_code")) {
                authCode = value;
            }
        }
    }

    private static String removeBrackets(String value) {
        if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
