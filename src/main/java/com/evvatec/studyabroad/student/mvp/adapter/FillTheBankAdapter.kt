/*
 * Lists each fill-in-the-blank answer with a 1-based number and its content. Each row is marked
 * 回答正确 or 回答错误, with the matching color and icon, by comparing content against
 * fill_in_the_blank_for_Own_answer.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeEntity
import com.evvatec.studyabroad.student.utils.GlideUtils

class FillTheBankAdapter :
    BaseQuickAdapter<DailyPracticeEntity.ListBean.SubjectBean.AnswerBean, BaseViewHolder>(R.layout.item_fill_the_bank) {


    override fun convert(helper: BaseViewHolder, item: DailyPracticeEntity.ListBean.SubjectBean.AnswerBean) {
        // adapterPosition is 0-based, so the first row reads "1." followed by item.content.
        helper.setText(R.id.fill_bank_correct_answer, (helper.adapterPosition+1).toString()+"."+item.content)
        val Reply = helper.getView<TextView>(R.id.fill_bank_Reply)
        val img_Reply = helper.getView<ImageView>(R.id.fill_bank_img_Reply)
        // Both strings are trimmed and compared ignoring case, so " Paris " against "paris" counts
        // as correct; the !! means a null on either side throws instead of counting as wrong.
        if(item.content!!.trim().toString().equals(item.fill_in_the_blank_for_Own_answer!!.trim().toString(),
                ignoreCase = true)){
            Reply.text="回答正确"
            Reply.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
            GlideUtils.loadPic(mContext, R.mipmap.icon_xz_bg_new, img_Reply)
        }else{
            Reply.text="回答错误"
            Reply.setTextColor(mContext.resources.getColor(R.color.color_de1d13))
            GlideUtils.loadPic(mContext, R.mipmap.icon_wrong, img_Reply)
        }


    }
}
