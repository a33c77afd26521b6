/*
 * Supports a live course detail page. It loads course info, collects a live class, buys it,
 * fetches a ShearBean through register, reads the trial date and calls trial_live_class. Requests
 * go to IndexService or UserService proxies made from the shared repository manager and come back
 * as untransformed Observables.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.api.service.UserService;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.LiveInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TrialDateBean;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

/**
 * 积分商品直播课详情
 */
public class IntegralShopCourseLiveDetailRepository implements IModel
{
	private IRepositoryManager mManager;

	public IntegralShopCourseLiveDetailRepository(IRepositoryManager repositoryManager)
	{
		mManager = repositoryManager;
	}

	/**
	 *直播课程信息
	 * @param service_id
	 * @return
	 */
	public Observable<BaseJson<LiveInfoBean>> get_live_class_info(String service_id)
	{
		return mManager.createRetrofitService(IndexService.class).get_live_class_info(service_id);
	}

	/**
	 * 收藏直播课程
	 * @param service_id
	 * @param live_id
	 */
	public Observable<BaseJson<Object>>collect_live_class(String service_id,String live_id){
		// Needs both service_id and live_id, forwarded in that order.
		return mManager.createRetrofitService(IndexService.class).collect_live_class(service_id,live_id);
	}

	/**
	 * 支付宝购买
	 */
	public Observable<BaseJson<AliPayBean>> buy_live_class(String service_id,String pay_type){
		// pay_type is passed through unchanged, and the result is typed AliPayBean for every
		// pay_type.
		return mManager.createRetrofitService(IndexService.class).buy_live_class(service_id,pay_type);
	}

	public Observable<BaseJson<ShearBean>> register()
	{
		return mManager.createRetrofitService(IndexService.class).register();
	}

	/**
	 *
	 * 在线直播/获取在线直播首页体验课信息
	 * @return
	 */
	public Observable<BaseJson<TrialDateBean>> get_trial_date()
	{
		// This is the same call as in IndexRepository: the single service argument is fixed to an
		// empty string.
		return mManager.createRetrofitService(UserService.class).get_trial_date("");
	}

	/**
	 *
	 * 体验课试听
	 * @return
	 */
	public Observable<BaseJson<Object>> trial_live_class(String service_id)
	{
		// Only service_id is sent, and it goes through UserService rather than IndexService.
		return mManager.createRetrofitService(UserService.class).trial_live_class(service_id);
	}

	@Override
	public void onDestroy() {

	}
}
