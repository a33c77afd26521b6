/*
 * Declares two form-encoded Retrofit POST endpoints: a recharge that returns an AliPayBean, and a
 * paged course-order list filtered by course_type.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseOrderEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderService {


    /**
     * money is a String, so its number format is whatever the caller passes; Retrofit sends it
     * unchanged.
     */
    @FormUrlEncoded
    @POST("/order/recharge")
    Observable<BaseJson<AliPayBean>> recharge(@Field("pay_type") String pay_type,
                                              @Field("money") String money);

    /**
     * All three fields are Strings, so page and limit must be converted to text before the call.
     */
    @FormUrlEncoded
    @POST("/user/get-course-order")
    Observable<BaseJson<List<CourseOrderEntity>>> get_course_order(@Field("page") String page,
                                                                   @Field("limit") String limit,
                                                                   @Field("course_type") String course_type);

}
