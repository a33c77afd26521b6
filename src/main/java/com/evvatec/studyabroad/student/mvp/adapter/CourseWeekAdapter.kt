/*
 * Binds a horizontal strip of day cells, each one seventh of the screen wide and 70dp tall. Each
 * cell shows a relative or month-day label and a Chinese weekday parsed from the item's yyyy-MM-dd
 * date string. Its background and text colours are picked from the item's type, with separate
 * branches for 2, 1 and anything else.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.support.constraint.ConstraintLayout

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity
import com.evvatec.studyabroad.student.utils.DisplayUtil
import com.ruffian.library.widget.RConstraintLayout

import java.text.SimpleDateFormat
import java.util.Locale

class CourseWeekAdapter : BaseQuickAdapter<ToLearnEntity.List1Bean, BaseViewHolder>(R.layout.item_course_week) {

    override fun convert(helper: BaseViewHolder?, item: ToLearnEntity.List1Bean) {
        val view = helper!!.getView<RConstraintLayout>(R.id.cl_all)

        // Width is the screen width divided by 7 with integer division, so seven cells fill one
        // row.
        val layoutparams = ConstraintLayout.LayoutParams(DisplayUtil.getScreenWidth() / 7, DisplayUtil.dp2px(70f))

        view.layoutParams = layoutparams
        // The day span is parse(date) minus now, divided by a day and truncated toward zero;
        // counts 0, 1 and 2 get fixed words, any other count falls through to month and day. The
        // span is recomputed for each branch.
        if (TimeUtils.getTimeSpanByNow(item.data, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), 86400000).toInt() == 0) {

            helper.setText(R.id.time, "今日")

        } else if (TimeUtils.getTimeSpanByNow(item.data, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), 86400000).toInt() == 1) {

            helper.setText(R.id.time, "明日")

        } else if (TimeUtils.getTimeSpanByNow(item.data, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()), 86400000).toInt() == 2) {

            helper.setText(R.id.time, "后日")

        } else {
            helper.setText(R.id.time, TimeUtils.millis2String(TimeUtils.string2Millis(item.data, "yyyy-MM-dd"), "MM月dd日"))

        }

        // The weekday is derived from the same date string with the same pattern.
        helper.setText(R.id.week, TimeUtils.getChineseWeek(item.data, SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())))

        if (item.type== 2) {

            // Colours go on the RConstraintLayout's normal-state background via its helper, and
            // both text views get the same colour in each branch.
            view.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_e7e7e7))

            helper.setTextColor(R.id.week, mContext.resources.getColor(R.color.color_666666))
            helper.setTextColor(R.id.time, mContext.resources.getColor(R.color.color_666666))

        }else if (item.type== 1) {

            view.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.color_81d2a1))

            helper.setTextColor(R.id.week, mContext.resources.getColor(R.color.color_368b58))
            helper.setTextColor(R.id.time, mContext.resources.getColor(R.color.color_368b58))

        } else {
            view.helper.setBackgroundColorNormal(mContext.resources.getColor(R.color.white))

            helper.setTextColor(R.id.week, mContext.resources.getColor(R.color.color_9b9b9b))
            helper.setTextColor(R.id.time, mContext.resources.getColor(R.color.color_282C2F))

        }

    }

}
