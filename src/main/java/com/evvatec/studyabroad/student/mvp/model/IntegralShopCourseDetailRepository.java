/*
 * Supports a video course detail page: course info, the comment list, adding, deleting, liking and
 * reporting comments, purchase, watch-progress updates, register and the trial date. Every method
 * gets an IndexService or UserService proxy from the injected repository manager and returns the
 * call's Observable directly. The class keeps no state besides that manager.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.CommentListBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;

import io.reactivex.Observable;

import java.util.List;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class IntegralShopCourseDetailRepository implements IModel
{
	private IRepositoryManager mManager;

	public IntegralShopCourseDetailRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 *
	 * 视频课程信息
	 */
	public Observable<BaseJson<VideoClassInfoBean>> get_video_class_info(String id)
	{
		return mManager.createRetrofitService(IndexService.class).get_video_class_info(id);
	}

	/**
	 *
	 * 添加课程评论
	 */
	public Observable<BaseJson<Object>> add_video_class_comment(String id,String message,String rid,
	                                                            String pid)
	{
		// The caller's four fields are forwarded, and a fixed "1" is appended as the fifth
		// argument; the comment list call below appends the same value.
		return mManager.createRetrofitService(IndexService.class).add_video_class_comment(id,message,rid,pid,"1");
	}

	/**
	 *
	 * 视频课程评论列表
	 * @return
	 */
	public Observable<BaseJson<List<CommentListBean>>> get_video_class_comment_list(String id,String page,String size)
	{
		// Paging uses page and size strings, and the trailing "1" matches the value sent by
		// add_video_class_comment.
		return mManager.createRetrofitService(IndexService.class).get_video_class_comment_list(id,page,size,"1");
	}

	/**
	 *
	 * 删除视频课程评论
	 */
	public Observable<BaseJson<Object>> del_video_class_comment(String id)
	{
		return mManager.createRetrofitService(IndexService.class).del_video_class_comment(id);
	}

	/**
	 *
	 * 点赞视频课程评论
	 * @return
	 */
	public Observable<BaseJson<Object>> like_video_class_comment(String id,String no_like)
	{
		// no_like is forwarded as given; this method neither flips nor validates it.
		return mManager.createRetrofitService(IndexService.class).like_video_class_comment(id,no_like);
	}

	/**
	 *
	 * 举报视频课程评论
	 * @return
	 */
	public Observable<BaseJson<Object>> report_video_class_comment(String id,String result)
	{
		return mManager.createRetrofitService(IndexService.class).report_video_class_comment(id,result);
	}

	/**
	 *
	 *
	 * 购买视频课程
	 * @return
	 */
	public Observable<BaseJson<AliPayBean>> buy_video_class(String id,String pay_type)
	{
		// The result is typed AliPayBean whatever pay_type is sent.
		return mManager.createRetrofitService(IndexService.class).buy_video_class(id,pay_type);
	}

	/**
	 *
	 *
	 * 观看视频课程
	 * @return
	 */
	public Observable<BaseJson<Object>> update_video_class_watch_status(String id, String position, String total)
	{
		// position and total go through as strings with no range check; for example, a position
		// larger than total is not rejected here.
		return mManager.createRetrofitService(IndexService.class).update_video_class_watch_status(id,position,total);
	}
	public Observable<BaseJson<ShearBean>> register()
	{
		// Takes no arguments and returns a ShearBean from the same IndexService endpoint that
		// IntegralShopCourseLiveDetailRepository.register uses.
		return mManager.createRetrofitService(IndexService.class).register();
	}
	/**
	 *
	 * 获取在线直播首页体验课信息
	 * @return
	 */
	public Observable<BaseJson<TrialDateBean>> get_trial_date()
	{
		return mManager.createRetrofitService(UserService.class).get_trial_date("");
	}
	@Override
	public void onDestroy()
	{
	}
}
