/*
 * Loads one page of the user's collected news posts from the user service and returns that
 * Observable as it is.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CollectPostRepository implements IModel {
    private IRepositoryManager mManager;

    public CollectPostRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Page and page size are strings forwarded unchanged; nothing here checks that they are
     * numeric or in range.
     */
    public Observable<BaseJson<List<NewListBean>>> get_news_collect_list(String page, String page_size) {
        return mManager.createRetrofitService(UserService.class).get_news_collect_list(page, page_size);
    }
}
