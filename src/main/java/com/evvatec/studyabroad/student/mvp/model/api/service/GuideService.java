/*
 * Declares one Retrofit POST that fetches the guide-page banner list as BaseJson on an RxJava
 * Observable.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GuideBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.POST;

public interface GuideService {
    /**
     * 获取引导页数据
     */
    @POST("/setting/get-guide-banner")
    Observable<BaseJson<List<GuideBean>>> get_guide();
}
