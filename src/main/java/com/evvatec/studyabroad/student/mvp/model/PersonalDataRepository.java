/*
 * Handles profile changes. It uploads an image as a multipart part through UploadService, updates
 * nickname, head image and sex through PersonalDataService, and binds or removes a third-party
 * login through LoginService. Each service comes from the injected repository manager and its
 * Observable is returned unchanged. uploadImg resolves to an ImageBean, while updateUserInfo takes
 * head_img as a plain string, so the two calls are separate and neither feeds the other here.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.LoginService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UploadService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.MultipartBody;

public class PersonalDataRepository implements IModel {
    private IRepositoryManager mManager;

    public PersonalDataRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 上传图片
     *
     * @param body
     * @return
     */
    public Observable<BaseJson<ImageBean>> uploadImg(MultipartBody.Part body) {
        // The multipart part is forwarded as built by the caller; this method adds no name,
        // content type or size check.
        return mManager.createRetrofitService(UploadService.class).uploadImg(body);
    }

    /**
     * 修改用户
     *
     * @param nick_name
     * @param head_img
     * @param sex
     * @return
     */
    public Observable<BaseJson<Object>> updateUserInfo(String nick_name,
                                                       String head_img, int sex) {
        // sex is an int here, while bind_other_login below takes sex as a String, so the two
        // endpoints expect different types for the same field.
        return mManager.createRetrofitService(PersonalDataService.class).updateInfo(nick_name, head_img, sex);
    }

    /**
     * 绑定其他登陆账号
     *
     * @param open_id
     * @param nick_name
     * @param head_img
     * @param union_id
     * @param platform
     * @param sex
     * @return
     */
    public Observable<BaseJson<User>> bind_other_login(String open_id, String nick_name, String
            head_img, String union_id, String platform, String sex) {
        // Takes the same fields as other_login in the login repository, minus area.
        return mManager.createRetrofitService(LoginService.class).bind_other_login(open_id, nick_name, head_img, union_id, platform, sex);
    }

    /**
     * 解除账号绑定
     *
     * @return
     */
    public Observable<BaseJson<Object>> remove_user_binding() {
        // Takes no argument, so nothing passed here names which binding is removed.
        return mManager.createRetrofitService(LoginService.class).remove_user_binding();
    }


    @Override
    public void onDestroy() {

    }
}
