/*
 * Gathers shared constants: string keys, several marked by their comments as search keyword,
 * answer time, order amount or teacher data, plus int codes for emoticon clicks, login results and
 * verification, and fixed list limits.
 */
package com.evvatec.studyabroad.student.app;

public class Constants {
    /**
     * Keys match by exact text, case included, so each value must stay distinct; every key here
     * differs, even IS_QUESTION_BANK and IS_MAINQUESTIONBANK.
     */
    public static final String KEYWORD = "keyword";//搜索关键字
    public static final String LIVE_CLASS_ID = "live_class_id";
    public static final String COURSE_ID = "course_id";
    public static final String IS_QUESTION_BANK = "is_Question_Bank";
    /**
     * Some values start upper case, such as "Is_analytic", and only that exact spelling matches.
     */
    public static final String IS_ANALYTIC = "Is_analytic";
    public static final String IS_AGAIN_ANSWER = "is_again_answer";//是否再次
    public static final String ANSWER_TIME = "Answer_time";//答题时间
    public static final String SPECIAL_COLUMN_ID = "special_column_id";//专题id
    public static final String ORIGINAL_DATA = "original_data";//原始数据集合

    public static final String PENDING_ORDER = "Pending_order";//待支付订单
    public static final String IS_MODIFY_TYPE = "is_modify_type";//修改类型
    public static final String IS_EDIT_TYPE = "is_edit_type";//编辑模式
    public static final String IS_ORDINARY_PUBLIC = "is_ordinary_public";//是否是普通用户
    public static final String MEMBERS_PAY_MONEY = "Members_pay_money";//会员支付金额
    public static final String TEACHER_CLASS = "teacher_class";//老师课程
    public static final String TEACHER_INFO = "teacher_info";//老师信息
    public static final String DIRECT_ANALYSIS = "Direct_analysis";//直接解析

    public static final String ENTERPRISE_ID = "YOUR_ENTERPRISE_ID";//企业id
    public static final String TOPIC_TYPE = "topic_type";//题目类型

    public static final String PAY_MONEY = "pay_money";//订单付款金额
    public static final String COURSE_TYPE = "course_type";//课程类型
    public static final String TEACHER_ID = "teacher_id";
    public static final String BOOK_ID = "book_id";
    public static final String BOOK_CHAPTER_ID = "book_chapter_id";
    public static final String SKU_ATTR_ID = "sku_attr_id";
    public static final String IS_MAINQUESTIONBANK = "is_mainquestionbank";//主题库

    public static final String SUBJECT_ID = "subject_id";//科目id
    public static final String GEADE_ID = "geade_id";//年级id
    public static final String DATA_ALL = "data_all";
    public static final String PRIVACY_TITLE = "Privacy_title";
    public static final String DAILYPRACTICE_TYPE = "DailyPractice_type";
    public static final String TIKU_KEY = "tiku";
    public static final String CONTINUATION = "continuation";
    public static final String CATALOG_ID = "catalog_id";
    public static final String RTMP_URL="rtmp_url";
    public static final String CONFERENCEID="conferenceid";
    public static final String ORDER_ID = "order_id";
    public static final String CARD_TYPE = "card_type";
    /**
     * Two click kinds told apart by int, 1 for text and 2 for big image, as their names give.
     */
    public static final int EMOTICON_CLICK_TEXT = 1;
    public static final int EMOTICON_CLICK_BIGIMAGE = 2;
    public static final String SHARE_ID = "share_id";
    /**
     * Login outcomes use 6000, 6001 and 6002; a new outcome needs a value not taken by these.
     */
    public static final int CODE_LOGIN_SUCCESS = 6000;//登陆成功
    public static final int CODE_LOGIN_FAILED = 6001;//登陆失败
    public static final int CODE_LOGIN_CANCELD = 6002;//登陆取消



    public static final String BACK_DATE = "back_date";
    public static final String COURSE_TIME = "course_time";
    public static final String ALL_ORDER_TYPE = "all_order_type";

    /**
     * These two codes, 9000 and 2000, differ from the login codes, so all five can share one
     * switch.
     */
    public static final int VERIFY_CONSISTENT = 9000;
    public static final int FETCH_TOKEN_SUCCESS = 2000;

    /**
     * Each name carries its value, so changing a number here would leave a name that no longer
     * matches it.
     */
    public static final int limit_3=3;
    public static final int limit_10=10;
    public static final int limit_20=20;
    public static final int limit_50=50;

}
