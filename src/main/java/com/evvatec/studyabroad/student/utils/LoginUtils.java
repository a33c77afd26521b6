package com.evvatec.studyabroad.student.utils;

import android.content.Context;

/**
 * Signing out: forgets the signed-in user, the questionnaire and the student info.
 */
public class LoginUtils {

    public static void Log_out(Context context) {
        SharedPreferenceUtilss.getAppSp().edit()
                .remove("LoginUserInfoBean")
                .remove("StudentInfoBean")
                .remove("WriteQuestionnaireBean")
                .apply();
    }
}
