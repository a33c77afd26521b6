/*
 * Pages through wallet records with the personal data service, returning its Observable for the
 * caller to subscribe to.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.WalletRecord;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class WaltRecordRepository implements IModel {
    private IRepositoryManager mManager;

    public WaltRecordRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * page and page_size are strings; the caller advances page and stops when the returned list
     * comes back shorter or empty.
     */
    public Observable<BaseJson<List<WalletRecord>>> get_wallet_record(String page, String page_size) {
        Observable<BaseJson<List<WalletRecord>>> observable = mManager.createRetrofitService(PersonalDataService.class).get_wallet_record(page, page_size);
        return observable;
    }

}
