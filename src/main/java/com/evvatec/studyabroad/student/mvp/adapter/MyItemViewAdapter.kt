/*
 * Builds the entry grid of a personal page, where each MyItemBean supplies an icon, a title and a
 * type code. A click on an entry first checks login and sends logged-out users to LoginActivity.
 * Otherwise the type code is mapped to the matching screen. The courseware entry also depends on
 * the user set through set_user, which is read when the click happens, not when the row is bound.
 */
package com.evvatec.studyabroad.student.mvp.adapter

import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.MyView_Type
import com.evvatec.studyabroad.student.mvp.adapter.bean.MyItemBean
import com.evvatec.studyabroad.student.mvp.model.entity.User
import com.evvatec.studyabroad.student.mvp.ui.activity.AllOrderActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.CouponActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.IntegralTaskActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.LoginActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.MyCoursewareActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.MyFavoriteActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.MyQuestionBankActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.NewMssageActivity
import com.evvatec.studyabroad.student.mvp.ui.activity.ToLearnActivity
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.view.MyItemImageview

class MyItemViewAdapter:BaseQuickAdapter<MyItemBean,BaseViewHolder>(R.layout.item_my_item_view) {
    /**
     * Stays null until set_user is called; while null, the courseware entry always shows the toast
     * instead of opening.
     */
    var user: User? = null

    /**
     * Changing the user does not rebind rows, but existing click listeners see the new value on
     * their next click because they read the field lazily.
     */
    fun set_user(user: User) {
        this.user = user
    }
    override fun convert(helper: BaseViewHolder?,item: MyItemBean) {
        var My_item=helper!!.getView<MyItemImageview>(R.id.My_item)
        My_item.apply {
            setimg(item.item_img)
            setTitle(item.item_name)
            // The listener is replaced on every bind, so a recycled view always acts on its
            // current item.
            setOnClickListener {
                // The login check runs before any type dispatch, so no target screen is opened for
                // a logged-out user.
                if (!LoginUserInfoUtils.isLogin()){
                    mContext.startActivity(Intent(mContext,LoginActivity::class.java))
                    return@setOnClickListener
                }
                if (item.type == MyView_Type.我的题库.type) {//我的题库
                    mContext.startActivity(Intent(mContext, MyQuestionBankActivity::class.java))
                } else if (item.type == MyView_Type.去学习.type) {//去学习
                    mContext.startActivity(Intent(mContext, ToLearnActivity::class.java))
                } else if (item.type == MyView_Type.我的课件.type) {//我的课件
                    // Only is_oto equal to 1 opens the courseware screen; any other value, or a
                    // missing user, shows a short toast.
                    if (user != null && user!!.is_oto==1){
                        mContext.startActivity(Intent(mContext, MyCoursewareActivity::class.java))
                    }else{
                        ToastUtils.showShort(mContext, "线上学生暂无课件")
                    }
                } else if (item.type == MyView_Type.优惠券.type) {//优惠券
                    mContext.startActivity(Intent(mContext, CouponActivity::class.java))
                } else if (item.type == MyView_Type.积分任务.type) {//积分任务
                    mContext.startActivity(Intent(mContext, IntegralTaskActivity::class.java))
                } else if (item.type == MyView_Type.全部订单.type) {//全部订单
                    mContext.startActivity(Intent(mContext, AllOrderActivity::class.java))
                } else if (item.type == MyView_Type.我的收藏.type) {//我的收藏
                    mContext.startActivity(Intent(mContext, MyFavoriteActivity::class.java))
                } else if (item.type == MyView_Type.我的消息.type) {//我的消息
                    mContext.startActivity(Intent(mContext, NewMssageActivity::class.java))
                }
            }
        }
    }
}
