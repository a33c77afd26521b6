/*
 * Binds each SubjectEntity to a tile with its name and image, showing the img_xz mark only when
 * state equals 1; setVisible hides it as INVISIBLE, so the tile keeps its size either way.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity
import com.evvatec.studyabroad.student.utils.GlideUtils

class HobbyAdapter: BaseQuickAdapter<SubjectEntity, BaseViewHolder>(R.layout.item_hobby)
{
    override fun convert(helper: BaseViewHolder?, item: SubjectEntity)
    {

        helper!!.setVisible(R.id.img_xz,item.state == 1)
        helper.setText(R.id.name,item.name)
        GlideUtils.loadPic(mContext,item.img,helper.getView(R.id.img),R.mipmap.logo)

    }
}
