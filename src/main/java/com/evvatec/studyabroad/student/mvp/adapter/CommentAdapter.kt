/*
 * Fills a comment row with author name, avatar, text, time and like count, shows the delete action
 * only on the signed-in user's own comments, and styles the like icon and count by is_like. Report
 * clicks are handled here, sending users who are not logged in to LoginActivity and the rest to
 * ReportActivity with the comment id. Delete, comment, like icon and like count clicks are only
 * registered with the base adapter, so the screen that owns it must handle them through its
 * child-click listener.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.CommentBeanTwo
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.ReportActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.view.CircleImageView

class CommentAdapter : BaseQuickAdapter<CommentBeanTwo, BaseViewHolder>(R.layout.item_primary_class_comment_new) {

    override fun convert(helper: BaseViewHolder?, item: CommentBeanTwo) {
        val imgView = helper!!.getView<CircleImageView>(R.id.imgView)
        val report = helper.getView<TextView>(R.id.report_tv)
        val delete = helper.getView<TextView>(R.id.delete_tv)
        val comment = helper.getView<ImageView>(R.id.comment_img)
        val like = helper.getView<ImageView>(R.id.like_img)
        val likeNum = helper.getView<TextView>(R.id.like_number_tv)
        //name_tv content_tv time_tv
        helper.setText(R.id.name_tv, item.user_nickname)
        helper.setText(R.id.content_tv, item.content)
        helper.setText(R.id.time_tv, item.created_time)
        helper.setText(R.id.like_number_tv, item.like_num)
        GlideUtils.loadPiccircle(mContext, item!!.user_avatar, imgView, R.mipmap.ic_remote_mute_default_profile)
        //只有自己的评论显示删除
        var loginUserInfo = LoginUserInfoUtils.getLoginUserInfoBean()
        // The numeric user_id is turned into a string by concatenation so that, for example, id 42
        // matches item.user_id "42".
        if (TextUtils.equals("" + loginUserInfo.user_id, item.user_id)) {
            delete.visibility = View.VISIBLE
        } else {
            delete.visibility = View.GONE
        }
        //是否赞过
        if (TextUtils.equals("0", item.is_like)) {
            like.setImageResource(R.mipmap.icon_class_detail_comment_praise)
            likeNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_939393))
        } else {
            like.setImageResource(R.mipmap.icon_class_detail_comment_praise_sure)
            likeNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_36C493))
        }
        // Login is checked when the click happens, not at bind time, so a user who logs in after
        // the row was drawn goes straight to the report screen.
        report.setOnClickListener {
            if (!LoginUserInfoUtils.isLogin()) {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                return@setOnClickListener
            }
            val intent = Intent(mContext, ReportActivity::class.java)
            intent.putExtra("class_comment_id", item!!.id)
            mContext.startActivity(intent)
        }
        // These ids reach the adapter's child-click listener together with the row position.
        helper.addOnClickListener(R.id.delete_tv)
        helper.addOnClickListener(R.id.comment_img)
        helper.addOnClickListener(R.id.like_img)
        helper.addOnClickListener(R.id.like_number_tv)
    }
}
