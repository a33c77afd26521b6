/*
 * Model for the courseware download screen. It holds only the repository manager and makes no
 * requests.
 */
package com.evvatec.studyabroad.student.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class DownloadCoursewareRepository implements IModel {
    private IRepositoryManager mManager;


    public DownloadCoursewareRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }
}
