/*
 * Binds a coupon entity to an item_coupon card showing the amount, a type label from Coupon_Type,
 * the usage note and a validity range built from two seconds timestamps. status picks one of three
 * looks. Status 0 shows the tv_shiyong button on the bg_dsy background in dark text. Status 1
 * hides the button and overlays img_ysy on the grey bg_ysy background. Any other value uses the
 * same grey look with img_ygq. Only tv_shiyong is registered for child clicks, and it is visible
 * only for status 0.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Coupon_Type
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.view.AutoScaleTextView
import com.ruffian.library.widget.RTextView

class CouponAdapter : BaseQuickAdapter<PopUpCouponEntity, BaseViewHolder>(R.layout.item_coupon) {

    override fun convert(helper: BaseViewHolder?, item: PopUpCouponEntity) {
        val layout = helper!!.getView<ConstraintLayout>(R.id.cl_all)
        val fuhao = helper.getView<TextView>(R.id.fuhao)
        val shuoming = helper.getView<TextView>(R.id.shuoming)
        val time = helper.getView<TextView>(R.id.coupon_time)

        val tvPrice = helper.getView<AutoScaleTextView>(R.id.tv_price)
        val tvCouponType = helper.getView<TextView>(R.id.tv_coupon_type)
        val imgType = helper.getView<ImageView>(R.id.img_type)

        val tvShiyong = helper.getView<RTextView>(R.id.tv_shiyong)

        // The amount goes through toInt before display, so the card never shows a decimal part.
        tvPrice.text = item.reduce.toInt().toString()
        // The label is the toString of whatever Coupon_Type.getByValue returns for item.type.
        tvCouponType.text = Coupon_Type.getByValue(item.type).toString()

        shuoming.text = "使用说明：${item!!.explain}"

        // Both bounds are seconds times 1000; for example start 1600000000 and end 1602592000
        // print as two yyyy.MM.dd dates joined by a hyphen, with no time of day.
        time.text = "${TimeUtils.millis2String(item!!.start_time!!.toLong() * 1000, "yyyy.MM.dd")}-${
        TimeUtils.millis2String(
            item.end_time!!.toLong() * 1000,
            "yyyy.MM.dd"
        )
        }"

        // Each comparison parses the status string again; each branch sets visibility, background
        // and all three colors, so recycled cards don't keep an old state.
        if (item.status!!.toInt() == 0) {

            tvShiyong.visibility = View.VISIBLE
            imgType.visibility = View.GONE
            layout.background = mContext.getDrawable(R.mipmap.bg_dsy)
            fuhao.setTextColor(mContext.resources.getColor(R.color.color_282C2F))
            tvPrice.setTextColor(mContext.resources.getColor(R.color.color_282C2F))
            tvCouponType.setTextColor(mContext.resources.getColor(R.color.color_282C2F))
        } else if (item.status!!.toInt() == 1) {
            tvShiyong.visibility = View.GONE
            imgType.visibility = View.VISIBLE
            GlideUtils.loadPic(mContext, R.mipmap.img_ysy, imgType)
            layout.background = mContext.getDrawable(R.mipmap.bg_ysy)
            fuhao.setTextColor(mContext.resources.getColor(R.color.color_9b9b9b))
            tvPrice.setTextColor(mContext.resources.getColor(R.color.color_9b9b9b))
            tvCouponType.setTextColor(mContext.resources.getColor(R.color.color_9b9b9b))
        } else {
            tvShiyong.visibility = View.GONE
            imgType.visibility = View.VISIBLE
            GlideUtils.loadPic(mContext, R.mipmap.img_ygq, imgType)
            layout.background = mContext.getDrawable(R.mipmap.bg_ysy)
            fuhao.setTextColor(mContext.resources.getColor(R.color.color_9b9b9b))
            tvPrice.setTextColor(mContext.resources.getColor(R.color.color_9b9b9b))
            tvCouponType.setTextColor(mContext.resources.getColor(R.color.color_9b9b9b))
        }

        // This is registered on every bind, but for statuses other than 0 the button is GONE and
        // cannot receive clicks.
        helper.addOnClickListener(R.id.tv_shiyong)
    }

}
