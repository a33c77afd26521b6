/*
 * Backs a search screen with three requests: a filtered, paged video class list, a keyword news
 * search, and a list of suggested searches. The first goes to the index service and the other two
 * to the common service. Each method returns the service Observable unchanged and keeps no state.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CourseBean;
import com.evvatec.studyabroad.student.mvp.model.entity.NewListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SearchHotEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SearchRepository implements IModel {
    private IRepositoryManager mManager;

    public SearchRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Here page and page_size are strings and come last, after the filters; passing them in the
     * wrong order still compiles because every argument is a String.
     */
    public Observable<BaseJson<List<CourseBean>>> get_video_class_list(String subject_id, String grade_id, String price_sort, String key_word, String is_free, String page, String page_size) {
        Observable<BaseJson<List<CourseBean>>> observable = mManager.createRetrofitService(IndexService.class).get_video_class_list(subject_id, grade_id, price_sort, key_word, is_free, page, page_size);
        return observable;
    }

    /**
     * The page sent to the service is always "1", so this method returns only the first page of
     * results, sized by page_size; later pages cannot be requested through it.
     */
    public Observable<BaseJson<List<NewListBean>>> get_news_list_Search(String key_word, String type, String page_size) {
        Observable<BaseJson<List<NewListBean>>> observable = mManager.createRetrofitService(CommonService.class).get_news_list_Search(key_word, type, "1", page_size);
        return observable;
    }

    /**
     * Takes no arguments and returns the server's current list of suggested search entries.
     */
    public Observable<BaseJson<List<SearchHotEntity>>> search_discovery() {
        Observable<BaseJson<List<SearchHotEntity>>> observable = mManager.createRetrofitService(CommonService.class).search_discovery();
        return observable;
    }
}
