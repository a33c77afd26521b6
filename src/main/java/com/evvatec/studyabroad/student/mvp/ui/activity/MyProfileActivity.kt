/*
 * Shows the logged-in student's profile. Each time the screen resumes, it refills name, sex,
 * birthday and region from the stored login user. It then asks the presenter for student info, and
 * handleMessage fills Japanese ability and grade when a message with what 0 arrives. The edit
 * button opens InputInformationActivity with "reset" set to true, and because loading happens in
 * onResume, the fields are refreshed when the user comes back.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean
import com.evvatec.studyabroad.student.mvp.model.entity.User
import com.evvatec.studyabroad.student.mvp.presenter.InputInformationPresenter
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss
import com.evvatec.studyabroad.student.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_my_profile.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

/**
 * 我的资料
 */
class MyProfileActivity : BaseActivity<InputInformationPresenter>(), IView {

    var user: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_my_profile

    override fun initData(savedInstanceState: Bundle?) {
        val tv_title = findViewById<TextView>(R.id.title_tv)
        tv_title.text = "我的资料"
        onclick()
    }

    override fun onResume() {
        super.onResume()
        // The local fields are refilled before the presenter request goes out, so values saved on
        // the edit screen show as soon as the user returns.
        set_data()
        mPresenter.get_student_info(Message.obtain(this, "msg"))
    }

    private fun set_data() {
        // The result is kept in the user field, and every later line in this method dereferences
        // it with !!, so a missing stored login user throws here.
        user = SharedPreferenceUtilss.getLoginUserInfoBean()
        tv_actual_name.setMsg(user!!.real_name)
        // Only the codes 1, 2 and 0 are mapped to labels. Any other value leaves the sex field
        // with whatever text it already had.
        when (user!!.sex) {
            1 -> tv_sex.setMsg("男")
            2 -> tv_sex.setMsg("女")
            0 -> tv_sex.setMsg("保密")
        }
        tv_birthday.setMsg(user!!.birthday)
        // The county is added only when it is non-empty. For example, province "A" with city "B"
        // gives "A-B", and county "C" makes it "A-B-C".
        tv_city.setMsg("${user!!.province}-${user!!.city}${if (TextUtils.isEmpty(user!!.county)) "" else "-${user!!.county}"}")
    }

    private fun onclick() {
        back_iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        tv_edit_information.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@MyProfileActivity, InputInformationActivity::class.java).putExtra("reset", true))
            }
        })
    }


    override fun obtainPresenter(): InputInformationPresenter {
        return InputInformationPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)
    }

    /**
     * Only what 0 is handled, and its obj is cast straight to StudentInfoBean, so an obj of any
     * other type would throw ClassCastException.
     */
    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                val date = message.obj as StudentInfoBean
                tv_Japanese_ability.setMsg(date.japanese_ability)
                tv_Current_grade.setMsg(date.grade_name)
            }
        }
    }

}
