/*
 * Binds subject choices to tiles with an icon, a name and a selection mark. isok alone decides
 * whether the mark shows. The entry with id -1 is the "全部" choice, which uses fixed text and the
 * launcher icon loaded circular instead of the item's own name and image.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean
import com.evvatec.studyabroad.student.utils.GlideUtils

class SubjectAdapter : BaseQuickAdapter<SubjectBean, BaseViewHolder>(R.layout.layout_intelligent_subject) {
    override fun convert(helper: BaseViewHolder?, item: SubjectBean?) {
        val img_subject = helper!!.getView<ImageView>(R.id.img_subject)
        val img_Select = helper.getView<ImageView>(R.id.img_Select)
        val tv_subject = helper.getView<TextView>(R.id.tv_subject)
        // The mark is shown or hidden on every bind, so a recycled tile does not keep the previous
        // subject's selection.
        if (item!!.isok) {
            img_Select.visibility = View.VISIBLE
        } else {
            img_Select.visibility = View.GONE
        }

        if (item.id != -1) {
            tv_subject.text = item.name
            GlideUtils.loadPic(
                mContext,
                item.img,
                img_subject
            )
        } else {
            tv_subject.text = "全部"
            GlideUtils.loadPiccircle(
                mContext,
                R.mipmap.ic_launcher,
                img_subject
            )
        }
    }
}
