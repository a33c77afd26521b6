/*
 * Loads the guide list. get_guide gets a GuideService proxy from the repository manager given to
 * the constructor and hands back its Observable of GuideBean lists, with no mapping or caching in
 * this class.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.GuideService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.GuideBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class GuideRepository implements IModel
{
	private IRepositoryManager mManager;

	public GuideRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	public Observable<BaseJson<List<GuideBean>>> get_guide()
	{
		return mManager.createRetrofitService(GuideService.class).get_guide();
	}

	@Override
	public void onDestroy()
	{
	}
}
