/*
 * Model for the course list screen that holds the repository manager but defines no requests and
 * frees nothing on destroy.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class CourseListRepository implements IModel {
    private IRepositoryManager mManager;

    public CourseListRepository(IRepositoryManager manager) {
        this.mManager = manager;
    }

    @Override
    public void onDestroy() {

    }

}
