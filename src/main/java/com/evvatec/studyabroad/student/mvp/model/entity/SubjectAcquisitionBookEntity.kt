package com.evvatec.studyabroad.student.mvp.model.entity

class SubjectAcquisitionBookEntity {
    var id: String? = null /**详情页id*/
    var title: String? = null /**详情页标题*/
    var cover: String? = null /**详情页封面*/
    var details: String? = null /**详情页介绍*/
    var subject_number: String? = null /**详情页科目*/
    var created_time: String? = null /**详情页发布时间*/
    /**
     * A String here, while OpenClassDetailsEntity holds is_want_to_learn as an Int.
     */
    var is_want_to_learn: String? = null /**想学   0 没有数据  1 有数据*/
    /**
     * Defaults to 0, which the codes mark as free, so a missing value reads as a free course.
     */
    var is_whether = 0 /**是否免费课 0是 1 不是*/
    var schedule = 0.0/**进度*/
    var answer_time: String? = null /**详情页作答开始日期*/
    var price = 0.0/*原价*/
    var member_price = 0.0/*会员价*/
    var is_purchase = 0/** 是否已购买 0没购买  1 已购买*/
    var is_member = 0/** 是否是会员 0不是 1 是*/
    var book_type = 1/** 电子书*/
    var comment_num: String? = null /**评论*/
    var subject_name: String? = null /**学习科目*/
    var total_score: String? = null /**总进度*/
    var grade_name: String? = null /*年级*/
    var tag: List<TagBean>? = null
    var sales_volume: String? = null

    /** Call forms that QuestionBankRecommendationAdapter uses. */
    @JvmName("whether") fun is_whether() = is_whether
    @JvmName("purchase") fun is_purchase() = is_purchase

    class TagBean {
        /**
         * id : 1
         * name: "国际竞赛",
         */
        /**
         * 标签
         */

        //标签id
        var id: String? = null
        var name: String? = null
        var img: String? = null
    }
}
