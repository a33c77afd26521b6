/*
 * Fetches a textbook directory by asking the repository manager for the exercise service and
 * returning that service's Observable unchanged.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.ExerciseService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.TextbookDirectoryEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ChoosePracticeRepository implements IModel {
    private IRepositoryManager mManager;

    public ChoosePracticeRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }
    /**
     * Both arguments are forwarded as given with no checks, and no schedulers are applied here, so
     * the subscriber chooses threads and handles any error the stream reports.
     */
    public Observable<BaseJson<TextbookDirectoryEntity>> get_the_textbook_directory(String parent_id, String type) {
        return mManager.createRetrofitService(ExerciseService.class).get_the_textbook_directory(parent_id, type);
    }
    @Override
    public void onDestroy() {

    }
}
