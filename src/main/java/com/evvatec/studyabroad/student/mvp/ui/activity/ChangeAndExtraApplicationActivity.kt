/*
 * Runs one of three course request forms, chosen by the "course_type" extra: Course_Type.换课申请
 * (change), Course_Type.加课申请 (add), or, for any other value, a cancel form. initData sets up the
 * form for that mode in Same_view, builds the time picker, and then attaches the listeners, which
 * rely on the picker existing. The picker writes the chosen hour into tv_suo_time, and the submit
 * button checks that field and the reason before calling one presenter method. The presenter
 * answers through handleMessage with what codes 0 to 4. The course ids and todayclassbean are
 * fields that the intent extras, the dialog, the course list and the result callback all write to.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.evvatec.studyabroad.student.R
import com.evvatec.studyabroad.student.app.enums.Course_Type
import com.evvatec.studyabroad.student.dialog.BottomChangeClassDialog
import com.evvatec.studyabroad.student.mvp.model.entity.NewIndextodayclassBean
import com.evvatec.studyabroad.student.mvp.presenter.ChangeAndExtraApplicationPresenter
import com.evvatec.studyabroad.student.utils.GlideUtils
import com.evvatec.studyabroad.student.utils.IntegralTaskUtil
import com.evvatec.studyabroad.student.utils.ToastUtils
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView

import java.text.SimpleDateFormat
import java.util.Date

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions

import org.simple.eventbus.EventBus

class ChangeAndExtraApplicationActivity : BaseActivity<ChangeAndExtraApplicationPresenter>(), IView {
    /**
     * Built once in initPicker. The click listeners and the picker's own buttons use it with !!,
     * so initPicker must run before any of them can fire.
     */
    var timePickerView: TimePickerView? = null

    /**
     * The course currently shown in add mode, set only by set_data. The add submit path and
     * handleMessage case 4 dereference it with !!.
     */
    var todayclassbean: NewIndextodayclassBean? = null
    /**
     * Any value other than the two Course_Type types selects the cancel form. Listeners read this
     * field when they fire, so a later onNewIntent changes their behaviour too.
     */
    var course_type = 2
    /**
     * Sent to changing_classes and cancel. It starts as the "catalog_id" extra and is replaced by
     * the class picked in BottomChangeClassDialog.
     */
    var catalog_id: String = ""

    var my_courses_list = ArrayList<NewIndextodayclassBean>() //我的关联课程列表
    /**
     * Holds the selected course's live_class_id, not its id. An empty value means no course has
     * been loaded, and it blocks an add submission.
     */
    var new_courses_id: String = "" //所选课程id
    /**
     * Sent with change and cancel requests and posted on EventBus after either one succeeds.
     */
    var my_course_id: String = "" //课程id
    var live_class_id: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_change_and_extra_application
    }

    /**
     * Same_view must run before onclick, so the mode and ids are set before any listener reads
     * them. initPicker must also run before onclick, because the listeners dereference
     * timePickerView.
     */
    override fun initData(savedInstanceState: Bundle?) {
        Same_view()
        initPicker()
        onclick()

    }

    //页面共性功能
    private fun Same_view() {
        course_type = intent!!.getIntExtra("course_type", 2) //页面类型
        // Change mode shows Cl_11 with the current class time taken from the "course_time" extra
        // and hides the course card.
        if (course_type == Course_Type.换课申请.type) {
            my_course_id = intent.getStringExtra("course_id")
            catalog_id = intent.getStringExtra("catalog_id")
            live_class_id = intent.getStringExtra("live_class_id")
            findViewById<TextView>(R.id.title_tv).setText("提交换课申请")
            findViewById<ConstraintLayout>(R.id.Cl_11).setVisibility(View.VISIBLE)
            findViewById<ConstraintLayout>(R.id.cl_course).setVisibility(View.GONE) //展示课程详情
            findViewById<TextView>(R.id.tv_33).setText("换课原因：") //底部文字
            findViewById<EditText>(R.id.Edit_reason).setHint("请填写换课原因，不超过30字")
            findViewById<TextView>(R.id.tv_tijiao).setText("提交换课申请")

            findViewById<TextView>(R.id.huan_time).setText(getIntent().getStringExtra("course_time"))
        } else if (course_type == Course_Type.加课申请.type) {
            findViewById<TextView>(R.id.title_tv).setText("提交加课申请")
            findViewById<ConstraintLayout>(R.id.Cl_11).setVisibility(View.GONE)
            findViewById<ConstraintLayout>(R.id.cl_course).setVisibility(View.VISIBLE) //展示课程详情
            findViewById<TextView>(R.id.tv_33).setText("加课原因：") //底部文字
            findViewById<EditText>(R.id.Edit_reason).setHint("请填写加课原因，不超过30字")
            findViewById<TextView>(R.id.tv_tijiao).setText("提交加课申请")
            findViewById<RTextView>(R.id.course_To_learn).setVisibility(View.GONE) //去学习按钮
            findViewById<RTextView>(R.id.course_Reminisce).setVisibility(View.GONE) //回忆录按钮
            findViewById<TextView>(R.id.course_time).setVisibility(View.GONE)  //剩余课时
            val RConstraintLayout: RConstraintLayout = findViewById<RConstraintLayout>(R.id.cl_all)
            val helper = RConstraintLayout.getHelper()
            helper.setCornerRadius(0f)

            // Passing this activity as the message target is how the presenter's reply reaches
            // handleMessage.
            mPresenter.my_courses(
                Message.obtain(
                    this, "msg"
                )
            ) //获取我的课程列表
        } else {
            my_course_id = intent.getStringExtra("course_id") //课程id
            catalog_id = intent.getStringExtra("catalog_id")
            findViewById<ConstraintLayout>(R.id.Cl_11).setVisibility(View.GONE)
            findViewById<ConstraintLayout>(R.id.cl_course).setVisibility(View.GONE) //展示课程详情
            findViewById<ConstraintLayout>(R.id.Cl_22).setVisibility(View.GONE) //展示选择时间
            findViewById<TextView>(R.id.title_tv).setText("取消申请")
            findViewById<TextView>(R.id.tv_33).setText("取消原因：") //底部文字
            findViewById<EditText>(R.id.Edit_reason).setHint("请填写取消原因，不超过30字")
            findViewById<TextView>(R.id.tv_tijiao).setText("提交取消申请")
        }
    }

    /**
     * When this instance receives a new intent, setIntent must come first so that Same_view reads
     * the new extras. The picker and listeners are not rebuilt, because they check course_type at
     * event time.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        Same_view()
    }

    private fun onclick() {

        findViewById<ImageView>(R.id.back_iv).setOnClickListener { finish() } //返回

        // Request code 120; onActivityResult acts only when the result code is also 120.
        findViewById<TextView>(R.id.tv_tiao).setOnClickListener {
            startActivityForResult(
                Intent(
                    this@ChangeAndExtraApplicationActivity, ExtraCourseSelectionActivity::class.java
                ), 120
            )
        }  //跳转课程列表

        findViewById<ConstraintLayout>(R.id.Cl_shangke).setOnClickListener { timePickerView!!.show() }
        // The selected class replaces catalog_id. Its start_time is in seconds and is multiplied
        // by 1000 for millis2String; for example, 1700000000 becomes 1700000000000 ms.
        findViewById<ConstraintLayout>(R.id.Cl_huanke).setOnClickListener {
            BottomChangeClassDialog.showDialog(
                this@ChangeAndExtraApplicationActivity,
                true,
                live_class_id,
                my_course_id, object : BottomChangeClassDialog.onClickListener {
                    override fun onClick(bean: NewIndextodayclassBean) {
                        catalog_id = bean.id.toString() + ""
                        findViewById<TextView>(R.id.huan_time).setText(
                            TimeUtils.millis2String(bean.start_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm E")
                        )
                    }
                })
        }
        // Shows the current length against 30; a 12-character reason shows "12/30".
        findViewById<EditText>(R.id.Edit_reason).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.edit_num).setText(s?.length.toString() + "/30")
            }
        })
        // Each branch stops at the first failed check with a toast. Only a complete form reaches
        // the presenter.
        findViewById<TextView>(R.id.tv_tijiao).setOnClickListener {
            if (course_type == Course_Type.换课申请.type) {
                // Validation reads tv_suo_time, which only the picker fills, not the huan_time
                // label set from the dialog.
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_suo_time).getText())) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "请选择新的上课时间")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.Edit_reason).getText())) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "请填写换课理由")
                    return@setOnClickListener
                }
                mPresenter.changing_classes(
                    Message.obtain(this@ChangeAndExtraApplicationActivity, "msg"),
                    catalog_id,
                    findViewById<TextView>(R.id.tv_suo_time).getText().toString(),
                    findViewById<EditText>(R.id.Edit_reason).getText().toString(),
                    my_course_id
                )
            } else if (course_type == Course_Type.加课申请.type) {
                if (TextUtils.isEmpty(new_courses_id)) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "暂无加课的课程")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_suo_time).getText())) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "请选择加课时间")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.Edit_reason).getText())) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "请填写加课理由")
                    return@setOnClickListener
                }
                // If order_id is above 0 and rest_of_class_time is 0, the app asks judge about the
                // course's live class instead of submitting, and the answer comes back as case 4.
                // For example, order_id "5" with rest "0" calls judge, while rest "3" calls
                // add_classes.
                if (todayclassbean!!.order_id!!.toInt() > 0 && todayclassbean!!.rest_of_class_time!!.toInt() == 0) {
                    mPresenter.judge(
                        Message.obtain(this@ChangeAndExtraApplicationActivity, "msg"),
                        todayclassbean!!.live_class_id
                    )


                } else {
                    mPresenter.add_classes(
                        Message.obtain(this@ChangeAndExtraApplicationActivity, "msg"),
                        new_courses_id,
                        findViewById<TextView>(R.id.tv_suo_time).getText().toString(),
                        findViewById<EditText>(R.id.Edit_reason).getText().toString()
                    )


                }
            } else {
                // Cancel needs only a reason; catalog_id and my_course_id come from the extras or
                // the dialog.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.Edit_reason).getText())) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "请填写取消理由")
                    return@setOnClickListener
                }
                mPresenter.cancel(
                    Message.obtain(this@ChangeAndExtraApplicationActivity, "msg"),
                    catalog_id,
                    findViewById<EditText>(R.id.Edit_reason).getText().toString(),
                    my_course_id
                )

            }
        }
    }


    override fun obtainPresenter(): ChangeAndExtraApplicationPresenter {
        return ChangeAndExtraApplicationPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showMessage(message: String) {
        // Rejects a null message before it is shown as a toast.
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(this, message)

    }


    override fun handleMessage(message: Message) {
        // The codes match the presenter calls: 0 for changing_classes, 1 for add_classes, 2 for
        // my_courses, 3 for cancel and 4 for judge.
        when (message.what) {
            0 -> {               //换课
                // Listeners registered for the "Change_class_Refresh" tag receive my_course_id.
                EventBus.getDefault().post(my_course_id, "Change_class_Refresh")
                ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "提交换课申请成功")
                finish()
            }

            1 -> {               //加课
                ToastUtils.showShort(this, "提交加课申请成功")
                finish()
            }
            2 -> {               //我的课程列表
                // The unchecked cast assumes the presenter puts an ArrayList of
                // NewIndextodayclassBean in obj for code 2.
                my_courses_list = message.obj as ArrayList<NewIndextodayclassBean>
                if (my_courses_list.size > 0) {
                    // The first course is preselected; an empty list leaves new_courses_id empty,
                    // so submission is blocked.
                    set_data(0)
                }
            }
            3 -> {               //取消申请
                EventBus.getDefault().post(my_course_id, "Change_class_Refresh")
                ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "提交取消申请成功")
                finish()
            }

            4 -> {               //查询顺延结果
                val list = message.obj as List<NewIndextodayclassBean>
                // With no entries, todayclassbean is marked type "1", given course_id equal to its
                // id, and passed to IntegralTaskUtil.get_default.
                if (list == null || list.size == 0) {
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, R.string.About_jump_continuation)
                    todayclassbean!!.type = "1"
                    todayclassbean!!.course_id = todayclassbean!!.id
                    IntegralTaskUtil.getInstance()!!.get_default(mContext, todayclassbean!!)
                } else {
                    // Otherwise a change form for the first returned class is opened with the same
                    // extras that Same_view reads, and this screen stays open underneath.
                    ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, R.string.About_jump_change)
                    val intent: Intent = Intent(
                        this@ChangeAndExtraApplicationActivity, ChangeAndExtraApplicationActivity::class.java
                    )
                        .putExtra("course_type", Course_Type.换课申请.type)
                        .putExtra("catalog_id", list[0].catalog_id.toString() + "")
                        .putExtra("course_id", list[0].id.toString() + "")
                        .putExtra("live_class_id", list[0].live_class_id.toString() + "")
                    intent.putExtra(
                        "course_time", TimeUtils.millis2String(list[0].start_time!!.toLong() * 1000, "yyyy-MM-dd HH:mm E")
                    )
                    startActivity(intent)
                }
            }
        }

    }

    //选择/更新课程回显
    private fun set_data(i: Int) {
        // new_courses_id takes live_class_id, while onActivityResult matches courses by id, so the
        // two fields must stay consistent in the list entries.
        new_courses_id = my_courses_list[i].live_class_id.toString() + ""
        todayclassbean = my_courses_list[i]
        GlideUtils.loadPic(this, my_courses_list[i].banner, findViewById<RImageView>(R.id.user_img))
        findViewById<TextView>(R.id.course_name).setText(my_courses_list[i].title) //课程名称
        findViewById<TextView>(R.id.course_class).setText( //课程总课时
            "总课时" + my_courses_list[i].total_class_time
        )
        // An empty have_been_in_class shows as 0.
        findViewById<TextView>(R.id.course_completed).setText( //课程完成时长
            "已完成" + (if (TextUtils.isEmpty(
                    my_courses_list[i].have_been_in_class
                )
            ) 0 else my_courses_list[i].have_been_in_class)
        )
    }

    fun initPicker() {
        val pvTime1: TimePickerBuilder =
            TimePickerBuilder(mContext, object : OnTimeSelectListener {
                //时间选中后回调
                @SuppressLint("WrongConstant", "SetTextI18n")
                override fun onTimeSelect(dates: Date?, v: View?) {
                    // Only the hour is formatted and ":00" is appended, so hour 9 gives text
                    // ending in "09:00".
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH")
                    if (course_type == Course_Type.换课申请.type) {
                        // The span is the selected time minus now in minutes; zero or negative is
                        // rejected and leaves tv_suo_time unchanged. Cancel mode skips this check.
                        if (TimeUtils.getTimeSpanByNow(dates, TimeConstants.MIN) <= 0) {
                            ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "换课时间必须大于当前时间")
                            return
                        }
                    } else if (course_type == Course_Type.加课申请.type) {
                        if (TimeUtils.getTimeSpanByNow(dates, TimeConstants.MIN) <= 0) {
                            ToastUtils.showShort(this@ChangeAndExtraApplicationActivity, "加课时间必须大于当前时间")
                            return
                        }
                    }

                    findViewById<TextView>(R.id.tv_suo_time).setText(sdf.format(dates) + ":00")


                }
            }).setLayoutRes(
                R.layout.change_extra_time_picker_content,
                CustomListener({ v ->
                    val sure_tv = v.findViewById<TextView>(R.id.sure_tv)
                    // The picker's onClick treats a view tagged "submit" as confirmation, which
                    // fires onTimeSelect before the picker is dismissed.
                    sure_tv.setTag("submit")
                    val cancel_tv = v.findViewById<TextView>(R.id.cancel_tv)
                    // The custom layout needs its own handlers: confirm passes through the
                    // picker's onClick and then dismisses, while cancel only dismisses.
                    sure_tv.setOnClickListener {
                        timePickerView!!.onClick(sure_tv)
                        timePickerView!!.dismiss()
                    }
                    cancel_tv.setOnClickListener { timePickerView!!.dismiss() }
                })).setTimeSelectChangeListener(object : OnTimeSelectChangeListener {
                override fun onTimeSelectChanged(date: Date?) {

                }
            })
                .setType(booleanArrayOf(true, true, true, true, false, false)) //显示年月日时
                .setDecorView((this.getWindow().getDecorView().findViewById<View>(android.R.id.content)) as ViewGroup) //非dialog模式下,设置ViewGroup, pickerView将会添加到这个ViewGroup中
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。


        // setTextColorCenter is called twice, and the later black colour is the one applied.
        timePickerView =
            pvTime1.setDividerColor(getResources().getColor(R.color.color_81d2a1))
                .setTextColorCenter(getResources().getColor(R.color.color_282C2F)) ///设置选中项文字颜色
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(17)
                .setTextColorCenter(Color.parseColor("#000000"))
                .setLabel("", "", "", "", "", "")
                .build()


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Finds the course whose id equals the returned "course_id" and shows it. If nothing
            // matches, the current selection stays.
            120 -> if (resultCode == 120) { //选课回调
                val course_id = data!!.getStringExtra("course_id")
                var i = 0
                val size = my_courses_list.size
                while (i < size) {
                    if (TextUtils.equals(my_courses_list[i].id, course_id)) {
                        set_data(i)
                        return
                    }
                    i++
                }
            }
        }
    }
}
