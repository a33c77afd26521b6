/*
 * Binds each purchasable SKU option to a tile showing its price and class-hour count, styled by
 * its is_select flag. The adapter never changes that flag, so callers set it and refresh the list.
 * A courseType of "2" adds a minimum-enrolment line to every tile.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseCourseDetailsEntity

/**
 * courseType is set once per adapter, so every tile follows the same rule for the offer_course
 * line.
 */
class BottomClassHourAdapter(var courseType: String) : BaseQuickAdapter<PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean, BaseViewHolder>(R.layout.item_bottom_class_hour) {
    override fun convert(helper: BaseViewHolder?, item: PurchaseCourseDetailsEntity.CourseManagementBean.SkuAttrBean?) {
        helper!!.setText(R.id.tv_price, "￥" + item!!.sku_price.toDouble())
        helper.setText(R.id.tv_class_hour, item.sku_class_hour + "课时")
        // The offer_course line is only ever made visible here. For other course types, it keeps
        // the visibility set in the layout.
        if (courseType == "2") {
            helper.setText(R.id.offer_course, "最低" + item.number_people + "人开班")
            helper.getView<TextView>(R.id.offer_course).visibility = View.VISIBLE
        }
        // Both branches set the background and all three text colours, so a recycled tile never
        // keeps the previous tile's selected or unselected styling.
        if (item.isIs_select()) {
            helper.getView<LinearLayout>(R.id.ll_class).background = ContextCompat.getDrawable(mContext, R.drawable.bottom_class_hour_true)
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.white))
            helper.setTextColor(R.id.tv_class_hour, ContextCompat.getColor(mContext, R.color.white))
            helper.setTextColor(R.id.offer_course, ContextCompat.getColor(mContext, R.color.white))
        } else {
            helper.getView<LinearLayout>(R.id.ll_class).background = ContextCompat.getDrawable(mContext, R.drawable.bottom_class_hour_false)
            helper.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, R.color.red_color))
            helper.setTextColor(R.id.tv_class_hour, ContextCompat.getColor(mContext, R.color.color_9b9b9b))
            helper.setTextColor(R.id.offer_course, ContextCompat.getColor(mContext, R.color.color_9b9b9b))
        }
    }

}
