/*
 * Shows the signed-in user's membership page. initData asks the presenter for membership info, and
 * handleMessage receives it as what 0x00. It then sets the status image, the tips and the HTML
 * rights text, builds four card tariffs into the adapter and sets up the auto-renew row. Choosing
 * a card and turning on auto-renew are kept mutually exclusive, and the button label shows the
 * chosen price. That button opens PayMemberActivity with the card type and amount. Cancelling
 * auto-renew ends in what 0x02, whose EventBus post under Refresh_my_member_information makes this
 * screen clear its list and load again.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebViewClient
import android.widget.CompoundButton

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Card_Type
import com.evvatec.studyabroad.student.app.enums.MemberTariff_Type
import com.evvatec.studyabroad.student.dialog.CommonDialog
import com.evvatec.studyabroad.student.mvp.adapter.MyMemberAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberEntity
import com.evvatec.studyabroad.student.mvp.model.entity.MyMemberInfoEntity
import com.evvatec.studyabroad.student.mvp.presenter.MyMemberPresenter
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.ToastUtils

import kotlinx.android.synthetic.main.activity_my_member.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 描述：My会员
 */
class MyMemberActivity : BaseActivity<MyMemberPresenter>(),IView{

    /**
     * Backing list for the adapter. set_member_list appends four entries on each load, so the list
     * must be emptied before any reload or the cards would appear twice.
     */
    var mymember_list = java.util.ArrayList<MyMemberEntity>()
    var myMemberAdapter: MyMemberAdapter? = null
    /**
     * Latest info from the presenter's 0x00 message and null until then; the click, switch and
     * touch handlers dereference it with !! and so assume it has arrived.
     */
    var mymemberinfoentity: MyMemberInfoEntity? = null
    /**
     * Holds the cancel-auto-renew dialog created in the switch's touch listener.
     */
    var commonDialog: CommonDialog? = null
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_my_member
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    /**
     * The info request is issued before the adapter is created, so myMemberAdapter must exist by
     * the time the 0x00 result reaches set_member_list.
     */
    override fun initData(savedInstanceState: Bundle?) {
        //获取会员信息
        get_my_member_info()
        RefreshUtils.initList(this, rv_huiyuan, 1, 8, R.color.white)
        myMemberAdapter = MyMemberAdapter()
        rv_huiyuan.adapter = myMemberAdapter
        init_Data()
        initWebView()
        onclick()
    }

    /**
     * Receives the post made in the 0x02 branch. Clearing first stops set_member_list from adding
     * a second set of four cards, and the string payload is ignored.
     */
    @Subscriber(tag = "Refresh_my_member_information")
    fun Refresh_my_member_information(str:String){
        mymember_list.clear()
        get_my_member_info()
    }

    /**
     * 获取会员信息
     */
    private fun get_my_member_info() {
        // A reload rebuilds the list with nothing selected, so the label drops any price.
        tv_Open_now.text = "立即开通"
        mPresenter.my_members(Message.obtain(this, "msg"))
    }
    private  fun init_Data() {
        //用户头像昵称
        GlideUtils.loadPic(this, LoginUserInfoUtils.getLoginUserInfoBean().avatar,user_img,R.mipmap.icon_face_my_default)
        user_name.text = LoginUserInfoUtils.getLoginUserInfoBean().nickname
    }

