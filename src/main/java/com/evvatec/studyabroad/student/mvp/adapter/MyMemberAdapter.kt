/*
 * Binds a membership plan option. The background depends on is_check, the plan label comes from
 * MemberTariff_Type.getByValue(item.status), and the savings and per-month price lines are shown
 * only for positive amounts.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.MemberTariff_Type
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberEntity

class MyMemberAdapter:BaseQuickAdapter<MyMemberEntity,BaseViewHolder>(R.layout.item_my_member) {
    override fun convert(helper: BaseViewHolder?,item:MyMemberEntity) {
        var stx_check=helper!!.getView<RelativeLayout>(R.id.stx_check)
        // The green drawable marks the checked option and the gary drawable marks the rest, so the
        // host toggles selection by changing is_check and rebinding.
        stx_check.background=if (item.is_check) mContext.resources.getDrawable(R.drawable.my_member_green)
        else mContext.resources.getDrawable(R.drawable.my_member_gary)
        helper.setText(R.id.kai_type, MemberTariff_Type.getByValue(item.status).toString())
        var youhui=helper.getView<TextView>(R.id.youhui)
        var month_price=helper.getView<TextView>(R.id.month_price)
        var tv_current_price=helper.getView<TextView>(R.id.tv_current_price)

        // A zero or negative province_price hides the savings line with INVISIBLE rather than
        // GONE, keeping its space so the rows stay the same height.
        if (item.province_price>0){
            youhui.text="下单立省￥${item.province_price}"
            youhui.visibility=View.VISIBLE
        }else{
            youhui.visibility=View.INVISIBLE
        }
        // The same rule applies to month_price: a value of 0 hides the line but still reserves its
        // space.
        if (item.month_price>0){
            month_price.text="(￥${item.month_price}/月)"
            month_price.visibility=View.VISIBLE
        }else{
            month_price.visibility=View.INVISIBLE
        }
        tv_current_price.setText("¥${item.current_price}")
    }
}
