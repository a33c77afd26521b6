/*
 * Shows a month calendar of the student's courses: at start it asks ToLearnPresenter for the
 * current day's month, and each month swipe asks again with a new specific_date. The presenter
 * replies through handleMessage with what 0 and a list of daily entries, which become coloured
 * scheme marks on calendarView and are summed into the month and today counters. Clicking a day
 * hands that date back to the caller with result code 520 and closes the screen. The shared format
 * and calendar fields are reused and mutated on every parse.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.haibin.calendarview.CalendarView
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.mvp.model.entity.GetMonthlyCoursesEntity
import com.evvatec.studyabroad.student.mvp.presenter.ToLearnPresenter
import com.evvatec.studyabroad.student.utils.TimeUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_course_calendar.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

class CourseCalendarActivity : BaseActivity<ToLearnPresenter>(),IView, CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_course_calendar
    }

    /**
     * Parses both current_time and the data string of each returned entry; a string not in
     * yyyy-MM-dd form makes parse throw ParseException.
     */
    var format = SimpleDateFormat("yyyy-MM-dd")
    var calendar = Calendar.getInstance()

    /**
     * Set once when the activity is created and never reassigned, so colour choice and the today
     * count compare against that creation day.
     */
    var current_time = TimeUtil.timeToStr(TimeUtil.getTime(), "yyyy-MM-dd")

    var Total_courses = 0
    var Current_course = 0

    /**
     * Sent to get_monthly_courses: the full day string at start, then only year and month after a
     * swipe.
     */
    var specific_date:String = ""

    override fun initData(savedInstanceState: Bundle?) {
        val parse = format.parse(current_time)
        calendar.time = parse

        specific_date = current_time

        // java.util.Calendar months run 0 to 11, hence the +1; month index 2 is shown as 3月课程表.
        tv_kcb.text = (calendar.get(Calendar.MONTH)+1).toString()+"月课程表"
        onClick()

        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)
        calendarView.setOnMonthChangeListener(this)

        get_data()
    }

    private fun get_data() {
        mPresenter.get_monthly_courses(Message.obtain(this, "msg"),specific_date)
    }

    fun onClick() {
        back_iv_ll.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }


    /**
     * Builds a library calendar day carrying a marker; month is 1-based here, matching the +1
     * callers apply, and color is a resource id resolved through resources.
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): com.haibin.calendarview.Calendar {
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = resources.getColor(color) //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    override fun obtainPresenter(): ToLearnPresenter {
        return ToLearnPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {

            0 -> {
                // Total_courses is reset for each reply so months do not add up; Current_course
                // only changes when an entry passes the == 2 test below.
                Total_courses = 0
                var list = message!!.obj as MutableList<GetMonthlyCoursesEntity>
                var map = HashMap<String, com.haibin.calendarview.Calendar>()
                for (index in list.indices) {
                    val parse = format.parse(list.get(index).data)
                    calendar.time = parse

                    if (list.get(index).curriculum > 0) {
                        // Only days with at least one course are marked. The key is the toString
                        // of a second, identically built day, so two entries for the same day keep
                        // only the later one. Entries whose timeCompare with current_time is below
                        // 3 get color_5081d2a1, others color_e7e7e7.
                        map.put(getSchemeCalendar(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            if (TimeUtil.timeCompare(
                                    list.get(index).data,
                                    current_time,
                                    "yyyy-MM-dd"
                                ) < 3
                            ) R.color.color_5081d2a1 else R.color.color_e7e7e7,
                            "标记"
                        ).toString(), getSchemeCalendar(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            if (TimeUtil.timeCompare(
                                    list.get(index).data,
                                    current_time,
                                    "yyyy-MM-dd"
                                ) < 3
                            ) R.color.color_5081d2a1 else R.color.color_e7e7e7,
                            "标记"
                        ))
                    }

                    // Every entry is added, including zero-course days; entries with 2, 0 and 3
                    // courses give 5.
                    Total_courses += list.get(index).curriculum

                    // The entry whose comparison with current_time returns exactly 2 supplies the
                    // today count.
                    if (TimeUtil.timeCompare(
                            list.get(index).data,
                            current_time,
                            "yyyy-MM-dd"
                        ) == 2) {
                        Current_course = list.get(index).curriculum
                    }
                }
                // Replaces all marks on the calendar with this reply's map.
                calendarView.setSchemeDate(map)
                course_num.text = "共" + Total_courses.toString() + "节课"
                tv_today.text = "今日" + Current_course.toString() + "节课"
            }
        }
    }

    override fun onCalendarSelect(calendar: com.haibin.calendarview.Calendar?, isClick: Boolean) {
        if (isClick) {// true 点击 false 非点击
            var intent = Intent()
            // back_date has no zero padding; month 3, day 7 gives "<year>-3-7", read by the caller
            // under result code 520.
            setResult(520, intent.putExtra("back_date", calendar!!.year.toString() + "-" + calendar.month + "-" + calendar.day))
            onBackPressed()
        }
    }

    override fun onCalendarOutOfRange(calendar: com.haibin.calendarview.Calendar?) {
    }

    override fun onYearChange(year: Int) {
    }

    override fun onMonthChange(year: Int, month: Int) {
        tv_kcb.text = month.toString()+"月课程表"
        // The library month is already 1-based, so no +1; the reload sends just "<year>-3" for
        // month 3.
        specific_date = year.toString()+"-"+month.toString()
        get_data()
    }
}
