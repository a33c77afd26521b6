/*
 * Binds WorkBookEntity items to a cover, title, price block and sales count. The price block picks
 * one of four cases from price and member_price, then sets the visibility, text and colour of the
 * struck-through price, tv_central and the member price view.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.WorkBookEntity
import com.evvatec.studyabroad.student.utils.GlideUtils

class WorkBookAdapter() :
    BaseQuickAdapter<WorkBookEntity, BaseViewHolder>(R.layout.item_coursse) {
    override fun convert(helper: BaseViewHolder, item: WorkBookEntity) {
        val img_ban = helper.getView<ImageView>(R.id.img_ban)
        // Only the first cover is shown. A null or empty list passes an empty string to
        // GlideUtils.
        GlideUtils.loadPic(mContext, if (item.cover != null && item.cover!!.size>0) item.cover!![0] else "", img_ban)
        helper.setText(R.id.class_name, item.title)
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_central = helper.getView<TextView>(R.id.tv_central)
        val tv_free = helper.getView<TextView>(R.id.member_price)
        tv_price.paint.flags =
            Paint.STRIKE_THRU_TEXT_FLAG
        // A price of 0 or less with member_price above 0 falls to the last branch and looks like
        // this first one: struck price plus member price in color_f9cf7e. For example, price 0
        // with member_price 30.0 shows price 0 struck through and "30.0".
        if (item.price > 0 && item.member_price > 0.0) {
            tv_price.visibility = View.VISIBLE
            tv_central.visibility = View.VISIBLE
            tv_price.text = "¥" + item.price
            tv_free.text = item.member_price.toString()
            tv_free.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))

        } else if (item.price > 0 && item.member_price <= 0.0) {
            tv_price.visibility = View.VISIBLE
            tv_central.visibility = View.GONE
            tv_price.text = "¥" + item.price
            tv_free.text = "会员免费"
            tv_free.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
        } else if (item.price <= 0 && item.member_price <= 0.0) {
            // In the free case, INVISIBLE keeps tv_price's space, whereas
            // TeacherDetailsCourseListAdapter uses GONE for the same case.
            tv_price.visibility = View.INVISIBLE
            tv_central.visibility = View.GONE
            tv_price.text = "¥" + item.price
            tv_free.text = "免费"
            tv_free.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
        }else{
            tv_price.visibility = View.VISIBLE
            tv_central.visibility = View.VISIBLE
            tv_price.text = "¥" + item.price
            tv_free.text = item.member_price.toString()
            tv_free.setTextColor(mContext.resources.getColor(R.color.color_f9cf7e))
        }
        // The purchase count is shown for every item, including a sales_volume of zero.
        helper.setText(R.id.tv_bought, item.sales_volume.toString() + "人已购买")
    }

}
