/*
 * Supplies a subject list from the index service and a filtered, paged list of small classes from
 * the user service. The two calls are independent and share only the repository manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class FamousTeacherListRepository implements IModel {
    private IRepositoryManager mManager;


    public FamousTeacherListRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 获取科目
     *
     * @param type
     */
    public Observable<BaseJson<List<SubjectEntity>>> get_subject(String type) {
        // type is passed unchanged to the index service to select the subject set.
        return mManager.createRetrofitService(IndexService.class).get_subject(type);
    }

    /**
     * 获取小班课列表
     *
     * @param special      专业id
     * @param page         第几页
     * @param page_size    页数大小
     * @param teacher_name 老师名称
     */
    public Observable<BaseJson<List<SmallClassesBean>>> get_little_class_list_new(String special, String page, String page_size, String teacher_name, String teacher_type) {
        // All five filters are strings passed in this order, with teacher_type following the
        // teacher name.
        return mManager.createRetrofitService(UserService.class).get_little_class_list_new(special, page, page_size, teacher_name, teacher_type);
    }
}
