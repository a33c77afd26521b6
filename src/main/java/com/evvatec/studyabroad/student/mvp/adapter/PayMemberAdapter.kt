/*
 * Shows each PayMemberBean as an item_pay_member_type row with its name, an image built from img,
 * and a selection mark.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.PayMemberBean
import com.evvatec.studyabroad.student.utils.GlideUtils

class PayMemberAdapter  : BaseQuickAdapter<PayMemberBean, BaseViewHolder>(R.layout.item_pay_member_type) {

    override fun convert(helper: BaseViewHolder?, item: PayMemberBean) {
        helper!!.setText(R.id.tv_name,item.name)
        GlideUtils.loadPic(mContext, Integer.valueOf(item.img),helper.getView(R.id.img))
        // setVisible uses INVISIBLE rather than GONE, so unchecked rows keep the mark's space.
        helper.setVisible(R.id.seletor,item.check)

    }
}
