/*
 * Shows each tag of a small-class entry as a single text row, writing the tag's name into tv_tag.
 * Nothing else is bound, and no click handling is set here.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean

class TagBeanAdapter :
    BaseQuickAdapter<SmallClassesBean.tagBean, BaseViewHolder>(R.layout.item_famous_teacher_tagbean) {

    override fun convert(
        helper: BaseViewHolder?,
        item: SmallClassesBean.tagBean
    ) {
        helper!!.setText(R.id.tv_tag, item.name)


    }
}
