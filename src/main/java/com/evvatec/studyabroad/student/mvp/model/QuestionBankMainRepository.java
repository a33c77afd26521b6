/*
 * Feeds the question bank home. Subject books and the banner come from IndexService; daily
 * practice status, the user's practice books, the wrong-answer book and a workbook's progress come
 * from ExerciseService. Each method gets its service from the injected repository manager and
 * returns that Observable unchanged. subject_acquisition_book and my_study_books both resolve to
 * lists of SubjectAcquisitionBookEntity, and workbook_progress returns a single one, so one entity
 * type serves both the lists and the detail.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.ExerciseService;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.MyWrongProblemEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class QuestionBankMainRepository implements IModel {
    private IRepositoryManager mManager;

    public QuestionBankMainRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 课业书籍
     * @param subject_id
     * @param page
     * @param pageSize
     * @param book_name
     * @return
     */
    public Observable<BaseJson<List<SubjectAcquisitionBookEntity>>> subject_acquisition_book(String subject_id, String page, String pageSize, String book_name) {
        // page and pageSize are strings. book_name is forwarded as given, and nothing here trims
        // it or replaces an empty value.
        return mManager.createRetrofitService(IndexService.class).subject_acquisition_book(subject_id,page,pageSize,book_name);
    }
    /**
     * 专练情况
     * @param subject_id
     * @return
     */
    public Observable<BaseJson<DailyPracticeEntity>> daily_practice(String subject_id) {
        return mManager.createRetrofitService(ExerciseService.class).daily_practice(subject_id);
    }
    /**
     * 我的练习书籍
     * @return
     */
    public Observable<BaseJson<List<SubjectAcquisitionBookEntity>>> my_study_books(String page,String pageSize) {
        // Paged like the subject book list, but with no subject or name filter.
        return mManager.createRetrofitService(ExerciseService.class).my_study_books(page,pageSize);
    }
    /**
     * 我的错题本
     * @return
     */
    public Observable<BaseJson<MyWrongProblemEntity>> my_wrong_problem() {
        return mManager.createRetrofitService(ExerciseService.class).my_wrong_problem();
    }
    /**
     * 练习书籍进度详情
     * @return
     */
    public Observable<BaseJson<SubjectAcquisitionBookEntity>> workbook_progress(String workbook_id) {
        // Returns one SubjectAcquisitionBookEntity for the given workbook id rather than a list.
        return mManager.createRetrofitService(ExerciseService.class).workbook_progress(workbook_id);
    }
    /**
     * 首页banner
     */
    public Observable<BaseJson<List<BannerBean>>> get_banner(String type) {
        // Calls the same getbanner endpoint as the home repository; the type string is the only
        // input.
        return mManager.createRetrofitService(IndexService.class).getbanner(type);
    }
    @Override
    public void onDestroy() {

    }
}
