/*
 * Shows selectable tiles of name and image, with img_Select visible only when item.isSelete is
 * true.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean
import com.evvatec.studyabroad.student.utils.GlideUtils

class GradeAdapter :
    BaseQuickAdapter<GeadeBean, BaseViewHolder>(R.layout.layout_intelligent_subject) {


    override fun convert(helper: BaseViewHolder?, item: GeadeBean?) {
        val img_subject = helper!!.getView<ImageView>(R.id.img_subject)
        val img_Select = helper.getView<ImageView>(R.id.img_Select)
        val tv_subject = helper.getView<TextView>(R.id.tv_subject)
        // Both branches set the visibility, so a recycled tile never keeps the previous item's
        // check mark, and GONE also frees its space.
        if (item!!.isSelete) {
            img_Select.visibility = View.VISIBLE
        } else {
            img_Select.visibility = View.GONE
        }
        // An id of -1 marks the 全部 entry, which ignores name and img and shows the launcher icon
        // through loadPiccircle instead.
        if (item.id != -1) {
            tv_subject.setText(item.name)
            //Glide 请求图片
            GlideUtils.loadPic(mContext, item.img, img_subject)
        } else {
            tv_subject.setText("全部")
            GlideUtils.loadPiccircle(mContext, R.mipmap.ic_launcher, img_subject)
        }

    }
}
