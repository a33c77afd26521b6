package com.evvatec.studyabroad.student.mvp.model.entity

import com.cyvolio.treeadapter.XiaoYuVieoBean

/**
 * 开放课 详情
 */
class OpenClassDetailsEntity {

    /**
     * 报名人数
     */
    var number_appointments: String? = null
    /**
     * Defaults to 0, so a response without this field reads as not a member; is_purchase and
     * is_want_to_learn default the same way.
     */
    var is_member = 0       /** 是否是会员 0不是 1 是*/
    var is_purchase = 0      /**是否已购买 0没购买  1 已购买*/
    /**
     * The chapter tree has at most three levels: ClassifyBean, then SonBean, then SonBean_2, which
     * has no son list.
     */
    var classify: List<ClassifyBean>? = null
    var no_broadcast //未开播点播介绍
            : String? = null
    var teacher_salary //老师收益
            : String? = null
    var id: String? = null                       /**详情id*/
    var price /**公开课价格*/
            : String? = null
    var member_price /** 会员价格*/
            : String? = null
    var title             /**标题*/
            : String? = null
    var intro            /**介绍*/
            : String? = null
    var start_time        /**开始时间*/
            : String? = null
    var create_time        /**创建时间*/
            : String? = null
    var update_time//更新时间
            : String? = null
    var open_type //开放课类型 1 公开课   2 会员课
            : String? = null
    /**
     * Held as a String, so compare it with "0" to "3" rather than with numbers.
     */
    var status           /**状态 0 未开播 1 直播中 2 直播结束(点播) 3 开播中*/
            : String? = null
    var cover_plan //封面图片
            : String? = null
    var class_hour /**课时*/
            : String? = null
    var is_want_to_learn = 0/**是否想学，0 没点击想学 1 已点击想学*/

    class ClassifyBean {

        var id: Long = 0
        var pid: Long = 0
        var name: String? = null//直播章节名称
        /**
         * Chapter purchase codes are 1 and 2, unlike the top-level is_purchase where 0 means not
         * bought, so testing for 0 does not find an unbought chapter.
         */
        var is_purchase /**是否已购买 1 已购买 2未购买*/ = 0
        var is_there /**是否有视频 0没有 1有*/: String? = null
        var open_class_id: String? = null
        var rtmp: String? = null
        var flv: String? = null
        var hls: String? = null
        var catalog_id: String? = null
        var meeting_room_number: String? = null//会议室id
        var live_video_url_list/**视频地址集合*/
                : List<XiaoYuVieoBean>? = null
        var start_time/**时间*/
                : String? = null
        var status/**状态:0 等待 1 直播中 2 点播*/
                : String? = null
        var son/**子章节*/
                : List<SonBean>? = null

        /**
         * Has the same fields as ClassifyBean but is a separate class, so a field added at one
         * level must be added to the other two.
         */
        class SonBean {
            var id: Long = 0
            var pid: Long = 0
            var name: String? = null//直播章节名称
            var is_purchase /**是否已购买 1 已购买 2未购买*/ = 0
            var is_there /**是否有视频 0没有 1有*/: String? = null
            var open_class_id: String? = null
            var rtmp: String? = null
            var flv: String? = null
            var hls: String? = null
            var live_video_url_list/**视频地址集合*/
                    : List<XiaoYuVieoBean>? = null
            var catalog_id: String? = null
            var meeting_room_number: String? = null//会议室id
            var start_time/**时间*/
                    : String? = null
            var status/**状态:0 等待 1 直播中 2 点播*/
                    : String? = null
            var son/**子章节*/
                    : List<SonBean_2>? = null

            class SonBean_2 {
                var id: Long = 0
                var pid: Long = 0
                var name: String? = null//直播章节名称
                var is_purchase /**是否已购买 1 已购买 2未购买*/ = 0
                var is_there /**是否有视频 0没有 1有*/: String? = null
                var open_class_id: String? = null
                var rtmp: String? = null
                var flv: String? = null
                var hls: String? = null
                var catalog_id: String? = null
                var live_video_url_list/**视频地址集合*/
                        : List<XiaoYuVieoBean>? = null
                var meeting_room_number: String? = null//会议室id
                var start_time/**时间*/
                        : String? = null
                var status/**状态:0 等待 1 直播中 2 点播*/
                        : String? = null
            }


        }
    }

}
