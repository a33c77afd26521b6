/*
 * Loads the career-guidance list for a specialty and a user through the common service.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.CommonService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class EmployGuideRepository implements IModel {
    private IRepositoryManager mManager;

    public EmployGuideRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }


    /**
     * 就业指导 列表
     * @param special_type
     * @param user_id
     */
    public Observable<BaseJson<List<EmployGuideBean>>> get_problem_list(String special_type,String user_id) {
        // The second and third arguments are fixed at "20" and "0". Every call sends these same
        // two values, so callers can vary only the specialty and the user id.
        return mManager.createRetrofitService(CommonService.class).get_problem_list(special_type,"20","0",user_id);
    }
}
