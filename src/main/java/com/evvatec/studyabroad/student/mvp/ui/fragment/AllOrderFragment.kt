/*
 * Shows a paged, pull-to-refresh list of orders, filtered by an order type passed in the fragment
 * arguments. newInstance stores the type, onCreate reads it back, and initData builds the dialog
 * and adapter before asking the presenter for the first page. Presenter replies arrive in
 * handleMessage: a message whose what is 0 carries an order list, which is filtered by status and
 * then either replaces or extends the adapter data; what 1 carries a teacher QR code shown in the
 * dialog. The refresh listener and handleMessage share page and requestPage, and hideLoading ends
 * both refresh and load-more animations.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.AllOrder_Type
import com.evvatec.studyabroad.student.dialog.SeeTeacherDialog
import com.evvatec.studyabroad.student.mvp.model.entity.AllOrderEntity
import com.evvatec.studyabroad.student.mvp.model.entity.PurchaseSucceedsEntity
import com.evvatec.studyabroad.student.mvp.presenter.AllOrderPresenter
import com.evvatec.studyabroad.student.mvp.ui.activity.OrderDetailsActivity
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_all_order.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

/**
 * 描述： 全部订单fragment
 */
class AllOrderFragment : BaseFragment<AllOrderPresenter>(), IView {

    /**
     * Created in initData and shown by handleMessage when a QR code reply arrives.
     */
    var dialog: SeeTeacherDialog? = null

    private var mAdapter: BaseQuickAdapter<AllOrderEntity, BaseViewHolder>? = null

    /**
     * The last page whose reply was applied to the adapter; load-more asks for the page after it.
     */
    var page = 1
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    var requestPage = 1

