/*
 * Binds each wrong-question summary row in a list built on BaseQuickAdapter, inflating
 * item_wrong_topic_set for every row. For each WrongQuestionsEntity, convert writes the title with
 * its count, rounds the row's corners, and then picks an icon and a background tint from
 * topic_type. The row state depends only on the item passed in, with nothing kept between calls.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.graphics.Color
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Question_Type
import com.evvatec.studyabroad.student.mvp.model.entity.WrongQuestionsEntity
import com.evvatec.studyabroad.student.view.AutoScaleTextView
import com.ruffian.library.widget.RLinearLayout

/**
 * The empty constructor leaves the list empty. Rows come from the data that BaseQuickAdapter is
 * given later.
 */
class WrongQuestionsAdapter() : BaseQuickAdapter<WrongQuestionsEntity, BaseViewHolder>(R.layout.item_wrong_topic_set) {
    /**
     * A topic_type that matches none of the branches below clears the icon and makes the
     * background transparent.
     */
    override fun convert(helper: BaseViewHolder, item: WrongQuestionsEntity) {
        var rrl = helper.getView<RLinearLayout>(R.id.rlll)
        var content_tv = helper.getView<AutoScaleTextView>(R.id.content_tv)
        var img = helper.getView<ImageView>(R.id.img)
        // For a title of "Grammar" and a quantity of 5, this shows "Grammar(5)".
        content_tv.text = item.title + "(" + item.quantity + ")"
        // The radius is set on every bind, so each row has the same corners whichever item it
        // showed before.
        rrl.helper.setCornerRadius(16f)
        // Only the first branch whose Question_Type type equals topic_type runs. The order of the
        // checks matters only if two types share a value.
        if (item.topic_type == Question_Type.单选题.type) {
            img.setImageResource(R.mipmap.icon_dxt)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#D3F8FF"))
        } else if (item.topic_type == Question_Type.多选题.type) {
            img.setImageResource(R.mipmap.icon_duoxt)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#F5EDFF"))
        } else if (item.topic_type == Question_Type.不定向选择题.type) {
            img.setImageResource(R.mipmap.icon_bdxxzt)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#F9FDE4"))
        } else if (item.topic_type == Question_Type.判断题.type) {
            img.setImageResource(R.mipmap.icon_pdt)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#FDF3E4"))
        } else if (item.topic_type == Question_Type.完形填空.type) {
            img.setImageResource(R.mipmap.icon_wxtk)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#D1FAF3"))
        } else if (item.topic_type == Question_Type.阅读理解.type) {
            img.setImageResource(R.mipmap.icon_ydlj)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#E6EFFF"))
        } else if (item.topic_type == Question_Type.填空题.type) {
            img.setImageResource(R.mipmap.icon_tkt)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#FFEDF9"))
        }else if (item.topic_type == Question_Type.简答题.type) {
            img.setImageResource(R.mipmap.icon_jdt)
            rrl.helper.setBackgroundColorNormal(Color.parseColor("#F1FFE6"))
        } else {
            img.setImageDrawable(null)
            rrl.helper.setBackgroundColorNormal(Color.TRANSPARENT)
        }
    }
}
