/*
 * Keeps the repository manager it receives without calling it; no request methods exist, and
 * onDestroy does nothing.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseListLiveChildRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseListLiveChildRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }
    @Override
    public void onDestroy() {

    }
}
