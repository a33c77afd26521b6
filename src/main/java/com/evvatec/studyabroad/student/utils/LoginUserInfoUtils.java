/*
 * Every getter and setter passes straight through to SharedPreferenceUtilss. isLogin is built on
 * the saved user. The stored entries are removed on sign-out by LoginUtils.Log_out, which deletes
 * them from the same preferences.
 */
package com.evvatec.studyabroad.student.utils;

import android.text.TextUtils;

import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;

/**
 * The signed-in user, the questionnaire and the student info, kept across starts in
 * SharedPreferenceUtilss. A user counts as signed in while a saved user has an access token.
 */
public class LoginUserInfoUtils {

    public static boolean isLogin() {
        User user = getLoginUserInfoBean();
        // A saved user whose access token is null or empty counts as signed out.
        return user != null && !TextUtils.isEmpty(user.getAccess_token());
    }

    public static User getLoginUserInfoBean() {
        return SharedPreferenceUtilss.getLoginUserInfoBean();
    }

    /**
     * Saving a user that carries an access token is what makes isLogin return true.
     */
    public static void setLoginUserInfoBean(User user) {
        SharedPreferenceUtilss.saveLoginUserInfoBean(user);
    }

    public static StudentInfoBean getStudentInfoBean() {
        return SharedPreferenceUtilss.getStudentInfoBean();
    }

    public static void setStudentInfoBean(StudentInfoBean studentInfoBean) {
        SharedPreferenceUtilss.saveStudentInfoBean(studentInfoBean);
    }

    public static WriteQuestionnaireBean getWriteQuestionnaireBeanInfoBean() {
        return SharedPreferenceUtilss.getWriteQuestionnaireBeanInfoBean();
    }

    public static void setWriteQuestionnaireBeanInfoBean(WriteQuestionnaireBean writeQuestionnaireBean) {
        SharedPreferenceUtilss.saveWriteQuestionnaireBeanInfoBean(writeQuestionnaireBean);
    }

    /**
     * The result is boxed. The class-entry code compares it with Boolean.TRUE, so anything else,
     * null included, counts as false.
     */
    public static Boolean getXiaoYuJingYing() {
        return SharedPreferenceUtilss.getXiaoYuJingYing();
    }

    /**
     * Read by the class-entry code as muteAudio, deciding whether the microphone starts muted in a
     * XiaoYu call.
     */
    public static void setXiaoYuJingYing(boolean xiaoYuJingYing) {
        SharedPreferenceUtilss.saveXiaoYuJingYing(xiaoYuJingYing);
    }

    public static Boolean getXiaoYuSheXiangTou() {
        return SharedPreferenceUtilss.getXiaoYuSheXiangTou();
    }

    /**
     * Read by the class-entry code as muteVideo, deciding whether the camera starts off in a
     * XiaoYu call.
     */
    public static void setXiaoYuSheXiangTou(boolean xiaoYuSheXiangTou) {
        SharedPreferenceUtilss.saveXiaoYuSheXiangTou(xiaoYuSheXiangTou);
    }
}
