/*
 * Reads one system message and sends a batch mark-as-read request, both through
 * PersonalDataService obtained from the IRepositoryManager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.MessageListBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

import okhttp3.RequestBody;

public class MessageDetailRepository implements IModel {

    private IRepositoryManager mManager;


    public MessageDetailRepository(IRepositoryManager repositoryManager) {
        mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Looks up a single message by msgID.
     */
    public Observable<BaseJson<MessageListBean>> get_system_msg_info(String msgID) {
        return mManager.createRetrofitService(PersonalDataService.class)
                .get_system_msg_info(msgID);
    }

    /**
     * Takes a prebuilt OkHttp RequestBody rather than separate fields, so the caller chooses the
     * body's content and media type. This class passes it on without inspecting it.
     */
    public Observable<BaseJson<Object>> read_system_msg_batch(RequestBody read_system_msg) {
        return mManager.createRetrofitService(PersonalDataService.class)
                .read_system_msg_batch(read_system_msg);
    }
}
