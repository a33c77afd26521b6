/*
 * Adapter for item_search_new_item rows whose convert ignores its string item. Each row shows only
 * the layout's static content.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R

class SearchNewItemAdapter() :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_new_item){
    override fun convert(helper: BaseViewHolder?, item: String?) {

    }
}
