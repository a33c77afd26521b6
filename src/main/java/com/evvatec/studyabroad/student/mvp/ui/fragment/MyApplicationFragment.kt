/*
 * Lists the student's applications of one Apply_Type in a paged, pull-to-refresh list, and lets a
 * row be withdrawn after a confirmation dialog. get_data asks ClassInteractionPresenter for the
 * page in loadingPage. In handleMessage, what 0 commits that page to page and replaces or appends
 * rows, and what 1 removes the withdrawn row and posts the del_Refresh event, which makes
 * fragments of type 已取消 reload from page 1. onclick dereferences the adapter, so it has to run
 * after initData assigns it.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Apply_Type
import com.evvatec.studyabroad.student.dialog.CommonDialog
import com.evvatec.studyabroad.student.mvp.adapter.MyApplicationAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.MyApplicationEntity
import com.evvatec.studyabroad.student.mvp.presenter.ClassInteractionPresenter
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_my_application.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class MyApplicationFragment : BaseFragment<ClassInteractionPresenter>(), IView {

    /**
     * Fallback used when there is no arguments bundle or it lacks the key.
     */
    var type: Int = Apply_Type.待处理.type
    /**
     * newInstance reads this inside apply on the new instance, so the writer and the reader use
     * the same key.
     */
    val ARG_PARAM1 = "type"
    /**
     * page is the last page shown; loadingPage is the one requested, and it becomes page only when
     * its reply arrives.
     */
    var page = 1
    var loadingPage = 1
    var myApplicationAdapter: MyApplicationAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.also {
            type = it.getInt(ARG_PARAM1, Apply_Type.待处理.type)
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_my_application, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        RefreshUtils.initList(activity!!, rv_apply, 1, 10, R.color.color_f7f9f9)
        get_data()
        myApplicationAdapter = MyApplicationAdapter(type)
        rv_apply.adapter = myApplicationAdapter
        onclick()
    }

    // Reloads the cancelled list after an application has been withdrawn
    @Subscriber(tag = "del_Refresh")
    fun del_Refresh(buy_video_class: String) {
        if (type == Apply_Type.已取消.type) {
            loadingPage = 1
            get_data()
        }
    }

    fun get_data() {
        // Type, page and the page size of 20 are all sent as strings.
        mPresenter.my_application(Message.obtain(this, "msg"), "$type", "$loadingPage", "${20}")
    }

    /**
     * Index of the last row whose cancel button was tapped; the what 1 reply removes the row at
     * this index.
     */
    var del_positions = 0
    private fun onclick() {
        smartrefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page is fetched and page advances only when it arrives, so it is appended.
                loadingPage = page + 1
                get_data()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                loadingPage = 1
                get_data()
            }
        })
        myApplicationAdapter!!.setOnItemChildClickListener { adapter, view, i ->

            del_positions = i
            val data = adapter?.getItem(i) as MyApplicationEntity

            when (view!!.id) {
                R.id.cancel_apply -> {
                    CommonDialog(mContext, "确定取消该条申请吗？", "", "放弃", "确定",true,
                            object : CommonDialog.OnCommentDialogListener {
                                override fun onConfirmClick() {
                                    // Withdraws by the entity id captured at click time; the reply
                                    // with what 1 then removes the row.
                                    mPresenter.withdraw(Message.obtain(this@MyApplicationFragment, "msg"), data.id)
                                }

                                override fun onCancelClick() {

                                }

                            }).show()

                }


            }

        }
    }

    override fun setData(data: Any?) {

    }

    override fun showLoading() {

    }

    override fun obtainPresenter(): ClassInteractionPresenter {
        return ClassInteractionPresenter(ArtUtils.obtainAppComponentFromContext(activity))
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                val application_list = message.obj as List<MyApplicationEntity>
                // Example: on page 2, load-more sets loadingPage to 3, so this reply sets page to
                // 3 and appends; a refresh sets 1 and replaces the data.
                page = loadingPage
                if (page == 1) {
                    myApplicationAdapter!!.setNewData(application_list)
                } else {
                    myApplicationAdapter!!.addData(application_list)
                }
                val inflate = LayoutInflater.from(activity).inflate(R.layout.null_course_layout, null)
                val tv_content = inflate.findViewById<TextView>(R.id.tv_content)
                tv_content.text = "暂无申请~"

                // Rebuilt on each list reply; the adapter shows it when its data is empty.
                myApplicationAdapter!!.emptyView = inflate

            }
            1 -> {
                // Removes the row directly from the adapter's list, then redraws the whole list.
                myApplicationAdapter!!.data.removeAt(del_positions)
                myApplicationAdapter!!.notifyDataSetChanged()
                ToastUtils.showShort(activity, "取消成功")
                // Receivers of the del_Refresh tag, such as del_Refresh above, reload only when
                // their type is 已取消.
                EventBus.getDefault().post("", "del_Refresh")
            }
        }
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(activity, message)
    }

    override fun hideLoading() {

        // Both are finished because hideLoading does not know whether a refresh or a load-more
        // started the request.
        smartrefresh.finishRefresh()
        smartrefresh.finishLoadMore()
    }


    companion object {

        @JvmStatic
        fun newInstance(param1: Int) =
                MyApplicationFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_PARAM1, param1)
                    }
                }
    }
}
