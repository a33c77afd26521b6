/*
 * Declares the Retrofit endpoints for the signed-in user's own data. They cover profile and
 * address edits, feedback, sign-in records, wallet and score history, system messages with single
 * and batch delete or read, phone, login and payment password changes, agreements, and paged lists
 * of bought or collected courses. Every method returns an RxJava Observable of BaseJson, and the
 * request is made when that Observable is subscribed. Most calls are form-encoded POSTs with
 * string fields, but updateInfo takes sex as an int that Retrofit turns into its decimal text, so
 * 2 is sent as sex=2. The two batch message calls take a prebuilt okhttp RequestBody with a JSON
 * Content-Type header, so the caller builds the JSON itself.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.AboutUsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CheckPassWordEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.CodeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveBean;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveWantLearnBean;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GetDirectoryEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.GuidePageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.MessageListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ModifyPhoneBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ScoreRecordBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SignListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.WalletRecord;
import com.evvatec.studyabroad.student.mvp.model.entity.WorkBookEntity;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * A List field such as add_feedback's imgs[] is sent as one form pair per element under the same
 * name, brackets included. Two images therefore go out as imgs%5B%5D=a&imgs%5B%5D=b, and an empty
 * list adds no such pair. get_want_to_learn_lists is overloaded: the no-argument form posts to
 * /user/ with no fields, while the paged form posts page and limit to /v3-user/ and decodes a
 * different entity type. Choosing the overload therefore picks both the endpoint and the result
 * type.
 */
public interface PersonalDataService {


    /**
     * 信息修改
     *
     * @param avatar
     * @param nickname
     * @param sex
     * @return
     */
    @FormUrlEncoded
    @POST("/user/update-info")
    Observable<BaseJson<Object>> updateInfo(@Field("avatar") String avatar,
                                            @Field("nickname") String nickname,
                                            @Field("sex") int sex);

    /**
     * 首次登陆 引导页
     *
     * @return
     */
    @POST("/setting/get-guide-banner")
    Observable<BaseJson<List<GuidePageBean>>> get_guide_banner();

    /**
     * 意见反馈
     *
     * @param content
     * @param imgs
     * @return
     */
    @FormUrlEncoded
    @POST("/user/add-feedback")
    Observable<BaseJson<Object>> add_feedback(@Field("content") String content,
                                              @Field("imgs[]") List<String> imgs);


    /**
     * 签到
     *
     * @param month
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-sign-in-records")
    Observable<BaseJson<List<SignListBean>>> get_sign_in_records(@Field("month") String month);


    /**
     * 获得信息
     *
     * @return
     */
    @POST("/user/get-info")
    Observable<BaseJson<User>> get_info();


    /**
     * 获得评分信息
     *
     * @param page  页（必传）
     * @param limit 页数展示多少条数据（必传）
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-score-record")
    Observable<BaseJson<List<ScoreRecordBean>>> get_score_record(@Field("page") String page,
                                                                 @Field("limit") String limit,
                                                                 @Field("type") String type);


    /**
     * 钱包记录
     *
     * @param id    页（必传）
     * @param limit 页数展示多少条数据（必传）
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-wallet-record")
    Observable<BaseJson<List<WalletRecord>>> get_wallet_record(@Field("id") String id, @Field("limit") String limit);


    /**
     * 获取系统消息
     * type	1 全部	2 特定用户
     * page	页（必传）
     * limit	页数展示多少条数据（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-system-msg-list")
    Observable<BaseJson<List<MessageListBean>>> get_system_msg_list(@Field("page") String page,
                                                                    @Field("limit") String limit,
                                                                    @Field("type") String type);

    /**
     * 获取系统消息信息
     * id	消息id（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-system-msg-info")
    Observable<BaseJson<MessageListBean>> get_system_msg_info(@Field("id") String id);


    /**
     * 更改手机号验证旧的手机是否正确
     * sms_id	短信id（必传）
     * sms_code	短信验证码（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/change-mobile-check")
    Observable<BaseJson<ModifyPhoneBean>> change_mobile_check(@Field("sms_id") String sms_id, @Field("sms_code") String sms_code);


    /**
     * 修改手机号
     * sms_id	短信id（必传）
     * sms_code	短信验证码（必传）
     * mobile	新手机号 (必传)
     * country_code	中国 +86
     * auth_token	上面change_mobile_check接口验证通过后返回的token
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/change-mobile")
    Observable<BaseJson<Object>> change_mobile(@Field("mobile") String mobile,
                                               @Field("country_code") String country_code,
                                               @Field("sms_id") String sms_id,
                                               @Field("sms_code") String sms_code,
                                               @Field("auth_token") String auth_token);

    /**
     * 修改密码
     * password	新密码 (必传)
     * old_password	旧密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/edit-password")
    Observable<BaseJson<Object>> edit_password(@Field("old_password") String old_password,
                                               @Field("password") String password);


    /**
     * 获取系统消息 删除
     * id	消息id（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/del-system-msg")
    Observable<BaseJson<Object>> del_get_system_msg(@Field("id") String id);

    /**
     * 获取系统消息 删除（批量）
     *
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("/user/del-system-msg-batch")
    Observable<BaseJson<Object>> del_get_system_msg_batch(@Body RequestBody body);


    /**
     * 系统消息 设置已读（批量）
     *
     * @return
     */
    @Headers({"Content-Type: application/json"})
    @POST("/user/read-system-msg-batch")
    Observable<BaseJson<Object>> read_system_msg_batch(@Body RequestBody body);


