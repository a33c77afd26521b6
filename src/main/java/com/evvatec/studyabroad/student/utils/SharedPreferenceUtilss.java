/*
 * Stores per-user app data in one private SharedPreferences file named my_sp, looked up through
 * the application instance on every call. Objects, lists and even single strings and booleans are
 * turned into JSON with Gson, stored as strings and read back by parsing with a TypeToken, so each
 * getter must use the same key and type as its saver. The pause flag is the one value stored as a
 * native boolean. Writes use apply, so they reach disk asynchronously while later reads in the
 * process already see the new value.
 */
package com.evvatec.studyabroad.student.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvatec.studyabroad.student.app.MyApplication;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;

import java.util.List;

/**
 * 描述：个人操作相关的一些存储数据
 */
public class SharedPreferenceUtilss {
    /**
     * Every getter and setter here shares this file name; changing it loses access to all stored
     * values.
     */
    private static final String   SHAREDPREFERENCES_NAME = "my_sp";
    //是否是夜间模式
    private static final boolean DEFAULT_NIGHT_MODE = false;
    private static final boolean DEFAULT_AUTO_SAVE = true;
    private static final boolean DEFAULT_NO_IMAGE = false;
    private static final boolean DEFAULT_LIKE_POINT = false;
    private static final boolean DEFAULT_VERSION_POINT = false;



    /**
     * Looked up on each call rather than cached; the platform returns the same object for the same
     * name.
     */
    public static SharedPreferences getAppSp() {
        return MyApplication.getInstance().getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    // 保存用户信息 User  LoginUserInfoBean
    public static void saveLoginUserInfoBean(User userBean) {
        // Stored under the key LoginUserInfoBean; a null user is serialized by Gson as the text
        // null.
        String jsonWeather = new Gson().toJson(userBean);
        getAppSp().edit().putString("LoginUserInfoBean", jsonWeather).apply();
    }

    // 获取用户信息 User  LoginUserInfoBean
    public static User getLoginUserInfoBean() {
        // Parses the JSON written by saveLoginUserInfoBean; each call builds a new User, so
        // changes made to it are not stored until it is passed back to the saver.
        return new Gson().fromJson(getAppSp().getString("LoginUserInfoBean", ""), new TypeToken<User>() {
        }.getType());
    }
    // 保存我的信息
    public static void saveStudentInfoBean(StudentInfoBean studentInfoBean) {
        String jsonWeather = new Gson().toJson(studentInfoBean);
        getAppSp().edit().putString("StudentInfoBean", jsonWeather).apply();
    }

    // 获取我的信息 StudentInfoBean
    public static StudentInfoBean getStudentInfoBean() {
        return new Gson().fromJson(getAppSp().getString("StudentInfoBean", ""), new TypeToken<StudentInfoBean>() {
        }.getType());
    }
    // 保存问卷信息 WriteQuestionnaireBean
    public static void saveWriteQuestionnaireBeanInfoBean(WriteQuestionnaireBean writeQuestionnaireBean) {
        String jsonWeather = new Gson().toJson(writeQuestionnaireBean);
        getAppSp().edit().putString("WriteQuestionnaireBean", jsonWeather).apply();
    }

    // 获取问卷信息 WriteQuestionnaireBean
    public static WriteQuestionnaireBean getWriteQuestionnaireBeanInfoBean() {
        return new Gson().fromJson(getAppSp().getString("WriteQuestionnaireBean", ""), new TypeToken<WriteQuestionnaireBean>() {
        }.getType());
    }
    /**
     * 获取用户是否暂停计划
     */
    public static boolean getPause() {
        // Stored as a native boolean, unlike the JSON-encoded flags below; it reads false until
        // setPause is called.
        return  getAppSp().getBoolean("pause", false);
    }
    /**
     * 设置用户是否暂停计划
     */
    public static void setPause(boolean k) {
         getAppSp().edit().putBoolean("pause", k).apply();
    }



    /**
     * 获取保存的 firstTime
     */
    public static String getFirstTime() {
        // firstTime is stored as a JSON string literal: saving abc writes "abc" with quotes, and
        // parsing here strips them back to abc.
        return new Gson().fromJson(getAppSp().getString("firstTime", ""), new TypeToken<String>() {
        }.getType());
    }

    public static void saveFirstTime(String firstTime) {
        getAppSp().edit().putString("firstTime", new Gson().toJson((firstTime))).apply();
    }


    /**
     * 保存小宇镜影的连线状态
     */
      public static void saveXiaoYuJingYing(boolean XiaoYuJingYing) {
        getAppSp().edit().putString("XiaoYuJingYing", new Gson().toJson(XiaoYuJingYing)).apply();
    }

    /**
     * 获取小宇镜影的连线状态
     */
    public static Boolean getXiaoYuJingYing() {
        // The default text false parses to Boolean.FALSE, so the result is false until a value has
        // been saved.
        return new Gson().fromJson(getAppSp().getString("XiaoYuJingYing", "false"), new TypeToken<Boolean>() {
        }.getType());
    }




    /**
     * 保存小宇摄像头的连线状态
     */
    public static void saveXiaoYuSheXiangTou(boolean XiaoYuSheXiangTou) {
        getAppSp().edit().putString("XiaoYuSheXiangTou", new Gson().toJson(XiaoYuSheXiangTou)).apply();
    }

    /**
     * 获取小宇摄像头的连线状态
     */
    public static Boolean getXiaoYuSheXiangTou() {
        return new Gson().fromJson(getAppSp().getString("XiaoYuSheXiangTou", "false"), new TypeToken<Boolean>() {
        }.getType());
    }

    /**
     * 获取是否选校检测提示窗口显示
     */
    public static boolean getShowDialog() {
        // The Boolean from Gson is unboxed for the primitive return type; the false default keeps
        // it non-null when nothing is stored.
        return (Boolean) new Gson().fromJson(getAppSp().getString("show_dialog","false"),new TypeToken<Boolean>() {}.getType());
    }

    /**
     * 保存 选校检测提示窗口
     */
    public static void saveShowDialog(boolean parseBoolean){
        getAppSp().edit().putString("show_dialog",new Gson().toJson(parseBoolean)).apply();
    }


    /**
     * 保存智能组卷的时候针对每个年级的科目设置信息
     */
    public static void saveSubjectSetting(String grade_id,List<SubjectEntity> list){
        // Each grade gets its own key by appending its id, so grade id 3 is stored under grade_id3
        // and grades do not overwrite each other.
        getAppSp().edit().putString("grade_id"+grade_id,new Gson().toJson(list)).apply();
    }

    /**
     * 获取智能组卷的时候针对每个年级的科目设置信息
     */
    public static List<SubjectEntity> getSubjectSetting(String grade_id){
        // Must be called with the same grade id text used when saving, because the key is built
        // the same way.
        return new Gson().fromJson(getAppSp().getString("grade_id"+grade_id, ""), new TypeToken<List<SubjectEntity>>() {
        }.getType());
    }

}
