/*
 * Manages a user's system messages: it fetches a page of them, deletes one by id, and deletes or
 * marks read a whole batch. All four calls go through the personal-data service. The batch calls
 * take a ready-built OkHttp RequestBody, so the caller must serialize the id list into it before
 * calling.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MessageListBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

public class MyMessageRepository implements IModel {
    private IRepositoryManager mManager;

    public MyMessageRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    public Observable<BaseJson<List<MessageListBean>>> get_system_msg_list(String user_id, String page, String type) {
        return mManager.createRetrofitService(PersonalDataService.class).get_system_msg_list(user_id,page,type);
    }

    /**
     * Removes a single message; the batch method handles several ids at once.
     */
    public Observable<BaseJson<Object>> del_get_system_msg( String msg_id) {
        return mManager.createRetrofitService(PersonalDataService.class).del_get_system_msg(msg_id);
    }

    /**
     * The RequestBody is forwarded untouched, so its content type and format are set by whoever
     * builds it.
     */
    public Observable<BaseJson<Object>> del_get_system_msg_batch( RequestBody msg_id_list) {
        return mManager.createRetrofitService(PersonalDataService.class).del_get_system_msg_batch(msg_id_list);
    }

    public Observable<BaseJson<Object>> read_system_msg_batch( RequestBody msg_id_list) {
        return mManager.createRetrofitService(PersonalDataService.class).read_system_msg_batch(msg_id_list);
    }

}
