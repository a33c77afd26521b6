/*
 * Shows a course's introduction. onCreate reads the course id from the arguments that newInstance
 * puts there, and initData asks AttendClassPresenter for that course. handleMessage gets the reply
 * with what 0, loads the intro HTML into the WebView and hands the course to the hosting
 * AttendClassActivity. The reply comes back later through the Message passed to the presenter, so
 * nothing is shown until it arrives.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity
import com.evvatec.studyabroad.student.mvp.presenter.AttendClassPresenter
import com.evvatec.studyabroad.student.mvp.ui.activity.AttendClassActivity
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.evvatec.studyabroad.student.utils.Utils

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.fragment_course_introduction.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class CourseIntroductionFragment : BaseFragment<AttendClassPresenter>(), IView {
    var course_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments;
        if (bundle != null) {
            // String templating turns a missing "course_id" key into the text "null" rather than
            // keeping the empty default.
            course_id = "${bundle.getString("course_id")}"
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_course_introduction, container, false)

    }

    override fun initData(savedInstanceState: Bundle?) {
        onclick()

        set_data()
    }

    fun set_data() {
        // The Message targets this fragment, so the presenter's reply is delivered to
        // handleMessage; the id is the one read in onCreate.
        mPresenter.get_course_introduction(Message.obtain(this, "msg"), course_id)
    }

    override fun obtainPresenter(): AttendClassPresenter {
        return AttendClassPresenter(ArtUtils.obtainAppComponentFromContext(activity))
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            0 -> {
                // The cast expects what 0 to carry a CourseManagementBean; any other payload type
                // would throw ClassCastException.
                val course_management = message.obj as NewCourseDetailsEntity.CourseManagementBean
                // The intro is passed through Utils.getNewContent and loaded as UTF-8 HTML with no
                // base URL.
                web_view.loadDataWithBaseURL(null, Utils.getNewContent(course_management.intro), "text/html", "UTF-8", null)
                // Hand the course to the hosting activity so it can show the cover image
                activity!!.runOnUiThread({
                    (activity as AttendClassActivity).set_cover_plan(course_management)
                })


            }
        }
    }

    override fun setData(data: Any?) {

    }

    override fun showLoading() {

    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(activity, message)
    }

    override fun hideLoading() {

    }

    private fun onclick() {

    }

    companion object {

        @JvmStatic
        fun newInstance(course_id: String) =
                CourseIntroductionFragment().apply {
                    arguments = Bundle().apply {
                        putString("course_id", course_id)

                    }
                }
    }
}