    /**
     * Relies on myMemberAdapter already being set, because the item listener is attached through
     * !!.
     */
    private fun onclick() {
        back_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        //item条目点击事件
        myMemberAdapter!!.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // While auto-renew is on (flag 1), buying a card is refused. Both dialog buttons
                // do nothing, and the return comes before any selection changes.
                if(mymemberinfoentity != null){
                    if(mymemberinfoentity!!.is_automatic_renewal() == 1){
                        CommonDialog(mContext, "你已开通自动续费，如需购买请先关闭自动续费！", "", "取消", "确定", true, object : CommonDialog.OnCommentDialogListener {
                            override fun onConfirmClick() {
                            }
                            override fun onCancelClick() {
                            }
                        }).show()
                        return
                    }
                }
                //判断否点击条目
                val list =  adapter!!.data
                // Single selection: the tapped row flips and every other row is unchecked. For
                // example, tapping row 1 while row 2 is checked checks row 1, clears row 2 and
                // shows row 1's current_price. Tapping row 1 again clears it and resets the label.
                for(i in list.indices){
                    if(i == position){
                        (adapter.getItem(position) as MyMemberEntity).set_check(!(adapter.getItem(position) as MyMemberEntity).is_check())
                        if((adapter.getItem(position) as MyMemberEntity).is_check()){
                            tv_Open_now.text = "立即开通￥${(adapter.getItem(position) as MyMemberEntity).current_price}"
                        }else{
                            tv_Open_now.text = "立即开通"
                        }
                    }else{
                        (adapter.getItem(i) as MyMemberEntity).set_check(false)
                    }
                }
                // Picking a card turns auto-renew off. The switch listener ignores this change
                // because the switch is not pressed, so the new selection survives.
                switch_Renew.isChecked = false
                adapter.notifyDataSetChanged()
            }
        })
        /**
         * 立即开通
         */
        tv_Open_now.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val list = myMemberAdapter!!.data
                var isMonth = false
                var card_type = ""
                var money = ""
                // Maps the checked card's MemberTariff_Type status to the matching Card_Type and
                // records its price. If several rows were checked, the last one would win, but the
                // item click logic leaves at most one.
                for(s in list){
                    if(s.is_check()){
                        if(s.status == MemberTariff_Type.月卡.type){
                            card_type = Card_Type.月卡.type
                        }else if(s.status == MemberTariff_Type.季卡.type){
                            card_type = Card_Type.季卡.type
                        }else if(s.status == MemberTariff_Type.半年卡.type){
                            card_type = Card_Type.半年卡.type
                        }else if(s.status == MemberTariff_Type.年卡.type){
                            card_type = Card_Type.年卡.type
                        }
                        money = s.current_price.toString()
                        isMonth = true
                    }
                }
                if(!isMonth){
                    if(switch_Renew.isChecked){
                        if(mymemberinfoentity != null){
                            if(mymemberinfoentity!!.is_automatic_renewal() == 1){
                                ToastUtils.showShort(this@MyMemberActivity,"你已开通自动续费！")
                                return
                            }
                        }
                    }
                }
                // With neither a card nor the switch chosen, it asks the user to pick one. Past
                // this point an on switch takes priority: the card type becomes the auto-renew
                // type and the amount comes from automatic_renewal.
                if(!isMonth){
                    if(!switch_Renew.isChecked){
                        ToastUtils.showShort(this@MyMemberActivity,"至少选择一项")
                        return
                    }
                }
                //开关打开时为自动续费
                startActivity(Intent(this@MyMemberActivity, PayMemberActivity::class.java)
                        .putExtra("card_type", if(switch_Renew.isChecked) Card_Type.自动续费.type else   card_type)
                        .putExtra("Members_pay_money", if(switch_Renew.isChecked) mymemberinfoentity!!.automatic_renewal.toString() else   money))
            }

        })
        /**
         * Switch自动续费点击事件
         */
        switch_Renew.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean){
                if (!compoundButton.isPressed) {
                    return
                }
                // Any toggle, on or off, clears every card so that a card and auto-renew are never
                // both chosen.
                for (i in 0 until myMemberAdapter!!.data.size) {
                    myMemberAdapter!!.data[i].set_check(false)
                }
                if (isChecked) {
                    // The price comes from the loaded info. The switch row is only shown after a
                    // 0x00 result, so the info is present here.
                    tv_Open_now.text = "立即开通￥${mymemberinfoentity!!.automatic_renewal}"
                } else {
                    tv_Open_now.text = "立即开通"
                }
                myMemberAdapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun obtainPresenter(): MyMemberPresenter {
        return  MyMemberPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }
    override fun showMessage(message: String) {
        // Throws if message is null, before any toast is attempted.
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)
    }
    override fun showLoading() {

    }

    override fun hideLoading() {

    }
    /**
     * The presenter reports results by what code: 0x00 carries a MyMemberInfoEntity, and 0x02
     * signals that auto-renew was cancelled.
     */
    override fun handleMessage(message: Message) {
        when (message.what) {
            0x00 -> {
                mymemberinfoentity = message.obj as MyMemberInfoEntity
                /**
                 * 是否是会员
                 */
                GlideUtils.loadPic(this, if(mymemberinfoentity!!.status==2) R.mipmap.huiyuan_yes else R.mipmap.huiyuan_no,img_huiyuan)
                //最新通知
                tids.text = mymemberinfoentity!!.tips
                // membership_rights is HTML text rendered directly, with an empty base URL.
                web_info.loadDataWithBaseURL("", mymemberinfoentity!!.membership_rights, "text/html", "UTF-8", null)
                //会员卡列表
                set_member_list()
                //判断是否有自动续费
                if(mymemberinfoentity!!.status == 0){
                    cl_xufei.visibility = View.GONE
                }else{
                    cl_xufei.visibility = View.VISIBLE
                    tv_Automatic_renewal.text = "自动续费（￥${mymemberinfoentity!!.automatic_renewal}/月）"
                    // Each 0x00 result installs a fresh touch listener, which replaces the one
                    // before it.
                    switch_Renew.isChecked = mymemberinfoentity!!.is_automatic_renewal() == 1

                    //已开通自动续费时，抬起手指弹出取消续费对话框并拦截开关切换
                    switch_Renew.setOnTouchListener { view, motionEvent ->
                         when(motionEvent.action){
                             MotionEvent.ACTION_UP ->{
                                 // The flag is read at touch time, so after a reload the listener
                                 // uses the latest info. Returning false for every other event
                                 // leaves the switch to work normally.
                                 if(mymemberinfoentity!!.is_automatic_renewal() == 1){
                                     commonDialog = CommonDialog(mContext, "是否取消自动续费", "", "放弃", "取消续费", true, object : CommonDialog.OnCommentDialogListener {
                                        override fun onConfirmClick() {
                                            // A successful cancellation comes back as what 0x02,
                                            // which triggers the reload.
                                            mPresenter.rescission_contract(Message.obtain(this@MyMemberActivity, "msg"))
                                        }
                                        override fun onCancelClick() {
                                        }
                                    })
                                    commonDialog!!.show()
                                     true
                                 }else{
                                     false
                                 }
                             }else->{
                                 false
                             }
                         }

                    }
                }
            }

            //取消自动续费回调
            0x02 ->{
                // The post targets the Refresh_my_member_information tag handled by this activity,
                // which clears the list and asks for the info again, so the switch and label show
                // the new renewal state.
                ToastUtils.showShort(this, "取消自动续费成功")
                //刷新数据
                EventBus.getDefault().post("", "Refresh_my_member_information")
            }

        }

    }
    //会员卡列表
    fun set_member_list() {
        // Cards are added in month, season, half-year, year order, which is the display order.
        // Each starts unchecked, and the month card passes 0.0 for the two fields the others fill
        // from their province and month values.
        mymember_list.add(MyMemberEntity(false,MemberTariff_Type.月卡.type,0.0,0.0,mymemberinfoentity!!.monthly_card))
        mymember_list.add(MyMemberEntity(false,MemberTariff_Type.季卡.type,mymemberinfoentity!!.season_card_province,mymemberinfoentity!!.season_card_month,mymemberinfoentity!!.season_card))
        mymember_list.add(MyMemberEntity(false,MemberTariff_Type.半年卡.type,mymemberinfoentity!!.half_year_card_province,mymemberinfoentity!!.half_year_card_month,mymemberinfoentity!!.half_year_card))
        mymember_list.add(MyMemberEntity(false,MemberTariff_Type.年卡.type,mymemberinfoentity!!.annual_card_province,mymemberinfoentity!!.annual_card_month,mymemberinfoentity!!.annual_card))
        // The adapter is given the same list instance that mymember_list holds.
        myMemberAdapter!!.setNewData(mymember_list)
    }

    /**
     * Prepares web_info to display the membership_rights HTML later loaded in the 0x00 branch.
     */
    fun initWebView() {
        web_info.settings.javaScriptEnabled = true      //支持js
        web_info.settings.builtInZoomControls = true    //显示放大缩小
        web_info.settings.displayZoomControls = false   //隐藏缩放按钮
        web_info.webChromeClient = WebChromeClient()    //辅助 WebView 处理 Javascript 的对话框和启动画面等
        web_info.webViewClient = WebViewClient()    //帮助 WebView 处理各种通知、请求事件
        web_info.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)//滚动条风格
        web_info.getSettings().setDefaultTextEncodingName("UTF-8")   //设置编码格式
        web_info.getSettings().setBlockNetworkImage(false)  // 允许加载网络图片
        // setMixedContentMode exists only from Lollipop on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            web_info.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
    }
}
