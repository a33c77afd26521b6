/*
 * Declares a single multipart POST that uploads one image part and returns the server's ImageBean
 * wrapped in BaseJson.
 */
package com.evvatec.studyabroad.student.mvp.model.api.service;

import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {
    @POST("/upload/upload-img")
    @Multipart
    Observable<BaseJson<ImageBean>> uploadImg(@Part MultipartBody.Part file);
}
