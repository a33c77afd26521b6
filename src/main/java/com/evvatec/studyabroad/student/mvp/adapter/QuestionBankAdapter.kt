/*
 * Binds each question-bank entry to one list row: cover, title, question count, date, up to three
 * label chips, a price block, and, for bought items, a progress bar with a practice button that
 * opens one of two screens. All work happens in convert, which the base adapter calls for each row
 * it shows. The price and purchase branches each set the visibility of every view they toggle, so
 * a recycled row does not keep the previous item's layout.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.AnswerQuestionsEveryDay_Type
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity
import com.evvatec.studyabroad.student.mvp.ui.activity.ChoosePracticeActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.view.MyProgressBarview

class QuestionBankAdapter: BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder>(R.layout.item_question_bank) {
    override fun convert(helper: BaseViewHolder, item: FreeAuditionEntity) {
        val rv_lable = helper!!.getView<RecyclerView>(R.id.rv_lable)
        // The cover can hold several comma-separated URLs, and only the first one is loaded.
        GlideUtils.loadPic(mContext, if (TextUtils.isEmpty(item.cover)) "" else item.cover!!.split(",")[0], helper!!.getView<ImageView>(R.id.img_ban))
        helper!!.setText(R.id.tv_title, item.title)
        helper!!.setText(R.id.question_num, item.subject_number.toString() + "道题")
        var time = ""
        // start_time is shown as given. Otherwise created_time is read as seconds and multiplied
        // by 1000 to get milliseconds, so "1600000000" becomes 1600000000000 ms, formatted as
        // yyyy-MM-dd. If both are empty, the date stays blank.
        if (!TextUtils.isEmpty(item.start_time)) {
            time = item.start_time!!
        } else if(!TextUtils.isEmpty(item.created_time)) {
            time = TimeUtils.millis2String(item.created_time!!.toLong() * 1000, "yyyy-MM-dd")
        }
        helper!!.setText(R.id.tv_time, time)
        val progress_view = helper!!.getView<MyProgressBarview>(R.id.progress_view)
        val is_buy = helper!!.getView<LinearLayout>(R.id.is_buy)

        RefreshUtils.initList(mContext, rv_lable, 0)
        // The chip order is a discount chip first when is_whether is 1, then one chip per tag. A
        // tag with a blank name still gets a generic label so the chip count stays the same.
        val mList = ArrayList<String>()
        if (item.is_whether == 1) {
            mList.add("有优惠")
        }
        if (item.tag_list != null) {
            if (item.tag_list!!.size > 0) {
                for (i in 0 until item.tag_list!!.size) {
                    if (TextUtils.isEmpty(item.tag_list!!.get(i).name)) {
                        mList.add("标签")
                    } else {
                        mList.add(item.tag_list!!.get(i).name!!)
                    }
                }
            }
        }
        // A new adapter is attached on every bind, so chips from a recycled row never carry over.
        val mAdapter = LableAdapter()
        rv_lable.adapter = mAdapter
        // Only the first three chips are shown. For example, a discount chip plus three tags gives
        // four entries, and the last tag is dropped.
        if (mList.size > 3) {
            mAdapter.setNewData(mList.subList(0, 3))
        } else{
            mAdapter.setNewData(mList)
        }

        val tv_price = helper!!.getView<TextView>(R.id.tv_price)
        val tv_central = helper!!.getView<TextView>(R.id.tv_central)
        val tv_money = helper!!.getView<TextView>(R.id.tv_money)
        val ll_money = helper!!.getView<LinearLayout>(R.id.ll_money)
        val exercise_tv = helper!!.getView<TextView>(R.id.exercise_tv)
        // setFlags replaces the paint's existing flags with the strike-through flag alone, and it
        // runs again on every bind.
        tv_price!!.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG) //实现文字中间横线
        // There are four price cases. If both prices are positive, the struck list price and the
        // member price are shown. A positive price with no member price shows a member-free label.
        // If neither is positive, the row shows free, and the list price is hidden but keeps its
        // space. The remaining case, no list price with a positive member price, uses the first
        // layout.
        if (item.price > 0 && item.member_price > 0) {
            tv_price.setVisibility(View.VISIBLE)
            tv_central.setVisibility(View.VISIBLE)
            tv_price!!.text = "¥" + item.price
            tv_money!!.text = item.member_price.toString()
            tv_money.setTextColor(mContext!!.resources.getColor(R.color.color_f9cf7e))
        } else if (item.price > 0 && item.member_price <= 0) {
            tv_price.setVisibility(View.VISIBLE)
            tv_central.setVisibility(View.GONE)
            tv_price!!.text = "¥" + item.price
            tv_money!!.text = "会员免费"
            tv_money.setTextColor(mContext!!.resources.getColor(R.color.color_81d2a1))
        } else if (item.price <= 0 && item.member_price <= 0) {
            tv_price.setVisibility(View.INVISIBLE)
            tv_central.setVisibility(View.GONE)
            tv_price!!.text = "¥" + item.price
            tv_money!!.text = "免费"
            tv_money.setTextColor(mContext!!.resources.getColor(R.color.color_81d2a1))
        } else {
            tv_price.setVisibility(View.VISIBLE)
            tv_central.setVisibility(View.VISIBLE)
            tv_price!!.text = "¥" + item.price
            tv_money!!.text = item.member_price.toString()
            tv_money.setTextColor(mContext!!.resources.getColor(R.color.color_f9cf7e))
        }
        val tv_bought = helper!!.getView<TextView>(R.id.tv_bought)
        tv_bought!!.text = item.sales_volume.toString() + "人已购买"
        // An is_purchase value of 0 shows the price and sales count. Any other value shows the
        // progress bar and the practice button instead.
        if (item.is_purchase == 0) {
            ll_money!!.visibility = View.VISIBLE
            progress_view!!.visibility = View.GONE
            is_buy!!.visibility = View.GONE
            tv_bought!!.visibility = View.VISIBLE
        } else {
            tv_bought!!.visibility = View.GONE
            ll_money!!.visibility = View.GONE
            progress_view!!.visibility = View.VISIBLE
            is_buy!!.visibility = View.VISIBLE
            // schedule must be non-null for bought items, or the !! throws. Progress is measured
            // against a maximum of 100.
            progress_view!!.setProgress(100f, item.schedule!!.toFloat())

            // These are exact double comparisons: only 0.0 shows start and only 100.0 shows redo,
            // so 99.9 shows continue.
            if (item.schedule == 0.0) {
                exercise_tv!!.text = "开始练习"
                exercise_tv.background = mContext.resources.getDrawable(R.mipmap.btn_green)
            } else if (item.schedule == 100.0) {
                exercise_tv!!.text = "重新练习"
                exercise_tv.background = mContext.resources.getDrawable(R.mipmap.btn_gray)
            } else {
                exercise_tv!!.text = "继续练习"
                exercise_tv.background = mContext.resources.getDrawable(R.mipmap.btn_green)
            }

            // A book_type of 3 opens course details with the id passed as a string. Any other type
            // opens the practice chooser with the book id and a redo flag, which is set when
            // schedule is exactly 100.
            exercise_tv.setOnClickListener {
                if (item.book_type != 3) {
                    mContext.startActivity(Intent(mContext, ChoosePracticeActivity::class.java)
                            .putExtra("is_again_answer", if (item.schedule == 100.0) AnswerQuestionsEveryDay_Type.重新答题.type else AnswerQuestionsEveryDay_Type.正常答题.type)
                            .putExtra("book_id", item.id))
                } else {
                    mContext.startActivity(Intent(mContext, NewCourseDetailsActivity::class.java)
                            .putExtra("is_ordinary_public", New_Course_Type.习题.type)
                            .putExtra("course_id", item.id.toString() + ""))
                }
            }
        }

    }
}
