/*
 * Lists the user's courseware in a three-column grid and opens a tapped item in the MuPDF document
 * viewer. initData wires the back button, requests the list from the presenter, then creates the
 * adapter, binds it to the RecyclerView and sets an empty-state layout. handleMessage loads the
 * list into the adapter when message.what is 0 and ignores any other code.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.artifex.mupdf.viewer.DocumentActivity
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.MyCoursewareAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.MyCoursewareEntity
import com.evvatec.studyabroad.student.mvp.presenter.MyCoursewarePresenter
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_my_courseware.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

/**
 * des:我的课件
 */
class MyCoursewareActivity : BaseActivity<MyCoursewarePresenter>(), IView {


    var myCoursewareAdapter: MyCoursewareAdapter? = null
    override fun initData(savedInstanceState: Bundle?) {
        title_tv.text = "我的课件"
        onClick()
        RefreshUtils.initGrid(rv_Courseware, 3)
        mPresenter.get_my_course_ware(Message.obtain(this, "msg"))
        myCoursewareAdapter = MyCoursewareAdapter()
        rv_Courseware.adapter = myCoursewareAdapter
        // setEmptyView with a layout id inflates that layout against the bound RecyclerView, so
        // binding has to come first.
        myCoursewareAdapter!!.bindToRecyclerView(rv_Courseware)
        myCoursewareAdapter!!.setEmptyView(R.layout.null_layout)
        myCoursewareAdapter!!.setOnItemClickListener { adapter, view, position ->

            var entity = adapter.getItem(position) as MyCoursewareEntity
            val intent_doc = Intent(this, DocumentActivity::class.java)
            // This flag lets the viewer be cleared from the task when the task is reset from the
            // launcher.
            intent_doc.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
            intent_doc.putExtra("name", entity.name)
            intent_doc.action = Intent.ACTION_VIEW
            // The class_courseware string is parsed as a URI exactly as it arrives, and the viewer
            // receives it as the intent data.
            intent_doc.data = Uri.parse(entity.class_courseware)
            startActivity(intent_doc)

        }


    }

    private fun onClick() {
        back_iv.setOnClickListener {
            finish()
        }
    }

    override fun showLoading() {

    }


    override fun hideLoading() {
    }

    override fun initView(savedInstanceState: Bundle?): Int =
            R.layout.activity_my_courseware


    override fun obtainPresenter(): MyCoursewarePresenter =
            MyCoursewarePresenter(ArtUtils.obtainAppComponentFromContext(this));

    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // Replaces every item. An empty list leaves the null_layout empty view showing.
                myCoursewareAdapter!!.setNewData(message.obj as List<MyCoursewareEntity>)
            }


        }

    }

    /**
     * Shows any presenter message as a short toast. checkNotNull throws on null before the toast
     * is made.
     */
    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)


    }
}
