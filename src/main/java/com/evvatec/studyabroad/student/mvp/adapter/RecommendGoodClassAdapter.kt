/*
 * Supplies rows inflated from item_recommend_good_class. convert binds nothing, so every row shows
 * the layout's static content whatever string it holds.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R

class RecommendGoodClassAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_recommend_good_class) {

    override fun convert(helper: BaseViewHolder?, item: String) {
    }
}
