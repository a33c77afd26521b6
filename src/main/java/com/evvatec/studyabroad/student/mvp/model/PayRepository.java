/*
 * Builds the purchase and payment requests. Each method gets IndexService from the injected
 * repository manager and returns that call's Observable as is. confirm_order resolves to a
 * ConfirmOrderEntity and the other five resolve to an AliPayBean. No method here calls another or
 * checks that one ran before another, so any sequence such as confirming before paying is up to
 * the presenter.
 */
package com.evvatec.studyabroad.student.mvp.model;

import com.evvatec.studyabroad.student.mvp.model.api.service.IndexService;
import com.evvatec.studyabroad.student.mvp.model.entity.AliPayBean;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.ConfirmOrderEntity;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PayRepository implements IModel {
    private IRepositoryManager mManager;

    public PayRepository(IRepositoryManager repositoryManager) {
        this.mManager = repositoryManager;
    }

    /**
     * 购买点播课
     *
     * @param video_class_id
     * @param pay_type
     * @return
     */
    public Observable<BaseJson<AliPayBean>> buy_video_class(String video_class_id, String pay_type) {
        return mManager.createRetrofitService(IndexService.class).buy_video_class(video_class_id, pay_type);
    }

    /**
     * 购买直播课
     *
     * @param live_class_id
     * @param pay_type
     * @return
     */
    public Observable<BaseJson<AliPayBean>> buy_live_class(String live_class_id, String pay_type) {
        // Takes a live class id, while buy_live_class_new below takes a goods id and a coupon.
        // They are separate endpoints, so one id cannot stand in for the other.
        return mManager.createRetrofitService(IndexService.class).buy_live_class(live_class_id, pay_type);
    }

    /**
     * 购买直播课
     *
     * @param goods_id
     * @param pay_type
     * @param user_coupon_id
     * @return
     */
    public Observable<BaseJson<AliPayBean>> buy_live_class_new(String goods_id, String pay_type, String user_coupon_id) {
        // user_coupon_id is passed through as a string, and nothing here substitutes a value when
        // the caller has no coupon.
        return mManager.createRetrofitService(IndexService.class).buy_live_class_new(goods_id, pay_type, user_coupon_id);
    }

    /**
     * 购买直播课
     *
     * @return
     */
    public Observable<BaseJson<AliPayBean>> buy_live_class_new2(String goods_id, String count, String user_coupon_id, String shipping_address_id, String remark) {
        // Unlike the other buy calls, this one takes no pay type. Instead it sends count, coupon,
        // shipping address id and remark, all as strings, so a quantity of two goes as "2".
        return mManager.createRetrofitService(IndexService.class).buy_live_class_new2(goods_id, count, user_coupon_id, shipping_address_id, remark);
    }

    /**
     * 确认订单
     *
     * @return
     */
    public Observable<BaseJson<ConfirmOrderEntity>> confirm_order(String goods_id, String type, String user_coupon_id) {
        return mManager.createRetrofitService(IndexService.class).confirm_order(goods_id, type, user_coupon_id);
    }

    /**
     * 付款
     *
     * @return
     */
    public Observable<BaseJson<AliPayBean>> payment(String order_id, String pay_type) {
        // Pays against an order id rather than a goods or class id, with pay_type forwarded as
        // given.
        return mManager.createRetrofitService(IndexService.class).payment(order_id, pay_type);
    }


    @Override
    public void onDestroy() {

    }
}
