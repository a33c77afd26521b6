/*
 * Loads one page of the news list for the all-courses screen through CommonService, returning a
 * list of NewListBean wrapped in BaseJson.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * des:全部课程
 */
public class AllCourseRepository implements IModel {
    private IRepositoryManager mManager;

    public AllCourseRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @SuppressWarnings("unchecked")
    public Observable<BaseJson<List<NewListBean>>> get_news_list(String page, String pageSize) {
        // Paging values stay strings and are forwarded as given; the third argument is fixed as an
        // empty string, so callers of this method cannot set it.
        return mManager.createRetrofitService(CommonService.class).get_news_list(page, pageSize, "");
    }


    @Override
    public void onDestroy() {

    }

}
