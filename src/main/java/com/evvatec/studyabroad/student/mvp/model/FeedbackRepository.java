/*
 * Supports sending feedback. Images are uploaded through the upload service, and a remark with a
 * list of image strings is posted through the personal data service.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UploadService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;

public class FeedbackRepository implements IModel {
    private IRepositoryManager mManager;


    public FeedbackRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }


    @Override
    public void onDestroy() {

    }

    /**
     * 上传图片 单个
     *
     * @param user_image_list
     */
    public Observable<BaseJson<ImageBean>> uploadImg(MultipartBody.Part user_image_list) {
        // Accepts one multipart part per call, so several images need several calls.
        return mManager.createRetrofitService(UploadService.class).uploadImg(user_image_list);
    }

    /**
     * 新增反馈
     *
     * @param image_list2
     * @param intentlost_remark
     */
    public Observable<BaseJson<Object>> add_feedback(String intentlost_remark, List<String> image_list2) {
        // The remark comes first and the image list second. The list is passed as a List of
        // strings and is not serialised here.
        return mManager.createRetrofitService(PersonalDataService.class).add_feedback(intentlost_remark, image_list2);
    }
}
