/*
 * Binds each question-bank book in a recommendation list to a card showing its cover, title,
 * question count, up to three labels, price pair, buyer count and practice state. All display work
 * happens in convert, which recyclers call again for reused rows, so every branch sets its views'
 * visibility and text explicitly. Purchased books get a practice button whose label and target
 * depend on the book's schedule and book_type. Before any navigation, taps store the book id in
 * WorkbookProgressSingleton. Card taps and type-3 practice taps both go through jump_details.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import android.graphics.Paint
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.AnswerQuestionsEveryDay_Type
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectAcquisitionBookEntity
import com.evvatec.studyabroad.student.mvp.ui.activity.ChoosePracticeActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.WorkbookProgressSingleton
import com.evvatec.studyabroad.student.view.MyProgressBarview

class QuestionBankRecommendationAdapter : BaseQuickAdapter<SubjectAcquisitionBookEntity, BaseViewHolder>(R.layout.item_question_bank_main) {
    override fun convert(helper: BaseViewHolder, item: SubjectAcquisitionBookEntity) {
        val rv_lable = helper.getView<RecyclerView>(R.id.rv_lable)
        // cover may hold several comma-separated URLs, and only the first is shown, so
        // "a.jpg,b.jpg" loads "a.jpg"; a null or empty cover passes "" instead of splitting.
        GlideUtils.loadPic(
            mContext,
            if (TextUtils.isEmpty(item.cover)) "" else item.cover!!.split(",").toTypedArray()[0],
            helper.getView<ImageView>(R.id.myinfos_civ_head)
        )
        helper.setText(R.id.course_name, item.title)
        helper.setText(R.id.question_num, item.subject_number.toString() + "道题")
        RefreshUtils.initList(mContext, rv_lable, 0)
        val list = ArrayList<String>()
        // The discount label is added before the tags, so it takes one of the three visible slots.
        if (item.is_whether() == 1) {
            list.add("有优惠")
        }
        if (item.tag != null) {
            val size = item.tag!!.size
            if (size > 0) {
                for (i in 0 until size) {
                    // A tag with a null or empty name still takes a slot and shows the placeholder
                    // "标签".
                    list.add(if (TextUtils.isEmpty(item.tag!![i].name)) "标签" else item.tag!![i].name!!)
                }
            }
        }
        // A fresh label adapter is attached on every bind, so a recycled row never shows labels
        // left from the previous book.
        val mAdapter = LableAdapter()
        rv_lable.adapter = mAdapter
        // The list is capped at three entries, so a discounted book with four tags shows the
        // discount label plus its first two tags.
        mAdapter.setNewData(if (list.size > 3) list.subList(0, 3) else list)
        val item_course_rv_price = helper.getView<TextView>(R.id.tv_price)
        val item_course_rv_school = helper.getView<TextView>(R.id.tv_central)
        val item_course_rv_learning = helper.getView<TextView>(R.id.item_course_rv_learning)
        // The original price is struck through on every bind, whichever price branch follows.
        item_course_rv_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // The branches are checked in order, and the first match wins. Price 0 with member_price 5
        // fails the first four and reaches the final else. Price 10 with member_price -2 reaches
        // the fourth, because -2.toInt() is not 0.
        if (item.price > 0 && item.member_price > 0) {
            item_course_rv_price.visibility = View.VISIBLE
            item_course_rv_school.visibility = View.VISIBLE
            item_course_rv_price.text = "¥" + item.price.toString()
            item_course_rv_learning.text = item.member_price.toString()
            item_course_rv_learning.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))
        } else if (item.price > 0 && item.member_price.toInt() == 0) {
            item_course_rv_price.visibility = View.VISIBLE
            item_course_rv_school.visibility = View.GONE
            item_course_rv_price.text = "¥" + item.price.toString()
            item_course_rv_learning.text = "会员免费"
            item_course_rv_learning.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
        } else if (item.price <= 0 && item.member_price.toInt() <= 0) {
            item_course_rv_price.visibility = View.INVISIBLE
            item_course_rv_school.visibility = View.GONE
            item_course_rv_price.text = "¥" + item.price.toString()
            item_course_rv_learning.text = "免费"
            item_course_rv_learning.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
        } else if (item.member_price < 0 && item.price > 0) {
            item_course_rv_price.visibility = View.INVISIBLE
            item_course_rv_school.visibility = View.GONE
            item_course_rv_price.text = "¥" + item.price.toString()
            item_course_rv_learning.text = "¥" + item.price.toString()
            item_course_rv_learning.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
        } else {
            item_course_rv_price.visibility = View.VISIBLE
            item_course_rv_school.visibility = View.VISIBLE
            item_course_rv_price.text = "¥" + item.price.toString()
            item_course_rv_learning.text = item.member_price.toString()
            item_course_rv_learning.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))
        }
        helper.setText(R.id.tv_bought, item.sales_volume.toString() + "人已购买")
        /* 练习 */
        val ll_no_buy = helper.getView<LinearLayout>(R.id.ll_no_buy)
        val star_ll = helper.getView<LinearLayout>(R.id.star_ll)
        val exercise_tv = helper.getView<TextView>(R.id.exercise_tv)
        val intelligent_myprogressbarview = helper.getView<MyProgressBarview>(R.id.myprogressbarview)
        val has_not_started = helper.getView<TextView>(R.id.has_not_started)
        // Unpurchased books show only the buy area. The progress area and its click listener are
        // set up only in the else branch.
        if (item.is_purchase() == 0) {// 未购买
            ll_no_buy.visibility = View.VISIBLE
            star_ll.visibility = View.GONE
        } else {
            ll_no_buy.visibility = View.GONE
            star_ll.visibility = View.VISIBLE
            // schedule is compared against exactly 0.0 and 100.0 below, so it is read on a 0–100
            // scale. A value such as 99.9 falls into the "继续练习" branch.
            intelligent_myprogressbarview.setProgress(100f, item.schedule.toFloat())
            if (item.schedule == 0.0) {// 未开始
                exercise_tv.text = "开始练习"
                exercise_tv.background = mContext.resources.getDrawable(R.mipmap.btn_green)
                has_not_started.visibility = View.VISIBLE
                intelligent_myprogressbarview.visibility = View.GONE
            } else if (item.schedule == 100.0) {//已完成
                exercise_tv.text = "重新练习"
                exercise_tv.background = mContext.resources.getDrawable(R.mipmap.btn_gray)
                has_not_started.visibility = View.GONE
                intelligent_myprogressbarview.visibility = View.VISIBLE
            } else {//继续练习
                exercise_tv.text = "继续练习"
                exercise_tv.background = mContext.resources.getDrawable(R.mipmap.btn_green)
                has_not_started.visibility = View.GONE
                intelligent_myprogressbarview.visibility = View.VISIBLE
            }
            // Type-3 books open the details screen. Others open practice selection, with the retry
            // mode when schedule is exactly 100.0 and normal mode otherwise, plus the book id.
            exercise_tv.setOnClickListener {
                // The id is stored in the singleton before the activity starts, on both paths.
                WorkbookProgressSingleton.getInstance()!!.setId(item.id)
                if (item.book_type == 3) {
                    jump_details(item)
                } else {
                    mContext.startActivity(Intent(mContext, ChoosePracticeActivity::class.java).putExtra("is_again_answer", (if (item.schedule == 100.0) AnswerQuestionsEveryDay_Type.重新答题 else AnswerQuestionsEveryDay_Type.正常答题).type)
                        .putExtra("book_id", item.id))
                }
            }
        }
        // Tapping anywhere on the card opens the details screen, whether or not the book was
        // bought.
        helper.getView<CardView>(R.id.father_cardview).setOnClickListener {
            WorkbookProgressSingleton.getInstance()!!.setId(item.id)
            jump_details(item)
        }
    }

    /**
     * Opens the course details screen in the exercise mode from New_Course_Type and passes the
     * book id as a string, not a number.
     */
    private fun jump_details(item: SubjectAcquisitionBookEntity) {
        mContext.startActivity(
            Intent(
                mContext,
                NewCourseDetailsActivity::class.java
            )
                .putExtra("is_ordinary_public", New_Course_Type.习题.type)
                .putExtra("course_id", "${item.id}")
        )
    }
}
