/*
 * Loads the student's profile record. get_student_info takes no arguments and returns
 * PersonalDataService's Observable of a single StudentInfoBean, using the repository manager
 * stored at construction.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * 完善信息/分室信息
 */
public class InputInformationRepository implements IModel
{
	private IRepositoryManager mManager;

	public InputInformationRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 *
	 * 完善信息/分室信息
	 * @return
	 */
	public Observable<BaseJson<StudentInfoBean>> get_student_info()
	{
		return mManager.createRetrofitService(PersonalDataService.class).get_student_info();
	}

	/**
	 * Empty because the only field is the manager reference, which needs no cleanup.
	 */
	@Override
	public void onDestroy()
	{

	}
}
