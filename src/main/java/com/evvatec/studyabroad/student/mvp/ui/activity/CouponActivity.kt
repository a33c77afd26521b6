/*
 * Lists the user's coupons under three status tabs, with pull-to-refresh and load-more paging.
 * Each request goes through get_data to CouponPresenter.my_offer with the current status,
 * requestPage and a page size of 20. Replies come back in handleMessage, where page 1 replaces the
 * adapter data, later pages append, and page then catches up to requestPage. Tab selection,
 * refresh and load-more each set requestPage before calling get_data, and hideLoading stops both
 * refresh indicators. Tapping a coupon's use button opens NewCourseDetailsActivity with a course
 * type chosen from coupon_type.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView

import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.New_Course_Type
import com.evvatec.studyabroad.student.mvp.adapter.CouponAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity
import com.evvatec.studyabroad.student.mvp.presenter.CouponPresenter
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_coupon.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class CouponActivity : BaseActivity<CouponPresenter>(), IView {
    override fun handleMessage(message: Message) {
        // Only what 0 is handled; messages with any other value are ignored.
        if (message.what==0){
            // obj is taken as a coupon list without any check of its element type.
            var list=message.obj as List<PopUpCouponEntity>
            if(requestPage==1){
              couponAdapter!!.setNewData(list)
            }else{
                couponAdapter!!.addData(list)
            }
            // page moves only once a reply arrives, so if no reply comes, page stays put: with
            // page 2 shown, load-more asks for 3, and if nothing returns, the next load-more asks
            // for 3 again.
            page=requestPage

            // The empty view is inflated anew on each reply, with no parent, and given its own
            // text instead of the layout's default.
            val view = LayoutInflater.from(this).inflate(R.layout.null_course_layout, null)
            val tvContent = view.findViewById<TextView>(R.id.tv_content)
            tvContent.text = "暂无优惠券~"
            couponAdapter!!.setEmptyView(view)
        }
    }

    var couponAdapter: CouponAdapter? =null
    /**
     * Sent as the status filter; 0 at start matches the first tab, which is selected by default.
     */
    var status=0
    private val mTabEntities = ArrayList<CustomTabEntity>()
    var page=1
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    var requestPage=1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_coupon
    }

    override fun initData(savedInstanceState: Bundle?) {
        title_tv.text="优惠券"
        tab()
        // The request is sent before couponAdapter is created below, and handleMessage
        // dereferences couponAdapter with !!, so the first reply must arrive after this method has
        // finished.
        get_data()
        RefreshUtils.initList(this,rv_coupon,1,10,R.color.color_f7f9f9)
        couponAdapter= CouponAdapter()
        rv_coupon.adapter=couponAdapter
        couponAdapter!!.bindToRecyclerView(rv_coupon)

        // Called after the adapter is assigned because it sets the item-child listener on
        // couponAdapter with !!.
        onclick()


    }

    private fun get_data(){
        // Status, page and size all go to the presenter as strings.
        mPresenter.my_offer(Message.obtain(this, "msg"), status.toString(), requestPage.toString(),
                20.toString()
        )
    }

    private fun tab(){
        mTabEntities.add(TabEntity("待使用",0,0))
        mTabEntities.add(TabEntity("已使用",0,0))
        mTabEntities.add(TabEntity("已过期",0,0))
        tl_tab.setTabData(mTabEntities)
        tl_tab.setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabReselect(position: Int) {
            }

            // The status sent is the tab index, so tab order fixes the value: 0 待使用, 1 已使用, 2 已过期.
            // Page 1 is asked for and the list cleared so the response replaces rather than appends.
            override fun onTabSelect(position: Int) {
                status=position
                requestPage=1
                couponAdapter!!.setNewData(null)
                get_data()
            }
        })
    }

    private fun onclick(){
        back_iv.setOnClickListener {
            finish()
        }

        smartrefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page after the last one loaded is asked for, so handleMessage treats the reply
                // as a later page and appends it.
                requestPage=page+1
                get_data()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Asking for page 1 makes the reply replace the current list.
                requestPage=1
                get_data()
            }
        })

        // Each row is read back from the adapter as a PopUpCouponEntity, and only taps on the
        // tv_shiyong child are acted on.
        couponAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val popUpCouponEntity=adapter.getItem(position) as PopUpCouponEntity
            when(view.id){
                R.id.tv_shiyong ->{
                    // coupon_type is parsed as an Int, so a null value throws at !! and a
                    // non-numeric one throws NumberFormatException. Types 1 and 2 open as 普通课程, 5
                    // as 公开课程, 3 and 4 as 习题, and any other type does nothing.
                    when(popUpCouponEntity.coupon_type!!.toInt()){
                        1,2->{
                            startActivity(Intent(this@CouponActivity,NewCourseDetailsActivity::class.java)
                                    .putExtra("is_ordinary_public",New_Course_Type.普通课程.type)
                                    .putExtra("course_id",popUpCouponEntity.association_id)
                            )
                        }
                        5->{
                            startActivity(Intent(this@CouponActivity,NewCourseDetailsActivity::class.java)
                                    .putExtra("is_ordinary_public",New_Course_Type.公开课程.type)
                                    .putExtra("course_id",popUpCouponEntity.association_id)
                            )
                        }
                        3,4->{
                            startActivity(Intent(this@CouponActivity,NewCourseDetailsActivity::class.java)
                                    .putExtra("is_ordinary_public",New_Course_Type.习题.type)
                                    .putExtra("course_id",popUpCouponEntity.association_id.toString()+"")
                            )
                        }
                        else->{

                        }
                    }
                }
            }
        }
    }

    override fun showMessage(message: String) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        // Both are finished whichever gesture started the request, so the indicator that is
        // showing is always stopped.
        smartrefresh.finishLoadMore()
        smartrefresh.finishRefresh()
    }

    override fun obtainPresenter(): CouponPresenter {
        return CouponPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

}
