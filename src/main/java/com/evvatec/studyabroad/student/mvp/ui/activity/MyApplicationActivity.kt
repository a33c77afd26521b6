/*
 * Shows the user's applications on four pager pages, one per status, under a tab strip. initData
 * sets the title, builds the pages and tabs, and hooks up the back button. Fragments and titles
 * are kept in two parallel lists in the same order, so index i names the same page in both. The
 * selected tab title is drawn bold at 18 and the others normal at 15. No presenter is used.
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

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Apply_Type
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter
import com.evvatec.studyabroad.student.mvp.ui.fragment.MyApplicationFragment

import kotlinx.android.synthetic.main.activity_my_application.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IPresenter

/**
 * des:我的申请
 */
class MyApplicationActivity : BaseActivity<IPresenter>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {
        title_tv.text = "我的申请"
        tab()

        onclick()


    }

    private fun onclick() {
        back_iv.setOnClickListener {
            finish()
        }
    }

    var singleCaseAdapter: FragmentAdapter? = null
    /**
     * mFragments and titles must keep the same length and order, because the styling loop reads
     * titles by fragment index.
     */
    val mFragments: ArrayList<Fragment> = ArrayList()
    val titles: ArrayList<String> = ArrayList()
    private fun tab() {
        mFragments.add(MyApplicationFragment.newInstance(Apply_Type.待处理.type))
        mFragments.add(MyApplicationFragment.newInstance(Apply_Type.通过.type))
        mFragments.add(MyApplicationFragment.newInstance(Apply_Type.未通过.type))
        mFragments.add(MyApplicationFragment.newInstance(Apply_Type.已取消.type))

        titles.add(Apply_Type.待处理.toString())
        titles.add(Apply_Type.通过.toString())
        titles.add(Apply_Type.未通过.toString())
        titles.add(Apply_Type.已取消.toString())

        singleCaseAdapter = FragmentAdapter(supportFragmentManager, mFragments, titles)
        view_pager.adapter = singleCaseAdapter
        // With four pages and a limit of 4, all pages stay alive once created, so switching tabs
        // does not rebuild a fragment.
        view_pager.offscreenPageLimit = 4
        // getTitleView is only called after the strip is bound to the pager here.
        tl_tabs.setViewPager(view_pager)
        // Page 0 is the one shown first, so only tab 0 starts out bold and large.
        for (i in mFragments.indices) {

            val message: String = titles[i]
            val ss = SpannableString(message)
            val style: StyleSpan
            if (i == 0) {
                style = StyleSpan(Typeface.BOLD)
            } else {
                style = StyleSpan(Typeface.NORMAL)
            }
            ss.setSpan(style, 0, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tl_tabs.getTitleView(i).text = ss

            val absoluteSizeSpan: AbsoluteSizeSpan
            if (i == 0)
                // Example: tab 0 gets 18 and tabs 1 to 3 get 15.
                absoluteSizeSpan = AbsoluteSizeSpan(18, true)
            else
                absoluteSizeSpan = AbsoluteSizeSpan(15, true)

//true：字号单位为dip
            ss.setSpan(absoluteSizeSpan, 0, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tl_tabs.getTitleView(i).text = ss


        }
        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Every title is rebuilt on each page change, so the previously selected tab goes back
            // to normal 15. For example, selecting position 2 makes only tab 2 bold at 18.
            override fun onPageSelected(position: Int) {
                for (i in titles.indices) {

                    val message: String = titles[i]
                    val ss = SpannableString(message)
                    val style: StyleSpan
                    if (i == position) {
                        style = StyleSpan(Typeface.BOLD)
                    } else {
                        style = StyleSpan(Typeface.NORMAL)
                    }
                    ss.setSpan(style, 0, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tl_tabs.getTitleView(i).text = ss

                    val absoluteSizeSpan: AbsoluteSizeSpan
                    if (i == position)
                        absoluteSizeSpan = AbsoluteSizeSpan(18, true)
                    else
                        absoluteSizeSpan = AbsoluteSizeSpan(15, true)

//true：字号单位为dip
                    ss.setSpan(absoluteSizeSpan, 0, message.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    tl_tabs.getTitleView(i).text = ss

                }
            }

        })

    }

    override fun initView(savedInstanceState: Bundle?): Int =
            R.layout.activity_my_application


    /**
     * Returning null leaves this screen without a presenter, so nothing here may call mPresenter.
     */
    override fun obtainPresenter(): IPresenter? = null
}
