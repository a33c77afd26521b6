/*
 * Shows a selectable title tile, where the item's check flag picks the tile's background and
 * whether the select mark appears. Both branches set both views, so a recycled tile never keeps
 * the look of a previous item.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.TeacherImpressionBean

class TeacherImpressionAdapter :
    BaseQuickAdapter<TeacherImpressionBean, BaseViewHolder>(R.layout.item_present_class) {

    override fun convert(helper: BaseViewHolder?, item: TeacherImpressionBean) {
        // helper is forced non-null, so a null holder throws.
        val all_rl = helper!!.getView<RelativeLayout>(R.id.all_rl)
        val img_select = helper.getView<ImageView>(R.id.img_select)
        helper.setText(R.id.class_name, item.title)
        if (item.check) {
            all_rl.setBackgroundResource(R.drawable.bg_item_present_class_4_81d2a1)
            img_select.visibility = View.VISIBLE
        } else {
            all_rl.setBackgroundResource(R.drawable.bg_item_present_class_4_f5f5f5)
            img_select.visibility = View.GONE
        }

    }

}
