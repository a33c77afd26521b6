/*
 * Fetches the guide-page banner copy from the server. get_guide_banner asks the injected
 * repository manager for a PersonalDataService Retrofit proxy and returns that call's Observable
 * unchanged, so callers subscribe and handle errors themselves.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GuidePageBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class GuidePageRepository implements IModel
{
	private IRepositoryManager mManager;

	public GuidePageRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 * 获取引导页广告文案
	 *
	 * @return
	 */
	public Observable<BaseJson<List<GuidePageBean>>> get_guide_banner()
	{
		return mManager.createRetrofitService(PersonalDataService.class).get_guide_banner();
	}

	/**
	 * Nothing to release; the class holds only the manager reference.
	 */
	@Override
	public void onDestroy()
	{
	}
}
