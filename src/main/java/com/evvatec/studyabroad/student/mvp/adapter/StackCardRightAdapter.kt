/*
 * Binds each HotAdviceListBean into an item_stack_card card. BaseQuickAdapter calls convert once
 * per card, and convert hands the item's banner to GlideUtils.loadPic with that card's img_item
 * view.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean
import com.evvatec.studyabroad.student.utils.GlideUtils

/**
 * The right-hand stack of hot-advice cards: each card shows its banner image.
 */
class StackCardRightAdapter : BaseQuickAdapter<HotAdviceListBean, BaseViewHolder>(R.layout.item_stack_card) {
    override fun convert(helper: BaseViewHolder, item: HotAdviceListBean) {
        GlideUtils.loadPic(mContext, item.banner, helper.getView<ImageView>(R.id.img_item))
    }
}
