/*
 * Fetches paged course lists for a subject and grade. Both methods forward subjectId, gradeId,
 * page and pagesize as strings to IndexService and return its Observable; they differ only in the
 * endpoint they call.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * 分室信息
 */
public class HomeElseRepository implements IModel
{
	private IRepositoryManager mManager;

	public HomeElseRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 * 学霸笔记
	 * @param subjectId
	 * @param gradeId
	 * @param page
	 * @param pagesize
	 * @return
	 */
	public Observable<BaseJson<List<FreeAuditionEntity>>> get_course_list(String subjectId, String gradeId, String page, String pagesize) {
		// Page and pagesize are not parsed or checked here, so callers must pass them already
		// formatted as the endpoint expects.
		return mManager.createRetrofitService(IndexService.class).get_course_list(subjectId, gradeId, page,pagesize);
	}
	/**
	 * 试听列表
	 * @param subjectId
	 * @param gradeId
	 * @return
	 */
	public Observable<BaseJson<List<FreeAuditionEntity>>> access_subject_courses(String subjectId, String gradeId, String page, String pagesize) {
		// Takes arguments in the same order as get_course_list but calls access_subject_courses.
		return mManager.createRetrofitService(IndexService.class).access_subject_courses(subjectId, gradeId, page,pagesize);
	}
	@Override
	public void onDestroy()
	{

	}
}
