/*
 * Supports the profile-completion flow. It fetches video class categories, grades, subjects, the
 * main direction list for a category and the user's info, and it submits the questionnaire. Calls
 * go to LearnService, IndexService or PersonalDataService through the shared repository manager
 * and return their Observables unchanged, so the caller decides the order of requests.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.LearnService;
import com.evvatec.studyabroad.student.mvp.model.api.service.PersonalDataService;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassCategoryBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * 完善信息
 */
public class InputCourseInformationRepository implements IModel
{
	private IRepositoryManager mManager;

	public InputCourseInformationRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 *
	 * 课程信息/视频课程列表
	 * @return
	 */
	public Observable<BaseJson<List<VideoClassCategoryBean>>> get_video_class_list()
	{
		// Despite the method name, this calls get_video_class_category and returns
		// VideoClassCategoryBean items, not video classes.
		return mManager.createRetrofitService(LearnService.class).get_video_class_category();
	}

	/**
	 *
	 * 完善信息/年级列表
	 * @return
	 */
	public Observable<BaseJson<List<GeadeBean>>> get_grade_list()
	{
		return mManager.createRetrofitService(IndexService.class).get_grade_list();
	}

	/**
	 *
	 * 完善信息/获取中职专业列表
	 * @return
	 */
	public Observable<BaseJson<List<SchoolTypeBean>>> get_main_direction_list(String categoryId)
	{
		// categoryId is the only filter and is passed to LearnService unchanged.
		return mManager.createRetrofitService(LearnService.class).get_main_direction_list(categoryId);
	}

	/**
	 *
	 * 课程信息/问卷调查
	 * @return
	 */
	public Observable<BaseJson<Object>> write_questionnaire(String category,String ability,
	                                                        String plan,String major,String school_area,
	                                                        String school_address,String school_type,
	                                                        String director,String high_school,
	                                                        String region,String lessons,
	                                                        String advantage,String lowest_subject)
	{

		// The thirteen caller fields map one to one, in the same order, onto the service
		// parameters, and the fourteenth argument is fixed to an empty string. Adding a field
		// means updating both the parameter list and the order in this call.
		return mManager.createRetrofitService(LearnService.class).write_questionnaire(category,ability,plan,major,school_area,
				school_address,school_type,director,high_school,region,lessons,advantage,lowest_subject,"");
	}
	/**
	 *
	 * 私密信息
	 * @return
	 */
	public Observable<BaseJson<User>> get_info()
	{
		return mManager.createRetrofitService(PersonalDataService.class).get_info();
	}
	/**
	 *
	 * 获取课程信息
	 * @return
	 */
	public Observable<BaseJson<List<SubjectBean>>> get_subject_list()
	{
		// Returns SubjectBean items from the adapter package, unlike the SubjectEntity lists that
		// other repositories use for subjects.
		return mManager.createRetrofitService(IndexService.class).get_subject_list();
	}
	@Override
	public void onDestroy()
	{
	}
}
