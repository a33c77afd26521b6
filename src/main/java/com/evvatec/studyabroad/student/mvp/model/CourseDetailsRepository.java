/*
 * Makes three delegating calls. Fetching news details and collecting a news item go to the common
 * service, and a register call with no arguments goes to the index service. Each call returns the
 * service's Observable with no mapping or threading.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseDetailsRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseDetailsRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    public Observable<BaseJson<NewsBean>> get_news_info(String id) {
        return mManager.createRetrofitService(CommonService.class).get_news_info(id);
    }

    public Observable<BaseJson<Object>> collect_news(String news_id) {
        return mManager.createRetrofitService(CommonService.class).collect_news(news_id);
    }
    /**
     * Takes no input and yields the index service's register result, typed as ShearBean.
     */
    public Observable<BaseJson<ShearBean>> register(){
        return mManager.createRetrofitService(IndexService.class).register();
    }

    @Override
    public void onDestroy() {

    }
}
