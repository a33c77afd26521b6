/*
 * Shows all orders in two tabs, pending payment and completed, each an AllOrderFragment paged by a
 * ViewPager and linked to the tl_2 tab strip. init_tab fills the title and fragment lists in
 * matching order, then attaches the FragmentAdapter and the tab strip. set_tab_size restyles every
 * tab title so that only the selected one is bold and larger. It runs once for tab 0 and again
 * from the page-change listener on each selection.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Gravity

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.AllOrder_Type
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter
import com.evvatec.studyabroad.student.mvp.presenter.AllOrderPresenter
import com.evvatec.studyabroad.student.mvp.ui.fragment.AllOrderFragment

import kotlinx.android.synthetic.main.activity_all_order.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

class AllOrderActivity : BaseActivity<AllOrderPresenter>(), IView {
    private var myPagerAdapter: FragmentAdapter?=null
    /**
     * Parallel to mTabEntities: index i here is the page titled by index i there, so both lists
     * must be added to together and in the same order.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private val mTabEntities = ArrayList<String>()

    override fun handleMessage(message: Message) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_all_order
    }

    override fun initData(savedInstanceState: Bundle?) {
        title_tv!!.text="全部订单"
        onClick()
        init_tab()
    }

    override fun showMessage(message: String) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun init_tab(){
        mTabEntities.add(AllOrder_Type.待支付.toString())
        mTabEntities.add(AllOrder_Type.已完成.toString())
        // The fragments are created from each enum entry's type value, while the titles above come
        // from toString of the same entries, which keeps each title matched to its page.
        mFragments.add(AllOrderFragment.newInstance(AllOrder_Type.待支付.type))
        mFragments.add(AllOrderFragment.newInstance(AllOrder_Type.已完成.type))

        myPagerAdapter = FragmentAdapter(supportFragmentManager, mFragments,mTabEntities)
        noscrollpage.adapter=myPagerAdapter
        tl_2.setViewPager(noscrollpage)
        // A limit of 2 keeps up to two pages on each side alive, so with only two tabs both
        // fragments stay loaded when switching.
        noscrollpage.offscreenPageLimit=2

        // Runs after setViewPager because it looks up tl_2's title views by index, and the first
        // tab starts out selected.
        set_tab_size(0)

        noscrollpage.addOnPageChangeListener((object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Restyles the titles so the newly shown page's title becomes the bold one.
                set_tab_size(position)
            }
        }))


    }

    /**
     * Every title is rebuilt, not just the old and new ones; for position 1, tab 0 gets normal
     * style at 15 and tab 1 gets bold at 18.
     */
    private fun set_tab_size(position: Int){
        for (i in 0 until mTabEntities.size){
            val str=mTabEntities[i]
            val style=SpannableString(str)
            val span=StyleSpan(if (i ==position)Typeface.BOLD else Typeface.NORMAL) //粗体  正常
            style.setSpan(span,0, str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//粗体  正常
            tl_2.getTitleView(i).text=style
            if (i ==position){
                // The true flag gives the size in density-independent units rather than raw
                // pixels.
                style.setSpan(AbsoluteSizeSpan(18,true),0,str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//设置sp的大小
            }else{
                style.setSpan(AbsoluteSizeSpan(15,true),0,str.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)//设置sp的大小
            }
            // Assigned again after the size span is added, so the shown text carries both the
            // style span and the size span.
            tl_2.getTitleView(i).text=style
            tl_2.getTitleView(i).gravity= Gravity.CENTER
        }
    }

    private fun onClick(){
        back_iv!!.setOnClickListener {
            finish()
        }
    }

    override fun obtainPresenter(): AllOrderPresenter {
        return AllOrderPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

}
