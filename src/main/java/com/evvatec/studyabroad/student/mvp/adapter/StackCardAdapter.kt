/*
 * Shows hot-advice entries as image-only cards, loading each entry's banner URL into the card's
 * image view through GlideUtils. No text or click handling is bound here.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean
import com.evvatec.studyabroad.student.utils.GlideUtils

class StackCardAdapter : BaseQuickAdapter<HotAdviceListBean, BaseViewHolder>(R.layout.item_stack_card) {
    override fun convert(helper: BaseViewHolder?, item: HotAdviceListBean) {
        GlideUtils.loadPic(mContext, item.banner, helper!!.getView<View>(R.id.img_item) as ImageView)
    }
}
