/*
 * Shows the user's points score and the state of each daily or one-time points task, with a button
 * on each task row that opens the screen where the task is done. Loading starts in initData, which
 * posts to the "IntegralTask_Refresh" tag. IntegralTaskRefresh, subscribed to that tag, asks the
 * presenter for the data, so any poster of the tag can trigger a reload. The result comes back
 * through handleMessage as an InteralTaskEntity. That method matches each task by name and fills
 * the matching row through set_view.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type
import com.evvatec.studyabroad.student.mvp.model.entity.InteralTaskEntity
import com.evvatec.studyabroad.student.mvp.presenter.IntegralTaskPresenter

import kotlinx.android.synthetic.main.activity_integral_task.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class IntegralTaskActivity : BaseActivity<IntegralTaskPresenter>(), IView {
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_integral_task
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The posted empty string carries no data; it only fires the refresh subscriber, so the
        // first load uses the same path as later refreshes. onClick runs right after, so the
        // buttons are wired before the data arrives.
        EventBus.getDefault().post("", "IntegralTask_Refresh")
        onClick()
    }

    /**
     * Runs for any post on this tag, including the one from initData. The Message names this
     * activity as its target, and handleMessage receives the reply.
     */
    @Subscriber(tag = "IntegralTask_Refresh")
    fun IntegralTaskRefresh(str: String) {
        mPresenter.get_integral(Message.obtain(this, "msg"))
    }

    /**
     * Holds the most recent task data and is replaced on every reply with what 0. Until the first
     * reply it is null.
     */
    var interaltaskentity: InteralTaskEntity? = null
    /**
     * Listeners are set once and are not changed by handleMessage. A finished task's button is
     * blocked only because set_view disables it.
     */
    fun onClick() {
        back_iv.setOnClickListener {
            finish()
        }
        jump_member.setOnClickListener {//跳转到会员页面
            startActivity(Intent(this@IntegralTaskActivity, MyMemberActivity::class.java))
        }
        tv_go_Points_for_sign_in.setOnClickListener {//跳转到签到页面
            startActivity(Intent(this@IntegralTaskActivity, SignActivity::class.java))
        }
        tv_go_Practice_daily.setOnClickListener {//跳转到每日一练
            // The daily practice screen gets the DailyPractice_type extra set to the 每日一练 enum's
            // type value.
            startActivity(Intent(this@IntegralTaskActivity, DailyPracticeActivity::class.java).putExtra("DailyPractice_type", DailyPractice_Type.每日一练.type))
        }
        tv_go_Share_daily_exercise.setOnClickListener {//跳转到我的题库
            startActivity(Intent(this@IntegralTaskActivity, MyQuestionBankActivity::class.java))
        }
        tv_go_Share_course.setOnClickListener {//跳转到学习页面
            startActivity(Intent(this@IntegralTaskActivity, ToLearnActivity::class.java))
        }
        // Both this row and the share-course row open ToLearnActivity.
        tv_go_Points_class.setOnClickListener {//跳转到学习页面
            startActivity(Intent(this@IntegralTaskActivity, ToLearnActivity::class.java))
        }
        tv_go_complete_material.setOnClickListener {//跳转到编辑资料页面
            startActivity(Intent(this@IntegralTaskActivity, MyProfileActivity::class.java))
        }
        tv_go_Perfect_hobbies.setOnClickListener {//跳转到完成爱好页面
            startActivity(Intent(this@IntegralTaskActivity, HobbyActivity::class.java))
        }
        tv_go_Bind_WeChat_ID.setOnClickListener {//跳转到绑定微信号页面
            startActivity(Intent(this@IntegralTaskActivity, PersonalDataActivity::class.java))
        }
    }

    /**
     * Builds the presenter for this screen from the app component taken from this context.
     */
    override fun obtainPresenter(): IntegralTaskPresenter? {
        return IntegralTaskPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    /**
     * checkNotNull throws on a null message. Otherwise the text is shown as a snackbar.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    /**
     * Only what 0 is handled; any other message is ignored. The !! on user and list throw if the
     * reply lacks either.
     */
    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                interaltaskentity = message.obj as InteralTaskEntity
                // A user status of 2 hides the jump_member entry, and the same check picks
                // bean.member over bean.ordinary in the subtitles below.
                jump_member.visibility = if (interaltaskentity!!.user!!.status == 2) View.GONE else View.VISIBLE
                user_score.text = interaltaskentity!!.user!!.score//用户积分
                // Null beans and names that match no IntegralTask_Type are skipped, which leaves
                // their rows as laid out. If two beans share a name, the later one wins because
                // each one overwrites the same views.
                for (bean in interaltaskentity!!.list!!) {
                    if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.签到得积分.type)) {
                        // For single daily tasks, times 0 gives the enabled green-outlined button
                        // with "去完成" and "今日未完成". Any other times value shows the grey, disabled
                        // "已完成" state.
                        set_view(tv_Points_for_sign_in1, tv_Points_for_sign_in2, tv_go_Points_for_sign_in,
                                "签到得积分", if (bean.times == 0) "今日未完成" else "已完成",
                                if (bean.times == 0) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times == 0) "去完成" else "已完成",
                                bean.times == 0, if (bean.times == 0) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.每日一练.type)) {
                        set_view(tv_Practice_daily1, tv_Practice_daily2, tv_go_Practice_daily,
                                "每日一练", if (bean.times == 0) "今日未完成" else "已完成",
                                if (bean.times == 0) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times == 0) "去学习" else "已完成",
                                bean.times == 0, if (bean.times == 0) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.分享每日一练.type)) {
                        set_view(tv_Share_daily_exercise1, tv_Share_daily_exercise2, tv_go_Share_daily_exercise,
                                "分享每日一练", if (bean.times == 0) "今日未完成" else "已完成",
                                if (bean.times == 0) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times == 0) "去完成" else "已完成",
                                bean.times == 0, if (bean.times == 0) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.分享课程.type)) {
                        // Repeatable task. With times 1 and frequency 3, the title is "分享课程（1/3）"
                        // and the subtitle says 3 − 1 = 2 tries remain. The button stays enabled
                        // until times equals frequency.
                        set_view(tv_Share_course1, tv_Share_course2, tv_go_Share_course,
                                "分享课程（" + bean.times + "/" + bean.frequency + "）", "每次+" + (if (interaltaskentity!!.user!!.status == 2) bean.member else bean.ordinary) + "，今日还可" + (bean.frequency - bean.times) + "次",
                                if (bean.times != bean.frequency) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times != bean.frequency) "去完成" else "已完成",
                                bean.times != bean.frequency, if (bean.times != bean.frequency) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.上课得积分.type)) {
                        // Same rule as sharing a course, but the enabled button reads "去学习". With
                        // times 3 and frequency 3, the button turns grey, disabled and "已完成", and
                        // the subtitle shows 0 tries left.
                        set_view(tv_Points_class1, tv_Points_class2, tv_go_Points_class,
                                "上课得积分（" + bean.times + "/" + bean.frequency + "）", "每次+" + (if (interaltaskentity!!.user!!.status == 2) bean.member else bean.ordinary) + "，今日还可" + (bean.frequency - bean.times) + "次",
                                if (bean.times != bean.frequency) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times != bean.frequency) "去学习" else "已完成",
                                bean.times != bean.frequency, if (bean.times != bean.frequency) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.完善资料.type)) {
                        // One-time task, so the title's denominator is fixed at 1 whatever
                        // frequency says. The subtitle shows the reward for the user's status
                        // rather than a count of tries left.
                        set_view(tv_complete_material1, tv_complete_material2, tv_go_complete_material,
                                "完善资料（" + bean.times + "/1）", "完善全部资料+" + (if (interaltaskentity!!.user!!.status == 2) bean.member else bean.ordinary),
                                if (bean.times == 0) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times == 0) "去完成" else "已完成",
                                bean.times == 0, if (bean.times == 0) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.完善兴趣爱好.type)) {
                        // Same one-time rule as completing the profile. Times 0 leaves the row
                        // open, and any other value marks it done.
                        set_view(tv_Perfect_hobbies1, tv_Perfect_hobbies2, tv_go_Perfect_hobbies,
                                "完善兴趣爱好（" + bean.times + "/1）", "完善兴趣爱好+" + (if (interaltaskentity!!.user!!.status == 2) bean.member else bean.ordinary),
                                if (bean.times == 0) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times == 0) "去完成" else "已完成",
                                bean.times == 0, if (bean.times == 0) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    } else if (bean != null && TextUtils.equals(bean.name, IntegralTask_Type.绑定微信号.type)) {
                        // Same one-time rule. The button opens PersonalDataActivity.
                        set_view(tv_Bind_WeChat_ID1, tv_Bind_WeChat_ID2, tv_go_Bind_WeChat_ID,
                                "绑定微信号（" + bean.times + "/1）", "绑定微信号+" + (if (interaltaskentity!!.user!!.status == 2) bean.member else bean.ordinary),
                                if (bean.times == 0) resources.getDrawable(R.drawable.bg_green_white_22dp_shape) else resources.getDrawable(R.drawable.bg_green_cccccc_22dp_shape),
                                if (bean.times == 0) "去完成" else "已完成",
                                bean.times == 0, if (bean.times == 0) resources.getColor(R.color.color_368b58) else resources.getColor(R.color.white))
                    }
                }

            }
        }
    }

    /**
     * Applies one task row's state: title into tv1, subtitle into tv2, and background, label,
     * enabled flag and text colour onto the action button tv3. A disabled tv3 receives no clicks,
     * so the listener from onClick does not open the task screen for a finished task.
     */
    fun set_view(tv1: TextView, tv2: TextView, tv3: TextView, tv1_text: String, tv2_text: String, tv3_dra: Drawable, tv3_text: String, tv3_isenanled: Boolean, tv3_color: Int) {
        tv1.text = tv1_text
        tv2.text = tv2_text
        tv3.background = tv3_dra
        tv3.text = tv3_text
        tv3.isEnabled = tv3_isenanled
        tv3.setTextColor(tv3_color)
    }

    val REQUEST_READ_PHONE_PERMISSIONS = 1
}
