/*
 * Binds each class-session bean to an item_chang_class row, showing its name, its 课时 count and a
 * start time formatted from a seconds timestamp, plus a checkbox icon. Rows whose status is above
 * 1 are greyed and always show the empty box, while the rest use dark text and follow isChecked.
 * The adapter reads isChecked but never sets it, so the code that toggles selection must update
 * the bean and refresh the row.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.utils.GlideUtils

class ChangeClassAdapter :
        BaseQuickAdapter<NewIndextodayclassBean, BaseViewHolder>(R.layout.item_chang_class) {


    override fun convert(helper: BaseViewHolder, item: NewIndextodayclassBean) {
        val tv_jie_num = helper.getView<TextView>(R.id.tv_jie_num)
        val time = helper.getView<TextView>(R.id.time)
        val img_choice = helper.getView<ImageView>(R.id.img_choice)
        tv_jie_num.text = item.name
        // start_time holds seconds, so it is multiplied by 1000 for milliseconds; for example
        // "1600000000" becomes 1600000000000 ms before it is printed as yyyy.MM.dd HH:mm.
        time.text = "【${item.class_time}课时】上课时间：${
        TimeUtils.millis2String(
            item.start_time!!.toLong() * 1000,
            "yyyy.MM.dd HH:mm"
        )
        }"

        // status is a string parsed each bind: "2" or higher gets the greyed, unchecked look
        // whatever isChecked says, while "0" and "1" take the normal branch.
        if (item.status!!.toInt() > 1) {
            tv_jie_num.setTextColor(mContext.resources.getColor(R.color.color_999999))
            time.setTextColor(mContext.resources.getColor(R.color.color_999999))
            GlideUtils.loadPic(mContext, R.mipmap.icon_choicebox_no, img_choice)
        } else {

            tv_jie_num.setTextColor(mContext.resources.getColor(R.color.color_282C2F))
            time.setTextColor(mContext.resources.getColor(R.color.color_282C2F))
            // Both branches set text colors and the icon every time, because recycled rows would
            // otherwise keep the previous item's look.
            if (item.isChecked) {
                GlideUtils.loadPic(mContext, R.mipmap.icon_choicebox_choice, img_choice)
            } else {
                GlideUtils.loadPic(mContext, R.mipmap.icon_choicebox_no, img_choice)
            }
        }

    }


}
