/*
 * Supplies subject data. get_subject lists subjects through IndexService and subject_setting sends
 * one subject id to LearnService. Each call builds its service proxy from the shared repository
 * manager and returns the Observable untouched.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * 完善信息/分室信息/专业意向-添加意向(获取专业)
 */
public class HobbyRepository implements IModel
{
	private IRepositoryManager mManager;

	public HobbyRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 *
	 * 答疑分享/分类
	 * @return
	 */
	public Observable<BaseJson<List<SubjectEntity>>> get_subject()
	{
		// The argument is fixed to "2", so callers cannot choose it; a different value would need
		// a new parameter.
		return mManager.createRetrofitService(IndexService.class).get_subject("2");
	}

	/**
	 *
	 * 开启/关闭该专业课程
	 * @return
	 */
	public Observable<BaseJson<Object>> subject_setting(String subjectId)
	{
		return mManager.createRetrofitService(LearnService.class).subject_setting(subjectId);
	}
	@Override
	public void onDestroy()
	{

	}
}
