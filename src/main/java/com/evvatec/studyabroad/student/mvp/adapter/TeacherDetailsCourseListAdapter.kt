/*
 * Renders course items in one of two layouts chosen by itemType: an ordinary course row or a
 * public class row, both registered in init. convert fills the cover, title, labels and price
 * views, then installs a click listener that opens NewCourseDetailsActivity with a course type and
 * an id. An item whose itemType matches neither type gets no binding.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.xyvideo.utils.TextUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RLinearLayout

/**
 * The null passed to the base constructor starts the adapter with no items; data is supplied
 * later.
 */
class TeacherDetailsCourseListAdapter :
    BaseMultiItemQuickAdapter<FreeAuditionEntity, BaseViewHolder>(null) {

    /**
     * Each type value must match what FreeAuditionEntity.itemType returns, or the base adapter has
     * no layout registered for that item.
     */
    init {
        addItemType(New_Course_Type.普通课程.type, R.layout.item_course_details)
        addItemType(New_Course_Type.公开课程.type, R.layout.item_open_class)
    }


    /**
     * item is forced non-null, so a null entry throws.
     */
    override fun convert(helper: BaseViewHolder, item: FreeAuditionEntity?) {
        if (item!!.itemType == New_Course_Type.普通课程.type) {
            val courseIcon = helper.getView<RoundedImageView>(R.id.course_icon)
            // The cast assumes the icon's parent is a LinearLayout. The size is fixed at 140×90 dp
            // on every bind.
            val layoutParams =
                courseIcon.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = SizeUtils.dp2px(140f)
            layoutParams.height = SizeUtils.dp2px(90f)
            courseIcon.layoutParams = layoutParams
            GlideUtils.loadPic(mContext, item.cover_plan, courseIcon)
            helper.setText(R.id.item_course_rv_name, item.title)
            helper.setText(R.id.teacher_name, item.teacher_name)
            val studyTv = helper.getView<TextView>(R.id.study_tv)
            val discount = helper.getView<TextView>(R.id.Discount)
            val tvFree = helper.getView<TextView>(R.id.tv_free)
            // live_type is forced non-null and converted to Int. Values 1, 2 and 3 each set the
            // label's text, colour and background, while any other value leaves study_tv as it
            // was.
            when (item.live_type!!.toInt()) {
                1 -> {
                    studyTv.text = "试听课"
                    studyTv.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))
                    studyTv.setBackgroundResource(R.drawable.item_search_details_rv3)

                }
                2 -> {
                    studyTv.text = "测试课"
                    studyTv.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                    studyTv.setBackgroundResource(R.drawable.item_search_details_rv)

                }
                3 -> {
                    studyTv.text = "正式课"
                    studyTv.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                    studyTv.setBackgroundResource(R.drawable.item_search_details_rv)

                }
            }
            // Three cases come from the two prices. Both positive hides tv_free. Price 99 with
            // member_price 0 shows "会员免费". Any price of 0 or less shows "免费".
            if (item.price > 0 && item.member_price> 0) {
                tvFree.visibility = View.GONE
            } else if (item.price > 0 && item.member_price <= 0) {
                tvFree.visibility = View.VISIBLE
                tvFree.text = "会员免费"

            } else {
                tvFree.visibility = View.VISIBLE
                tvFree.text = "免费"
            }
            // Only a return value of exactly 1 counts as true.
            val is_whether =
                if(item.is_whether() == 1) true else false

            // setGone takes a visible flag here, so Discount shows only when is_whether() is 1 and
            // is removed from the layout otherwise.
            helper.setGone(R.id.Discount, is_whether)
            // The listener captures this bind's item, so the id sent is the one shown. A rebind
            // replaces the listener.
            helper.getView<LinearLayout>(R.id.ll_main).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // course_id falls back to class_id when id is empty. In this branch the type
                    // extra is always the ordinary course value.
                    mContext.startActivity(
                        Intent(
                            mContext,
                            NewCourseDetailsActivity::class.java
                        ).putExtra(
                            "is_ordinary_public",
                            New_Course_Type.普通课程.type
                        ).putExtra(
                            "course_id",
                            if (TextUtils.isEmpty(item.id)) item.class_id else item.id
                        )
                    )

                }
            })
            val classHour = helper.getView<TextView>(R.id.class_hour)
            // class_hour is always hidden in this layout.
            classHour.visibility = View.GONE
        } else if (item.itemType == New_Course_Type.公开课程.type) {
            // Uses the same fixed 140×90 dp cover size as ordinary rows, with the same
            // LinearLayout parent assumption.
            val img_ban = helper.getView<RImageView>(R.id.img_ban)
            val layoutParams =
                img_ban.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = SizeUtils.dp2px(140f)
            layoutParams.height = SizeUtils.dp2px(90f)
            img_ban.layoutParams = layoutParams
            GlideUtils.loadPic(mContext, item.cover_plan, img_ban)
            helper.setText(R.id.class_name, item.title)
            helper.setVisible(R.id.time, true)
            // A non-empty start_time is shown as is. Otherwise created_time is read as seconds and
            // multiplied by 1000, so "1600000000" becomes 1600000000000 ms, then formatted as
            // yyyy-MM-dd. If both are empty, the result is an empty string.
            val time = if (!android.text.TextUtils.isEmpty(item.start_time)) {
                item.start_time
            } else {
                if (android.text.TextUtils.isEmpty(item.created_time)) "" else TimeUtils.millis2String(
                    item.created_time!!.toLong() * 1000, "yyyy-MM-dd"
                )
            }
            helper.setText(R.id.time, time)
            val sold_out = helper.getView<TextView>(R.id.sold_out)
            // INVISIBLE rather than GONE keeps the label's space when no purchase count is
            // present.
            if (android.text.TextUtils.isEmpty(item.number_appointments)) {
                sold_out.visibility = View.INVISIBLE
            } else {
                sold_out.visibility = View.VISIBLE
                sold_out.text = item.number_appointments + "人已购买"
            }
            val tv_price = helper.getView<TextView>(R.id.tv_price)
            val tv_central = helper.getView<TextView>(R.id.tv_central)
            val tv_free = helper.getView<TextView>(R.id.member_price)
            // Assigning flags makes strike-through the only paint flag on tv_price.
            tv_price.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
            val ll_main = helper.getView<RLinearLayout>(R.id.ll_main)
            // A price <= 0 shows "免费", whatever member_price is.
            if (item.price > 0 && item.member_price > 0.0) {
                // When both prices are positive, price 199 with member_price 99.0 shows ¥ and 199
                // struck through, plus tv_central, with tv_free reading "99.0" in color_f9cf7e.
                tv_price.visibility = View.VISIBLE
                tv_central.visibility = View.VISIBLE
                tv_price.text = "¥" + item.price
                tv_free.text = item.member_price.toString()
                tv_free.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))
            } else if (item.price > 0 && item.member_price <= 0.0) {
                // A positive price with member_price of 0 or less keeps the struck price but hides
                // tv_central and shows "会员免费".
                tv_price.visibility = View.VISIBLE
                tv_central.visibility = View.GONE
                tv_price.text = "¥" + item.price
                tv_free.text = "会员免费"
                tv_free.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
            } else {
                // tv_price still gets its text here even though it is hidden.
                tv_price.visibility = View.GONE
                tv_central.visibility = View.GONE
                tv_price.text = "¥" + item.price
                tv_free.text = "免费"
                tv_free.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
            }

            // The type extra depends on class_type: 1 opens the details as an ordinary course, and
            // any other value as a public class. course_id falls back to class_id when id is
            // empty.
            helper.getView<RLinearLayout>(R.id.ll_main).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mContext.startActivity(
                        Intent(
                            mContext,
                            NewCourseDetailsActivity::class.java
                        ).putExtra(
                            "is_ordinary_public",
                            if (item.class_type == 1) New_Course_Type.普通课程.type else New_Course_Type.公开课程.type

                        ).putExtra(
                            "course_id",
                            if (android.text.TextUtils.isEmpty(item.id)) item.class_id else item.id.toString()
                        )
                    )

                }
            })
        }

    }

}
