/*
 * Shows the student's upcoming courses: a strip of days on top and, below it, a paged list of
 * courses still waiting to be taken, both loaded through ToLearnPresenter.my_course for the date
 * in current_time. initData sends the first request and then builds the adapters and click
 * handlers. Pull-to-refresh, load-more and a date picked in CourseCalendarActivity each set
 * requestPage and call get_data again. Replies reach handleMessage, which trims the day strip,
 * filters the list, then replaces or appends it based on requestPage before recording page.
 * hideLoading stops both refresh animations.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Course_Type
import com.evvatec.studyabroad.student.mvp.adapter.CourseLearnAdapter
import com.evvatec.studyabroad.student.mvp.adapter.CourseWeekAdapter
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity
import com.evvatec.studyabroad.student.mvp.presenter.ToLearnPresenter
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.TimeUtil
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_to_learn.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.simple.eventbus.Subscriber

/**
 * 类作用描述  去学习
 */
class ToLearnActivity : BaseActivity<ToLearnPresenter>(), IView {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_to_learn
    }

    var courseWeekAdapter: CourseWeekAdapter? = null
    var courselearnadapter: CourseLearnAdapter?=null
    /**
     * Today's date as yyyy-MM-dd, taken once when the activity is built; later replaced by the
     * date sent back from the calendar screen.
     */
    var current_time= TimeUtil.timeToStr(TimeUtil.getTime(),"yyyy-MM-dd")
    /**
     * Last page whose reply was applied; load-more asks for page+1.
     */
    var page=1
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    var requestPage=1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initData(savedInstanceState: Bundle?) {
        get_data()
        // Sets the title and shows the calendar icon that onclick wires to the date picker.
        title_tv.text="去学习"
        right_iv.visibility= View.VISIBLE
        right_iv.setImageDrawable(resources.getDrawable(R.mipmap.icon_kb))
        init_adapter()
        onclick()
    }

    /**
     * Event-bus handler that drops every listed course whose id equals course_id and redraws; if
     * no id matches, nothing changes.
     */
    @Subscriber(tag = "Change_class_Refresh")
    fun Change_class_Refresh(course_id:String) {
        // iterate over a copy so removing from the adapter data is safe
        courselearnadapter!!.data.toList().forEach {
            if (TextUtils.equals(it.id,course_id)){
                courselearnadapter!!.data.remove(it)
                courselearnadapter!!.notifyDataSetChanged()
            }
        }
    }

    //获取课表
    private fun get_data(){
        // Requests page `requestPage` of 20 courses for current_time.
        mPresenter.my_course(Message.obtain(this,"msg"),requestPage.toString(),20.toString(),current_time)
    }

    private fun init_adapter(){
        RefreshUtils.initList(this,rv_course,0)
        RefreshUtils.initList(this,rv_learn,1,10,R.color.color_f7f9f9)
        //课程适配器
        courseWeekAdapter= CourseWeekAdapter()
        rv_course.adapter=courseWeekAdapter
        //课表适配器
        courselearnadapter= CourseLearnAdapter()
        rv_learn.adapter=courselearnadapter
        // Binding the adapter to rv_learn lets it place the empty-course layout in that list
        // whenever it holds no items.
        courselearnadapter!!.bindToRecyclerView(rv_learn)
        courselearnadapter!!.setEmptyView(R.layout.null_course_layout)

        smartrefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page after the last one loaded is asked for, so the response is appended as
                // the next page of 20.
                requestPage=page+1
                get_data()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Asking for page 1 makes handleMessage replace the list instead of appending.
                requestPage=1
                get_data()
            }

        })

    }

    private fun onclick(){
        back_iv.setOnClickListener{finish()}
        right_iv.setOnClickListener{
            //activity 跳转动画
            val options = ActivityOptions.makeSceneTransitionAnimation(this,
                    Pair.create(rv_course, "my_back")).toBundle()
            // Request code 520 is the one onActivityResult checks; rv_course is shared with the
            // next screen under the transition name "my_back".
            startActivityForResult(Intent(this,
                    CourseCalendarActivity::class.java),520,options)
        }
        // Opens the application screen with course_type set to the 加课申请 type.
        add_course.setOnClickListener{startActivity(Intent(this,ChangeAndExtraApplicationActivity::class.java).putExtra("course_type", Course_Type.加课申请.type))}
    }


    override fun obtainPresenter(): ToLearnPresenter {
        return ToLearnPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        // Both are ended because the same callback follows a refresh and a load-more alike.
        smartrefresh.finishRefresh()
        smartrefresh.finishLoadMore()
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this,message)
    }

    override fun handleMessage(message: Message) {
        when(message.what){
            // Replies with what 0 are ignored.
            0 ->{}
            1 ->{
                var body=message.obj as ToLearnEntity
                //最多显示 7 天
                courseWeekAdapter!!.setNewData(body.list1!!.run { if (body.list1!!.size>7){body.list1!!.subList(0,7)}else{body.list1} })
                //过滤 list 的待上课 my_course_status=="0"
                for(i in body.list!!.size-1 downTo 0){
                    if (!TextUtils.equals("0",body.list!![i].my_course_status) ){
                        body.list!!.removeAt(i)
                    }
                }

                // Because of the filter above, an appended page can hold fewer than 20 courses
                // even when more pages exist.
                if (requestPage==1){
                    courselearnadapter!!.setNewData(body.list)
                }else{
                    courselearnadapter!!.addData(body.list!!)
                }
                // page moves only once a reply is applied, so after a failed load-more the next
                // one asks for the same page again.
                page=requestPage
                courselearnadapter!!.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            520 ->{
                // Both the request code and the result code must be 520. Page 1 is asked for so
                // the list for the returned date replaces the old one.
                if (resultCode==520){
                    requestPage=1
                    // The returned date also becomes the date for every later refresh and
                    // load-more.
                    current_time=data!!.getStringExtra("back_date")
                    get_data()
                }
            }
        }
    }

}