    /**
     * 获得用户真实的信息
     *
     * @return
     */
    @POST("v3-user/get-student-info")
    Observable<BaseJson<StudentInfoBean>> get_student_info();


    /**
     * 成为主播
     *
     * @return
     */
    @POST("/v3-study/become-teacher")
    Observable<BaseJson<Object>> become_teacher();


    /**
     * 获取协议类型列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/setting/get-agreement")
    Observable<BaseJson<List<AboutUsBean>>> get_agreement(@Field("type") String type);


    /**
     * 设置支付密码
     *
     * @param mobile
     * @param sms_id
     * @param sms_code
     * @param password
     * @param confirm_pass
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/set-payment-password")
    Observable<BaseJson<Object>> set_payment_password(@Field("mobile") String mobile,
                                                      @Field("sms_id") String sms_id,
                                                      @Field("sms_code") String sms_code,
                                                      @Field("password") String password,
                                                      @Field("confirm_pass") String confirm_pass);


    /**
     * 修改密码
     *
     * @param original_password
     * @param password
     * @param confirm_pass
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/change-password")
    Observable<BaseJson<Object>> change_password(@Field("original_password") String original_password,
                                                 @Field("password") String password,
                                                 @Field("confirm_pass") String confirm_pass);


    /**
     * 检测支付密码
     *
     * @param pay_password
     * @return
     */
    @FormUrlEncoded
    @POST("/user/check-pay-password")
    Observable<BaseJson<CheckPassWordEntity>> check_pay_password(@Field("pay_password") String pay_password);

    /**
     * 获取验证码
     *
     * @param mobile
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/get-verify")
    Observable<BaseJson<CodeBean>> get_verify(@Field("mobile") String mobile);


    /**
     * 设置用户收货地址
     * <p>
     * country(国家，必传)
     * province(省)
     * city(市)
     * county(区、县)
     *
     * @param country
     * @param province
     * @param city
     * @param county
     * @return
     */
    @FormUrlEncoded
    @POST("/user/set-user-address-info")
    Observable<BaseJson<User>> set_user_address_info(@Field("country") String country,
                                                     @Field("province") String province,
                                                     @Field("city") String city,
                                                     @Field("county") String county);


    /**
     * 我的问题书收藏列表
     * page 页（必传）
     * limit 页数展示多少条数据（必传）
     *
     * @param page
     * @param limit
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-my-question-bank/book-collection")
    Observable<BaseJson<List<WorkBookEntity>>> book_collection(
            @Field("page") String page,
            @Field("limit") String limit);

    /**
     * 直播课订购列表
     *
     * page 页（必传）
     * limit 页数展示多少条数据（必传）
     * is_today 1:当天 2:全部（必传）
     * is_over 1:未绝版 2:已绝版（必传）
     *
     * @param
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-live-class-buy-list")
    Observable<BaseJson<List<CollectLiveBean>>> get_live_class_buy_list(
            @Field("page") String page,
            @Field("limit") String limit,
            @Field("is_today") String is_today,
            @Field("is_over") String is_over);

    /**
     * 直播课 收藏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-live-class-collect-list")
    Observable<BaseJson<List<CollectLiveBean>>> get_live_class_collect_list(
            @Field("page") String page,
            @Field("limit") String limit);

    /**
     * 视频课 已购列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-video-class-buy-list")
    Observable<BaseJson<List<CollectLiveBean>>> get_video_class_buy_list(
            @Field("page") String page,
            @Field("limit") String limit);

    /**
     * 视频课 收藏列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/user/get-video-class-collect-list")
    Observable<BaseJson<List<CollectLiveBean>>> get_video_class_collect_list(
            @Field("page") String page,
            @Field("limit") String limit);

    /**
     * 获取想学的课程
     *
     * @return
     */
    @POST("/user/get-want-to-learn-lists")
    Observable<BaseJson<List<CollectLiveWantLearnBean>>> get_want_to_learn_lists();


    /**
     * 获取想学的课程
     *
     * page	页码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/get-want-to-learn-lists")
    Observable<BaseJson<List<FreeAuditionEntity>>> get_want_to_learn_lists(
            @Field("page") String page,
            @Field("limit") String limit
    );


    /**
     * 获取未读消息数量
     *
     * @return
     */
    @POST("/user/get-unread-system-msg-count")
    Observable<BaseJson<UnderMessageCountBean>> get_unread_system_msg_count();

    /**
     * 获取课程目录
     * <p>
     * my_course_id	我的课表id（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-study/get-directory")
    Observable<BaseJson<GetDirectoryEntity>> get_directory(@Field("my_course_id") String my_course_id);


    /**
     * 获取收藏课程
     * <p>
     * page 页（必传）
     * limit 页数展示多少条数据（必传）
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3-user/get-course-collection")
    Observable<BaseJson<List<FreeAuditionEntity>>> get_course_collection(
            @Field("page") String page,
            @Field("limit") String limit
    );


}
