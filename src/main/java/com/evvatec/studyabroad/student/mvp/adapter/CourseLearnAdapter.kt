/*
 * Binds one row per scheduled class in a swipeable list, filling in cover, title, start time,
 * subject and class hours, then choosing which action buttons show from the item's type and
 * status. Click handlers on the row and its buttons open the attend screen, the video-conference
 * join helper, a recording picker, or the change/cancel application screen. The swipe-menu
 * handlers first close the open menu through the owning SlideRecyclerView. cancel sends a cancel
 * request through the app repository and, on success, drops the row at the given position.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Course_Type
import com.evvatec.studyabroad.student.dialog.RecordingDialog
import com.evvatec.studyabroad.student.mvp.model.ChangeAndExtraApplicationRepository
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.mvp.ui.activity.ChangeAndExtraApplicationActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendActivity
import com.evvatec.studyabroad.student.utils.DisplayUtil
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.GoToXiaoYuNemoUtil
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil
import com.evvatec.studyabroad.student.utils.JumpVideoPlayUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.view.SlideRecyclerView
import com.cyvolio.treeadapter.XiaoYuVieoBean
import com.ruffian.library.widget.RTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CourseLearnAdapter : BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder>(R.layout.item_course_learn) {

    /**
     * start_time is in seconds, so every use multiplies by 1000 before passing it to TimeUtils as
     * milliseconds.
     */
    override fun convert(helper: BaseViewHolder?, item: NewIndextodayclassBean) {

        GlideUtils.loadPic(mContext, item.cover_plan, helper!!.getView<ImageView>(R.id.cover))

        helper.setText(R.id.subject_name, item.title)
        helper.setText(R.id.time, TimeUtils.millis2String((item.start_time!!.toLong()) * 1000, "yyyy-MM-dd HH:mm E"))
        helper.setText(R.id.class_name, item.subject_name.toString())
        helper.setText(R.id.class_teacher, item.class_time + "课时")
        helper.setGone(R.id.cl_all, false)

        val ll_all = helper.getView<LinearLayout>(R.id.ll_all)

        val layoutParams = ll_all.layoutParams as LinearLayout.LayoutParams

        // Only type 1 gets a nonzero width for ll_all: 146dp while status is below 2, 78dp
        // otherwise; every other type gets 0.
        if (item.type!!.toInt() == 1) {

            layoutParams.width = (DisplayUtil.dp2px((if (item.status!!.toInt() < 2) 146 else 78).toFloat()))

        } else {

            layoutParams.width = (DisplayUtil.dp2px(0f))
            // The status block below runs afterwards and sets tv_playback and tv_huanke again, so
            // its values are the ones that end up shown.
            helper.setGone(R.id.tv_playback, false)
            helper.setGone(R.id.tv_huanke, false)


        }

        ll_all.layoutParams = layoutParams

        // Status 0 or 1 shows enter and change buttons; status 2 and above shows only playback.
        if (item.status!!.toInt() < 2) {
            helper.setGone(R.id.tv_enter, true)
            helper.setGone(R.id.tv_huanke, true)
            helper.setGone(R.id.tv_playback, false)
        } else {
            helper.setGone(R.id.tv_enter, false)
            helper.setGone(R.id.tv_playback, true)
            helper.setGone(R.id.tv_huanke, false)
        }

        // The live badge shows only for status 1.
        helper.setGone(R.id.rtv_liveing, item.status!!.toInt() == 1)

        helper.getView<LinearLayout>(R.id.ll_root).setOnClickListener {

            look_live(item)

        }
        helper.getView<RTextView>(R.id.tv_enter).setOnClickListener {


            // && binds tighter than ||, so this reads status 1, or status 0 with a start less than
            // one whole day ahead; the day span is truncated, so a start 30 hours away gives 1 and
            // falls to the toast.
            if (item.status!!.toInt() == 1 || item.status!!.toInt() == 0 && TimeUtils.getTimeSpanByNow(item.start_time!!.toLong() * 1000, 86400000) < 1) {
                GoToXiaoYuNemoUtil.getInstance().jump(mContext, null, item.meeting_room_number, item.type!!.toInt(), item.course_id, item.catalog_id, item.rtmp)
            } else {
                // The toast text depends on status: 0 means not yet started, anything else means
                // over.
                ToastUtils.showShort(mContext, mContext.resources.getString(if (item.status!!.toInt() == 0) R.string.The_course_has_not_yet_started else R.string.Course_is_over))

            }

        }

        helper.getView<RTextView>(R.id.tv_playback).setOnClickListener {

            // live_video_url_list must be non-null here; the !! throws otherwise.
            if (item.live_video_url_list!!.isEmpty()) {

                ToastUtils.showShort(mContext, mContext.resources.getString(R.string.The_course_has_no_recorded_content))


            } else {

                RecordingDialog.showDialog(mContext as Activity, item, true, object : RecordingDialog.onClickListener {
                    override fun onClick(data: XiaoYuVieoBean) {


                        // it is the clicked tv_playback view from the outer listener, passed along
                        // with the chosen recording's play_url.
                        JumpVideoPlayUtils.goToVideoPickPlayer(mContext as Activity, it, data.play_url)
                    }

                })

            }


        }

        helper.getView<RTextView>(R.id.tv_xuke).setOnClickListener {

            (recyclerView as SlideRecyclerView).closeMenu()

            IntegralTaskUtil.getInstance()!!.get_default(mContext, item)


        }

        helper.getView<RTextView>(R.id.tv_quxiao).setOnClickListener {

            (recyclerView as SlideRecyclerView).closeMenu()

            // The span is whole hours truncated, so it must be at least 2 to pass; a start 90
            // minutes away gives 1 and shows the toast.
            if (TimeUtils.getTimeSpanByNow(item.start_time!!.toLong() * 1000, 3600000) > 1) {

                mContext.startActivity(Intent(mContext, ChangeAndExtraApplicationActivity::class.java)
                        .putExtra("course_type", Course_Type.取消申请.getType())
                        .putExtra("catalog_id", item.catalog_id)
                        .putExtra("course_id", item.id.toString()))


            } else {
                ToastUtils.showShort(mContext, "该课程暂无法取消")

            }
        }
        helper.getView<RTextView>(R.id.tv_huanke).setOnClickListener {

            (recyclerView as SlideRecyclerView).closeMenu()

            // Unlike the cancel intent, catalog_id is sent here as a string, and course_time uses
            // the same format as the row's time text.
            mContext.startActivity(Intent(mContext, ChangeAndExtraApplicationActivity::class.java)
                    .putExtra("course_type", Course_Type.换课申请.getType())
                    .putExtra("catalog_id", item.catalog_id.toString())
                    .putExtra("course_id", item.id.toString())
                    .putExtra("live_class_id", item.live_class_id.toString())
                    .putExtra("course_time", TimeUtils.millis2String((item.start_time!!.toLong()) * 1000, "yyyy-MM-dd HH:mm E"))
            )
        }


    }

    /**
     * Opens the attend screen with the raw id, not converted to a string as the application
     * intents do, plus the type as an Int.
     */
    private fun look_live(item: NewIndextodayclassBean) {

        mContext.startActivity(Intent(mContext, XiaoYuAttendActivity::class.java)
                .putExtra("course_id", item.id)
                .putExtra("course_type", item.type!!.toInt()))

    }

    //取消该课程
    fun cancel(catalog_id: String?, adapterPosition: Int, my_course_id: String) {
        // The request runs on the io scheduler and results are observed on the main thread; errors
        // go to the app's rxErrorHandler instead of onNext.
        ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(ChangeAndExtraApplicationRepository::class.java).cancel(catalog_id, "取消该课程", my_course_id).subscribeOn(Schedulers.io())
                .retryWhen(RetryWithDelay(0, 2))//遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe {
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {

                }.subscribe(object : ErrorHandleSubscriber<BaseJson<Any>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    override fun onNext(bannerBeanBaseJson: BaseJson<Any>) {
                        if (bannerBeanBaseJson.isSuccess()) {
                            ToastUtils.showShort(mContext, "取消成功")
                            // adapterPosition is used as-is, so it must still point at the same
                            // row when the response arrives; notifyDataSetChanged then rebinds all
                            // rows so their positions match the shortened list.
                            remove(adapterPosition)
                            notifyDataSetChanged()
                        } else {
                            ToastUtils.showShort(mContext, bannerBeanBaseJson.msg)


                        }
                    }
                })
    }

}
