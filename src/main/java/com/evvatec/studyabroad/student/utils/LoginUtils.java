package com.evvatec.studyabroad.student.utils;

import android.content.Context;

import org.simple.eventbus.EventBus;

/**
 * Signing out: forgets the signed-in user, the questionnaire and the student info, and tells the
 * 我的 tab (tag isLogin) to show 登录/注册 again.
 */
public class LoginUtils {

    public static void Log_out(Context context) {
        SharedPreferenceUtilss.getAppSp().edit()
                .remove("LoginUserInfoBean")
                .remove("StudentInfoBean")
                .remove("WriteQuestionnaireBean")
                .apply();
        EventBus.getDefault().post("", "isLogin");
    }
}
