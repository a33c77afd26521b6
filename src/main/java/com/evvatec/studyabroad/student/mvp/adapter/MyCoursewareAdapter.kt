/*
 * Binds a courseware row by showing its name, its create_time string exactly as received, and a
 * cover image loaded from img_url through GlideUtils.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.MyCoursewareEntity
import com.evvatec.studyabroad.student.utils.GlideUtils

class MyCoursewareAdapter:BaseQuickAdapter<MyCoursewareEntity,BaseViewHolder>(R.layout.item_mycourseware) {
    override fun convert(helper: BaseViewHolder?, item: MyCoursewareEntity) {
        helper!!.setText(R.id.tv_title_kejian,item.name)
        helper.setText(R.id.tv_time_kejian,item.create_time)
        GlideUtils.loadPic(mContext,item.img_url,helper.getView<ImageView>(R.id.img_cover))
    }
}
