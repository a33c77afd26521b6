/*
 * Shows a paged course search list whose results can be narrowed by text, order, grade, subject
 * and course type. On start it reads a subject from the intent, then asks the presenter for the
 * first course page and for the subject and grade option lists. Replies come back in
 * handleMessage, told apart by message.what. Every search action, refresh or filter change sets
 * requestPage to 1 and calls getDate, while load-more asks for page + 1. page only moves when a
 * course reply arrives, and hideLoading stops both the refresh and load-more spinners.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.adapter.SearchNewAdapter
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean
import com.evvatec.studyabroad.student.mvp.model.entity.SearchNewEntity
import com.evvatec.studyabroad.student.mvp.presenter.SearchNewPresenter
import com.evvatec.studyabroad.student.utils.RefreshUtils
import com.evvatec.studyabroad.student.utils.Utils
import com.evvatec.studyabroad.student.view.MySpinner
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.smarx.notchlib.INotchScreen
import com.smarx.notchlib.NotchScreenManager

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils

import org.simple.eventbus.Subscriber

class SearchNewActivity : BaseActivity<SearchNewPresenter>(), IView {
    var searchNewAdapter: SearchNewAdapter? = null
    var subjectbean: SubjectBean? = null
    var searchNewEntitys: MutableList<SearchNewEntity> = ArrayList()
    /**
     * Last page whose reply has been shown. Load-more counts from it.
     */
    var page = 1
    /** Page asked for by the latest request; page only takes it when the reply arrives. */
    var requestPage = 1
    val limit = 20
    /**
     * Filter values are sent as text to get_course_list. Each spinner listener stores its selected
     * position here as a string.
     */
    var course_type = ""
    var grade = ""
    var subject = ""
    var live_type = ""
    var order = "0"

    /**
     * Event-bus handler for the "Hide_or_not" tag. true shows tv_shadow, and false uses GONE so
     * the view takes no layout space.
     */
    @Subscriber(tag = "Hide_or_not")
    fun learn(event: Boolean) {
        findViewById<TextView>(R.id.tv_shadow).visibility = if (event) View.VISIBLE else View.GONE
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The caller must put a SubjectBean under "subject". If that extra is missing, this
        // non-null cast throws.
        subjectbean = intent.getSerializableExtra("subject") as SubjectBean
        if (!TextUtils.isEmpty(subjectbean!!.name)) {
            findViewById<MySpinner>(R.id.my_Subject).tv_value.text = subjectbean!!.name
            // A preset subject with id 7 becomes "7", so the very first course request is already
            // filtered by it.
            subject = subjectbean!!.id.toString() + ""
        }
        // The first course request uses requestPage 1 together with the preset subject.
        getDate()
        // The subject list reply arrives as what 0 and the grade list reply as what 1.
        mPresenter.get_subject_list(Message.obtain(this, "msg"))
        mPresenter.get_grade_list(Message.obtain(this, "msg"))
        RefreshUtils.initList(this, findViewById(R.id.search_rv), 1, 10, R.color.title)
        onclick()
        searchNewAdapter = SearchNewAdapter()
        findViewById<RecyclerView>(R.id.search_rv).adapter = searchNewAdapter
        searchNewAdapter!!.bindToRecyclerView(findViewById(R.id.search_rv))
        // Opens the detail screen with the clicked ListBean's id and the "new" flag set to true.
        searchNewAdapter!!.setOnItemClickListener { adapter, view, i ->
            startActivity(Intent(mContext, LearnDetailActivity::class.java)
                    .putExtra("id", (adapter.getItem(i) as SearchNewEntity.ListBean).id)
                    .putExtra("new", true))
        }
        liuhai()
    }

    /**
     * 刘海屏
     *
     */
    private fun liuhai() {
        NotchScreenManager.getInstance().setDisplayInNotch(this)
        NotchScreenManager.getInstance().getNotchInfo(this, object : INotchScreen.NotchScreenCallback {
            override fun onResult(notchScreenInfo: INotchScreen.NotchScreenInfo) {
                Log.i("Is this screen notch? ", notchScreenInfo.hasNotch.toString() + "")
                if (notchScreenInfo.hasNotch) {
                    val rects = notchScreenInfo.notchRects
                    for (rect in rects) {
                        Log.i("notch screen Rect =  ", rect.toShortString() + "")
                    }
                    //获取布局
                    val layoutParams = findViewById<View>(R.id.liuhai).layoutParams as LinearLayout.LayoutParams
                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    // The spacer height is the first notch rect's bottom minus Utils.dip2px(25f).
                    // For example, a bottom of 80 and a dip2px result of 50 give a height of 30.
                    layoutParams.height = notchScreenInfo.notchRects[0].bottom - Utils.dip2px(this@SearchNewActivity, 25f)
                    findViewById<View>(R.id.liuhai).layoutParams = layoutParams
                }
            }
        })
    }

    private fun onclick() {
        findViewById<ImageView>(R.id.back_tv).setOnClickListener { finish() }
        // Only the IME search action is handled and consumed here. Any other action returns false,
        // so the editor's default handling still runs.
        findViewById<EditText>(R.id.search_et).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                requestPage = 1
                getDate()
                Utils.hideSoftInput(this@SearchNewActivity)
                return@setOnEditorActionListener true
            }
            false
        }
        findViewById<SmartRefreshLayout>(R.id.smart_ll).setOnRefreshListener {
            requestPage = 1
            getDate()
        }
        findViewById<SmartRefreshLayout>(R.id.smart_ll).setOnLoadMoreListener {
            // Load-more asks for the page after the last one loaded.
            requestPage = page + 1
            getDate()
        }
        findViewById<MySpinner>(R.id.myspinner).setOnItemSelectedListener { pos ->
            requestPage = 1
            // Spinner position 2 becomes order "2". requestPage goes back to 1, so the reply
            // replaces the list instead of appending to it.
            order = pos.toString() + ""
            getDate()
        }

        findViewById<MySpinner>(R.id.mysp_grade).setOnItemSelectedListener { pos ->
            requestPage = 1
            grade = pos.toString() + ""
            getDate()
        }
        findViewById<MySpinner>(R.id.my_Subject).setOnItemSelectedListener { pos ->
            requestPage = 1
            // Here subject becomes the spinner position as text.
            subject = pos.toString() + ""
            getDate()
        }
        findViewById<MySpinner>(R.id.my_course_type).setOnItemSelectedListener { pos ->
            requestPage = 1
            course_type = pos.toString() + ""
            getDate()
        }

    }

    private fun getDate() {
        // Sends requestPage rather than page, along with every filter and the current search text.
        // Each request therefore carries the full filter state.
        mPresenter.get_course_list(Message.obtain(this as IView, "msg"), requestPage, limit, course_type, grade, subject, live_type, order, findViewById<EditText>(R.id.search_et).text.toString())
    }


    private fun Wipedata() {
        course_type = ""
        grade = ""
        subject = ""
        live_type = ""
        order = ""
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_new_search
    }

    override fun obtainPresenter(): SearchNewPresenter {
        return SearchNewPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        // Both finish calls run, so whichever gesture started the load is stopped.
        findViewById<SmartRefreshLayout>(R.id.smart_ll).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.smart_ll).finishRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            2 -> {
                // A course page reply. The reply is read against requestPage, so it must belong to
                // the latest request.
                val searchNewEntity = message.obj as SearchNewEntity
                // Page 1 replaces the list and later pages append to it. This is why every filter
                // change asks for page 1.
                if (requestPage == 1) {
                    searchNewAdapter!!.setNewData(searchNewEntity.list)
                } else {
                    searchNewAdapter!!.addData(searchNewEntity.list)
                }
                // page only advances once the requested page has been shown.
                page = requestPage
                // The empty-state layout appears when the adapter holds no items.
                searchNewAdapter!!.setEmptyView(R.layout.null_layout)
            }
            0 -> {
                val subjectBeans = message.obj as List<SubjectBean>
                // The current subject value is passed along with the list.
                findViewById<MySpinner>(R.id.my_Subject).setSubjectBeans(subjectBeans, subject)

            }
            1 -> {
                val geadeBeans = message.obj as List<GeadeBean>
                // The grade list fills the grade spinner's options.
                findViewById<MySpinner>(R.id.mysp_grade).setGeadeBeans(geadeBeans)
            }
        }
    }

}
