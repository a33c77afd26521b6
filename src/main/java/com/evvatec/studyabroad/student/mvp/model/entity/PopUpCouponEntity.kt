package com.evvatec.studyabroad.student.mvp.model.entity

class PopUpCouponEntity {
    var id: String? = null  /** 优惠券id*/
    var coupon_id: String? = null   /**优惠券id*/
    var activity_picture: String? = null    /**活动背景图*/
    var coupon_title: String? = null    /**优惠券标题*/
    var activity_start_time: String? = null  /** 活动开始时间*/
    var activity_end_time: String? = null   /** 活动结束时间*/
    /**
     * Null means there is no coupon, so check it before reading the other coupon fields.
     */
    var coupon_type: String? = null     /**优惠券类型  为空无优惠券，0 是兑换 1是优惠券*/
    var coupon_preferential_id: String? = null	 /** 优惠券id，就是id*/
    var association_id: String? = null	/**对接id 兑换码id*/
    var is_receive: String? = null	/** 是否已领取 0代表未领取 1代表已领取*/
    var explain	: String? = null /**优惠券	说明*/
    var start_time: String? = null /**优惠券	有效期开始时间*/
    var end_time: String? = null /**优惠券		有效期结束时间*/
    var full: String? = null /**优惠券		使用条件*/
    /**
     * A non-null Double that defaults to 0.0, so a missing value takes nothing off.
     */
    var reduce	 = 0.0/**	减多少*/
    var fixed_start_time: String? = null /**优惠券		固定有效期开始时间*/
    var fixed_end_time: String? = null /**优惠券		固定有效期结束时间*/
    var how_many_days: String? = null /**优惠券	//有效期领取之后几天可用	*/
    var is_the_term_fixed: String? = null /**优惠券		A 是否使用固定有效期 0 是  1固定有效期 */
    var name: String? = null /**优惠券			A 优惠券名字	*/
    var illustration: String? = null /**优惠券		A 说明/副标题	*/
    /**
     * Defaults to 0, so a missing type reads as a discount coupon.
     */
    var type	//优惠券		A 0折扣券，1满减券
            = 0
    var status: String? = null /**优惠券		A 0：暂停，1：开启*/
    var update_time: String? = null /**优惠券		更新时间*/
    var create_time //优惠券		注册时间
            : String? = null

}
