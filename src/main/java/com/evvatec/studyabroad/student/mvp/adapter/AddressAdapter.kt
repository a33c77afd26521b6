/*
 * Shows each User's address as one line built by joining province, city and county with no
 * separator, so "A", "B" and "C" appear as "ABC". Tapping the modify icon starts
 * AddAddressActivity from the adapter's context, with no extras added to the intent.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.User
import com.evvatec.studyabroad.student.mvp.ui.activity.AddAddressActivity

class AddressAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_address) {
    override fun convert(helper: BaseViewHolder?, item: User) {
        helper!!.setText(R.id.tv_address, item.province + item.city + item.county)
        helper.setOnClickListener(R.id.img_modify, object : View.OnClickListener {
            override fun onClick(v: View?) {
                mContext.startActivity(Intent(mContext, AddAddressActivity::class.java))
            }
        })
    }
}
