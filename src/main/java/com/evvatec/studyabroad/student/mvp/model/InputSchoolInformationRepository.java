/*
 * Makes three UserService lookups that all return SchoolTypeBean lists. School types and school
 * areas need no arguments, while get_school_list filters by an area string and a type string. Each
 * call builds its proxy from the injected repository manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class InputSchoolInformationRepository implements IModel
{
	private IRepositoryManager mManager;

	public InputSchoolInformationRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 *
	 * 就读信息/获取就读类型
	 * @return
	 */
	public Observable<BaseJson<List<SchoolTypeBean>>> get_school_type()
	{
		return mManager.createRetrofitService(UserService.class).get_school_type();
	}

	/**
	 *
	 * 就读信息/获取职中学校地址列表
	 * @return
	 */
	public Observable<BaseJson<List<SchoolTypeBean>>> get_school_area()
	{
		return mManager.createRetrofitService(UserService.class).get_school_area();
	}

	/**
	 *
	 * 就读信息/获取学校列表
	 * @return
	 */
	public Observable<BaseJson<List<SchoolTypeBean>>> get_school_list(String area,String type)
	{
		// Arguments go in as area, then type. Both are strings, so swapping them changes the query
		// without a compile error.
		return mManager.createRetrofitService(UserService.class).get_school_list(area,type);
	}

	@Override
	public void onDestroy()
	{
	}
}
