/*
 * Binds one SmallClassesBean to a teacher card: avatar, name, sold count, a joined subject list
 * and a nested tag list. Each bind sets up the row's tag RecyclerView through RefreshUtils and
 * gives it a fresh TagBeanAdapter fed from item.tag.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.support.v7.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.makeramen.roundedimageview.RoundedImageView

class TeacherDetailsAdapter : BaseQuickAdapter<SmallClassesBean, BaseViewHolder>(R.layout.item_famous_teacher) {

    override fun convert(helper: BaseViewHolder?, item: SmallClassesBean ) {
        // helper is forced non-null here, so a null holder throws before any view is set.
        GlideUtils.loadPic(mContext, item.head_pic, helper!!.getView<RoundedImageView>(R.id.teacher_avatar))
        helper.setText(R.id.teacher_name, item.name)
        helper.setText(R.id.tv_sell_num, "已售" + item.sell_num + "课")
        var subjects = ""
        if (item.subject != null) {
            for (i in 0 until item.subject!!.size) {
                subjects += item.subject!![i].name + "　|　"
            }
        }
        // Drop the trailing separator
        if (subjects.isNotEmpty()) {
            subjects = subjects.substring(0, subjects.length - 3)
        }
        helper.setText(R.id.teachering_class, subjects)
        val rv = helper.getView<RecyclerView>(R.id.rv_tag)
        RefreshUtils.initList(mContext, rv, 0, 2, R.color.white)
        val adapter = TagBeanAdapter()
        rv.adapter = adapter
        adapter.setNewData(item.tag)
    }
}
