/*
 * Shows a list of addresses that holds only the logged-in user's record from LoginUserInfoUtils.
 * initData sets the title, the back button and the RecyclerView with an AddressAdapter and an
 * empty-view layout. onResume then refills the shared users list and hands it to the adapter, so
 * the list is rebuilt each time the screen returns to the front.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.os.Bundle

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.AddressAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.User
import com.evvatec.studyabroad.student.mvp.presenter.AddressPresenter
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils

import kotlinx.android.synthetic.main.activity_address.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class AddressActivity : BaseActivity<AddressPresenter>(), IView {

    /**
     * Assigned in initData; onResume dereferences it with !!, so it must be set before the first
     * onResume.
     */
    var addressAdapter: AddressAdapter? = null
    var users:MutableList<User> = ArrayList()

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_address
    }

    override fun initData(savedInstanceState: Bundle?) {
        title_tv.text="常用地址"
        onClick()
        RefreshUtils.initList(this,rv_address,1,10,R.color.color_f7f9f9)
        addressAdapter= AddressAdapter()
        rv_address.adapter=addressAdapter
        addressAdapter!!.bindToRecyclerView(rv_address)
        addressAdapter!!.setEmptyView(R.layout.null_layout)
    }

    override fun onResume() {
        super.onResume()
        // Clearing first keeps the list at exactly one entry however often onResume runs.
        users.clear()
        users.add(LoginUserInfoUtils.getLoginUserInfoBean())
        // The same users list instance is passed on every resume.
        addressAdapter!!.setNewData(users)
    }

    override fun showMessage(message: String) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun onClick(){
        back_iv.setOnClickListener {
            finish()
        }
    }

    override fun obtainPresenter(): AddressPresenter {
        return AddressPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

}
