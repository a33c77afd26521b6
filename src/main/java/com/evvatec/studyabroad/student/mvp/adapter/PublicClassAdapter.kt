/*
 * Binds FreeAuditionEntity items to item_open_class cards for public courses. Three constructor
 * flags apply to every row: is_Fillet sets a fixed width, rounded corners and a shadow,
 * is_have_time shows the date, and is_Whether_compulsorily_skip_public_classes picks the detail
 * page type. convert fills the cover, title, date and purchase count. A first-match branch chain
 * over price, member_price and their totals then picks the price text and colours. Finally convert
 * sets a click that opens NewCourseDetailsActivity.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.model.entity.FreeAuditionEntity
import com.evvatec.studyabroad.student.mvp.ui.activity.NewCourseDetailsActivity
import com.evvatec.studyabroad.student.utils.DisplayUtil
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.helper.RBaseHelper

/**
 * 公开课适配器
 */
class PublicClassAdapter(var is_Fillet: Boolean, var is_have_time: Boolean=true,var is_Whether_compulsorily_skip_public_classes:Boolean=true) :
    BaseQuickAdapter<FreeAuditionEntity, BaseViewHolder>(R.layout.item_open_class) {


    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder?, item: FreeAuditionEntity) {
        GlideUtils.loadPic(mContext, item!!.cover_plan,helper!!.getView(R.id.img_ban))
        helper.setText(R.id.class_name, item!!.title)
        helper.setVisible(R.id.time,is_have_time)
        // start_time is shown as given; otherwise created_time is read as seconds and multiplied
        // by 1000 into milliseconds, so "1600000000" becomes 1600000000000 before yyyy-MM-dd
        // formatting; with both empty the date is blank.
        var time_str: String? = ""
        if (!TextUtils.isEmpty(item.start_time)){
            time_str=item.start_time
        }else if (!TextUtils.isEmpty(item.created_time)){
            time_str=TimeUtils.millis2String(java.lang.Long.parseLong(item.created_time!!) * 1000, "yyyy-MM-dd")
        }
        helper.setText(R.id.time,time_str)

        val soldOut = helper.getView<TextView>(R.id.sold_out)
        // INVISIBLE keeps the layout aligned when no purchase count exists; otherwise it appends
        // "人已购买" to the count.
        if (TextUtils.isEmpty(item.number_appointments)){
            soldOut.visibility=View.INVISIBLE
        }else{
            soldOut.visibility=View.VISIBLE
            soldOut.text=item.number_appointments+"人已购买"
        }
        val tv_price = helper.getView<TextView>(R.id.tv_price)
        val tv_central = helper.getView<TextView>(R.id.tv_central)
        val tv_free = helper.getView<TextView>(R.id.tv_free)
        val ll_main= helper.getView<RLinearLayout>(R.id.ll_main)
        tv_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //设置中划线
        //设置圆角是圆角

        if (is_Fillet) {
            // is_Fillet is fixed per adapter, so every row takes this branch or none, and recycled
            // rows never need it undone.
            val layoutParams =
                LinearLayout.LayoutParams(DisplayUtil.getScreenWidth() - DisplayUtil.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT)
            ll_main.layoutParams = layoutParams
            // This local helper hides the BaseViewHolder helper only inside this block; after it,
            // helper means the view holder again.
            val helper: RBaseHelper = ll_main.getHelper()
            helper.setCornerRadius(10f)
            ll_main.getHelper().setShadowRadius(15)
            ll_main.getHelper().setShadowColor(mContext.resources.getColor(R.color.color_cccccc))
            // setPadding takes raw pixels, not dp.
            ll_main.setPadding(8, 7, 8, 10)
        }

        // Branches are tested in order and the first match wins; a positive pair in either the
        // per-item or the total prices picks this one, showing the larger of each pair in gold.
        if (item!!.price > 0 && item!!.member_price > 0 ||
            item!!.total_price>0&&item!!.total_member_price>0) {
            tv_price.visibility = View.VISIBLE
            tv_central.visibility = View.VISIBLE
            tv_price.text =  "¥"+if (item.total_price>item.price)
                item.total_price.toString() else item.price.toString()
            tv_free.text = if (item.total_member_price>item.member_price)
                item.total_member_price.toString() else item.member_price.toString()
            tv_free.setTextColor(mContext!!.resources!!.getColor(R.color.color_f9cf7e))

        } else if ((item!!.price > 0 && item!!.member_price == 0.0) ||
                   (item!!.total_price>0&&item!!.total_member_price==0.0)) {
            tv_price.visibility = View.VISIBLE
            tv_central.visibility = View.GONE
            tv_price.text = "¥"+if (item.total_price>item.price)
                item.total_price.toString() else item.price.toString()
            tv_free.text = "会员免费"
            tv_free.setTextColor(mContext!!.resources!!.getColor(R.color.color_81d2a1))
        }  else if ((item!!.price <= 0 && item!!.member_price <= 0)&&
                    (item!!.total_price<=0&&item!!.total_member_price<=0)) {
            tv_price.visibility = View.INVISIBLE
            tv_central.visibility = View.GONE
            tv_price.text = "¥"+if (item.total_price>item.price)
                item.total_price.toString() else item.price.toString()
            tv_free.text = "免费"
            tv_free.setTextColor(mContext!!.resources!!.getColor(R.color.color_81d2a1))
        } else if ((item!!.member_price < 0 && item!!.price > 0)||
                   (item!!.total_price > 0&&item!!.total_member_price<0)) {
            tv_price.visibility = View.INVISIBLE
            tv_central.visibility = View.GONE
            tv_price.text = "¥"+if (item.total_price>item.price)
                item.total_price.toString() else item.price.toString()
            tv_free.text = "¥"+if (item.total_price>item.price)
                item.total_price.toString() else item.price.toString()
            tv_free.setTextColor(mContext!!.resources!!.getColor(R.color.color_81d2a1))
        } else{
            tv_price.visibility = View.VISIBLE
            tv_central.visibility = View.VISIBLE

            tv_price.text = "¥"+if (item.total_price>item.price)
                item.total_price.toString() else item.price.toString()

            tv_free.text = if (item.total_member_price>item.member_price)
                item.total_member_price.toString() else item.member_price.toString()

            tv_free.setTextColor(mContext!!.resources!!.getColor(R.color.color_f9cf7e))
        }


        // The page type is 普通课程 only when forced skipping is off and class_type is 1, otherwise
        // 公开课程; course_id uses id, or class_id when id is empty.
        helper.getView<RLinearLayout>(R.id.ll_main).setOnClickListener {
            mContext.startActivity(
                Intent(mContext, NewCourseDetailsActivity::class.java)
                    .putExtra("is_ordinary_public", if (!is_Whether_compulsorily_skip_public_classes&&item.class_type==1){
                        New_Course_Type.普通课程.type
                    }else{
                        New_Course_Type.公开课程.type
                    } )
                    .putExtra("course_id",if (TextUtils.isEmpty(item.id)){
                        item.class_id
                    }else{
                        item.id.toString()
                    })
            )
        }


    }

}
