/*
 * Gathers data from three services: the want-to-learn list from the personal data service, live
 * class details from the index service, and a trial date from the user service. Each method gets
 * its service through the manager and returns the Observable without transforming it. The methods
 * share no state beyond the manager, so they can be called in any order.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CollectLiveWantLearnBean;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CollectLiveRepository implements IModel {
    private IRepositoryManager mManager;

    public CollectLiveRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    public Observable<BaseJson<List<CollectLiveWantLearnBean>>> get_want_to_learn_lists() {
        return mManager.createRetrofitService(PersonalDataService.class).get_want_to_learn_lists();
    }

    public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String live_class_id) {
        return mManager.createRetrofitService(IndexService.class).get_live_class_info(live_class_id);
    }

    /**
     * The service argument is fixed here, so callers cannot supply one.
     */
    public Observable<BaseJson<TrialDateBean>> get_trial_date() {
        return mManager.createRetrofitService(UserService.class).get_trial_date("");
    }

    @Override
    public void onDestroy() {

    }
}
