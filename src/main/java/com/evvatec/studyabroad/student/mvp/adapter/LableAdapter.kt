/*
 * Shows each label string as a tag whose text color and background depend on its exact text.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R

class LableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_lable) {

    override fun convert(helper: BaseViewHolder, item: String) {

        val tv_discounts = helper.getView<TextView>(R.id.tv_discounts)

        tv_discounts.text = item

        // Only the exact string 有优惠 gets color_de1d13 and item_search_details_rv2. Any other text,
        // including one with extra spaces, gets color_81d2a1 and item_search_details_rv. Both
        // branches reset the style, so recycled rows are restyled.
        when (item) {
            "有优惠" -> {
                tv_discounts.setTextColor(mContext.resources.getColor(R.color.color_de1d13))

                tv_discounts.background = mContext.resources.getDrawable(R.drawable.item_search_details_rv2)
            }

            else -> {
                tv_discounts.setTextColor(mContext.resources.getColor(R.color.color_81d2a1))
                tv_discounts.setBackgroundResource(R.drawable.item_search_details_rv)
            }
        }

    }
}
