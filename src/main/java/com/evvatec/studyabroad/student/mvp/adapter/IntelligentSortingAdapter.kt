/*
 * Renders each sorting option's name, with item.isCheck_not choosing between color_36C493 with
 * icon_xz and color_666666 with icon_wxz.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.IntellgentSortingBean

class IntelligentSortingAdapter :
    BaseQuickAdapter<IntellgentSortingBean, BaseViewHolder>(R.layout.layout_intelligent_sorting) {


    override fun convert(helper: BaseViewHolder?, item: IntellgentSortingBean?) {

        val name = helper!!.getView<TextView>(R.id.intelligent_name)
        val image = helper.getView<ImageView>(R.id.intellgent_img)
        name.text = item!!.sortingname
        // Both branches set the color and the icon on every bind, so a recycled row never shows
        // the check state of the item it held before.
        if (item.isCheck_not) {
           name.setTextColor(mContext.resources.getColor(R.color.color_36C493))
            Glide.with(mContext).load(R.mipmap.icon_xz).into(image)
        } else {
            name.setTextColor(mContext.resources.getColor(R.color.color_666666))
            Glide.with(mContext).load(R.mipmap.icon_wxz).into(image)
        }


    }
}
