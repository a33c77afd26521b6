/*
 * Renders each chat message as one line, nickname, a full-width colon, then content, with only the
 * nickname part tinted by the message's own color string.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.bean.socket.MsgDataEntity

class ChatWithAdapter :
    BaseQuickAdapter<MsgDataEntity, BaseViewHolder>(R.layout.item_chat_with) {

    override fun convert(helper: BaseViewHolder?, item: MsgDataEntity) {

        var mSpanString =
            SpannableString(item.nickname + "：" + item.content)
        // The span ends at the length of nickname plus colon, so for nickname "Amy" characters 0
        // to 3 are colored and the content keeps the default color.
        mSpanString.setSpan(
            ForegroundColorSpan(Color.parseColor(item.color)),
            0,
            (item.nickname + "：").length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        helper!!.setText(R.id.user_conten, mSpanString)
    }
}
