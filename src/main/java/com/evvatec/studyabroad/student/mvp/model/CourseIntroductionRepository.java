/*
 * Stores the injected repository manager but never uses it. There are no data calls, and the
 * destroy hook is empty.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseIntroductionRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseIntroductionRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

}