    /**
     * Stays 0 unless onCreate finds arguments; compared against AllOrder_Type values in
     * handleMessage to drop orders.
     */
    private var all_order_type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = this.arguments
        // With no arguments the field keeps 0; with arguments but no key it falls back to
        // AllOrder_Type.待支付.type.
        if (bundle != null) all_order_type = bundle.getInt("all_order_type", AllOrder_Type.待支付.type)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_order, container, false)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Needs the fragment to be attached, since activity is forced non-null.
        dialog = SeeTeacherDialog(activity!!)
        initAdapter()
        get_data()
        onClick()
    }

    private fun get_data() {
        // Asks for 20 orders per page, with both numbers sent as strings; the Message targets this
        // fragment so the reply comes back to handleMessage.
        mPresenter.all_orders(Message.obtain(this, "msg"), requestPage.toString(), 20.toString())
    }

    private fun onClick() {
        smartrefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Asking for page 1 makes the next response replace the list rather than append
                // to it.
                requestPage = 1
                get_data()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page after the last one loaded is asked for, so handleMessage sees it above
                // 1 and appends.
                requestPage = page + 1
                get_data()
            }
        })
    }

    private fun initAdapter() {
        // recyclerView comes from the synthetic layout import, so this only works after initView
        // has inflated fragment_all_order.
        RefreshUtils.initList(activity!!, recyclerView!!, 1)
        mAdapter = object : BaseQuickAdapter<AllOrderEntity, BaseViewHolder>(R.layout.item_all_order) {
            override fun convert(helper: BaseViewHolder, item: AllOrderEntity) {
                val itemHead = helper.getView(R.id.item_head) as RoundedImageView
                val tv_class_hour = helper.getView(R.id.tv_class_hour) as TextView
                GlideUtils.loadPic(mContext, item.cover_plan, itemHead)
                helper.setText(R.id.item_name, item.title)
                tv_class_hour.setText(item.total_class_time + "课时")

                // The status string picks the price field and label: "0" shows money, hides
                // see_teacher_tv and shows the pay button, while "1" to "3" show pay_amount, show
                // see_teacher_tv and hide the pay button.
                if (TextUtils.equals(item.status, "0")) {
                    helper.setText(R.id.item_money, "¥" + item.money)
                    helper.setText(R.id.pay_type, "未支付")
                    helper.setGone(R.id.see_teacher_tv, false)
                    helper.setGone(R.id.pay_money_tv, true)
                } else if (TextUtils.equals(item.status, "1")) {
                    helper.setText(R.id.item_money, "¥" + item.pay_amount)
                    helper.setText(R.id.pay_type, "")
                    helper.setGone(R.id.see_teacher_tv, true)
                    helper.setGone(R.id.pay_money_tv, false)
                } else if (TextUtils.equals(item.status, "2")) {
                    helper.setText(R.id.item_money, "¥" + item.pay_amount)
                    helper.setText(R.id.pay_type, "已取消")
                    helper.setGone(R.id.see_teacher_tv, true)
                    helper.setGone(R.id.pay_money_tv, false)
                } else if (TextUtils.equals(item.status, "3")) {
                    helper.setText(R.id.item_money, "¥" + item.pay_amount)
                    helper.setText(R.id.pay_type, "已退款")
                    helper.setGone(R.id.see_teacher_tv, true)
                    helper.setGone(R.id.pay_money_tv, false)
                }
                val see_teacher_tv = helper.getView(R.id.see_teacher_tv) as TextView
                // Runs after the status branch, so it sets the final visibility of see_teacher_tv:
                // types "3" and "4" hide it and the class-hour text, and other types show both
                // whatever the status.
                if (TextUtils.equals(item.type, "4") || TextUtils.equals(item.type, "3")) {
                    see_teacher_tv.setVisibility(View.GONE)
                    tv_class_hour.setVisibility(View.GONE)
                } else {
                    see_teacher_tv.setVisibility(View.VISIBLE)
                    tv_class_hour.setVisibility(View.VISIBLE)
                }
                // Listeners are set again on every bind, so a recycled row always acts on the item
                // it currently shows.
                see_teacher_tv.setOnClickListener(View.OnClickListener {
                    //  老师二维码
                    mPresenter.teacher_qr_code(Message.obtain(this@AllOrderFragment, "msg"), item.course_id)
                })
                //  查看订单详情
                helper.getView<View>(R.id.ll_all).setOnClickListener(View.OnClickListener {
                    startActivity(Intent(activity, OrderDetailsActivity::class.java).putExtra("order_id", item.order_id))
                })
            }
        }
        recyclerView!!.adapter = mAdapter
        mAdapter!!.bindToRecyclerView(recyclerView)
        // The adapter shows this layout in place of the list whenever it holds no data.
        val null_course_layout = LayoutInflater.from(activity).inflate(R.layout.null_course_layout, null)
        val tv_content = null_course_layout.findViewById(R.id.tv_content) as TextView
        tv_content.setText("暂无订单~")
        mAdapter!!.emptyView = null_course_layout

    }

    override fun setData(data: Any?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        // Both are finished because the same callback ends either a pull-to-refresh or a
        // load-more.
        smartrefresh.finishLoadMore()
        smartrefresh.finishRefresh()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
            0 -> {
                var commodity_array = message.obj as ArrayList<AllOrderEntity>
                // Walks backwards so removeAt does not shift indices still to be visited; for
                // statuses [0,1,0] under the 待支付 filter, i=2 is kept, i=1 is removed and i=0 is
                // kept, giving [0,0]. Each status must be a non-null numeric string for parseInt.
                for (i in commodity_array.size - 1 downTo 0) {
                    if (all_order_type == AllOrder_Type.待支付.type) {//去除非待支付的订单
                        if (Integer.parseInt(commodity_array[i].status!!) > 0) {
                            commodity_array.removeAt(i)
                            continue
                        }
                    }
                    if (all_order_type == AllOrder_Type.已完成.type) {//去除待支付的订单
                        if (Integer.parseInt(commodity_array[i].status!!) == 0) {
                            commodity_array.removeAt(i)
                            continue
                        }
                    }
                }
                // A page-1 reply replaces the list; any later page is appended after the rows
                // already shown.
                if (requestPage == 1) {
                    mAdapter!!.setNewData(commodity_array)
                } else {
                    mAdapter!!.addData(commodity_array)
                }
                // page only moves once a reply is applied. For example, with page 2, load-more
                // sets requestPage to 3, and this line then sets page to 3; if no reply comes, the
                // next load-more asks for 3 again.
                page = requestPage
            }
            1 -> {
                //  老师二维码
                val entity = message.obj as PurchaseSucceedsEntity
                // The dialog is shown first and then given the QR code value.
                dialog!!.show()
                dialog!!.set_database(entity.qr_code)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(all_order_type: Int): AllOrderFragment {
            val fragment = AllOrderFragment()
            val bundle = Bundle()
            bundle.putInt("all_order_type", all_order_type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
