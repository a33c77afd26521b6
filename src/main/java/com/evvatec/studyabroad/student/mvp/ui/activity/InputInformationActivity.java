/*
 * Collects a student's sex, birthday and study-abroad date, either on first entry or, when the
 * "reset" extra is true, as an edit of data fetched through the presenter. initData picks the
 * mode, builds two date pickers and wires the sex radio group. The pickers and setData fill the
 * string fields and the two boolean flags that onClick checks before saveInfo writes a
 * WriteQuestionnaireBean to LoginUserInfoUtils and the city screen opens. In edit mode
 * handleMessage receives the fetched StudentInfoBean, and setData fills the form from it and from
 * the logged-in User. The hardware back key is swallowed, so the back image and the "main" event
 * are the only ways this screen closes itself.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;
import com.evvatec.studyabroad.student.mvp.presenter.InputInformationPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class InputInformationActivity extends BaseActivity<InputInformationPresenter> implements IView {


    // Views are bound by InputInformationActivity_ViewBinding
    ImageView activity_input_information_back;
    TextView activity_input_information_next;
    TextView choose_study_abroad_tv;
    TextView choose_birthday_tv;
    RadioButton sex_girl_rb;
    RadioButton sex_boy_rb;
    RadioGroup sex_rg;


    /**
     * Both pickers are built once in initPicker and reused by every show call; their confirm
     * buttons lead to onTimeSelect, which sets the matching flag and value below.
     */
    private TimePickerView birthdayPickerView;
    private TimePickerView studyAbroadPickerView;
    private boolean reset;//判断是否是编辑资料时允许输入，否的话说明是第一次必须输入
    /**
     * Sex code written on save: "2" for the girl button and "1" otherwise; it starts at "2" to
     * match the girl button that is preselected on first entry.
     */
    private String sex = "2";
    /**
     * Kept as yyyy-MM-dd, e.g. 2001-03-07; in edit mode it is taken from the User and setData
     * splits it on dashes.
     */
    private String birthdayValue = "";//生日的值
    /**
     * Null until a date is picked or setData loads it from the StudentInfoBean.
     */
    private String studyAbroadValue;

    /**
     * True once a birthday has been picked or loaded; onClick refuses to continue while either
     * flag is false.
     */
    private boolean birthday = false;
    private boolean studyAbroad = false;

    /**
     * Finishes this screen whenever an event tagged "main" is posted on the event bus, so another
     * screen can close it.
     */
    @Subscriber(tag = "main")
    public void main(String tag) {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        reset = getIntent().getBooleanExtra("reset", false);//判断是否是编辑资料时允许输入，否的话说明是第一次必须输入
        // In edit mode the back image is shown and student info is requested, and handleMessage
        // fills the form later. On first entry there is no way back, and the girl button is
        // checked to agree with the default sex value.
        if (reset) {
            activity_input_information_back.setVisibility(View.VISIBLE);
            mPresenter.get_student_info(Message.obtain(this, "msg"));
        } else {
            activity_input_information_back.setVisibility(View.INVISIBLE);
            sex_girl_rb.setChecked(true);
        }
        // The pickers must exist before any click on the date fields reaches onClick, which calls
        // show on them.
        initPicker();
        initListener();
    }

    private void initListener() {

        sex_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the girl button, including the boy button, maps to
                // "1".
                int radioButtonId = group.getCheckedRadioButtonId();
                if (sex_girl_rb.getId() == radioButtonId) {
                    sex = "2";
                } else {
                    sex = "1";
                }
            }
        });
    }

    /**
     * Receives clicks from the four views wired in the binding class and tells them apart by view
     * id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_input_information_back:
                finish();
                break;
            case R.id.activity_input_information_next:
                // Both the birthday and the study-abroad date must be set.
                if (!birthday) {
                    ToastUtils.showShort("请选择生日");
                    return;
                }
                if (!studyAbroad) {
                    ToastUtils.showShort("请选择留学时间");
                    return;
                }
                // saveInfo runs first so the bean is already stored when the next screen starts.
                saveInfo();
                startActivity(new Intent(this, InputCityInformationActivity.class));
                break;
            case R.id.choose_birthday_tv:
                birthdayPickerView.show();
                break;
            case R.id.choose_study_abroad_tv:
                // The study-abroad date can only be picked on first entry; in edit mode a toast
                // refuses the change and the loaded value is kept.
                if (reset) {
                    ToastUtils.showShort("不能修改留学日期");
                } else {
                    studyAbroadPickerView.show();
                }
                break;
        }
    }

    /**
     * 保存个人信息
     */
    private void saveInfo() {
        // A new bean is built on each save, so the stored bean holds exactly the three current
        // values.
        WriteQuestionnaireBean bean = new WriteQuestionnaireBean();
        bean.setSex(sex);
        bean.setBirthday(birthdayValue);
        bean.setStudy_abroad_day(studyAbroadValue);
        LoginUserInfoUtils.setWriteQuestionnaireBeanInfoBean(bean);
    }


    private void initPicker() {
        //时间选择器
        birthdayPickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                birthday = true;
                // The label uses year/month/day characters while the saved value uses dashes, e.g.
                // a pick of 7 March 2001 shows 2001年03月07日 and stores 2001-03-07.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                choose_birthday_tv.setText(sdf.format(date));
                choose_birthday_tv.setTextColor(Color.parseColor("#36C493"));

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                birthdayValue = sdf2.format(date);
            }
        })
                .setLayoutRes(R.layout.custom_time_picker_content, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv = (TextView) v.findViewById(R.id.picker_title_tv);
                        tv.setText("选择生日");
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//非dialog模式下,设置ViewGroup, pickerview将会添加到这个ViewGroup中
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setContentTextSize(17)
                .setTextColorCenter(Color.parseColor("#000000"))
                .setLabel("年", "月", "日", "", "", "")
                .build();
        // Same setup as the birthday picker, but it writes the study-abroad label, value and flag.
        studyAbroadPickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                studyAbroad = true;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                choose_study_abroad_tv.setText(sdf.format(date));
                choose_study_abroad_tv.setTextColor(Color.parseColor("#36C493"));

                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
                studyAbroadValue = sdf2.format(date);

            }
        })
                .setLayoutRes(R.layout.custom_time_picker_content, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv = (TextView) v.findViewById(R.id.picker_title_tv);
                        tv.setText("选择留学时间");
                    }
                })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))//非dialog模式下,设置ViewGroup, pickerview将会添加到这个ViewGroup中
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setContentTextSize(17)
                .setTextColorCenter(Color.parseColor("#000000"))
                .setLabel("年", "月", "日", "", "", "")
                .build();

        // The sure and cancel buttons are looked up inside each picker's own container, because
        // both pickers use the same layout ids.
        ViewGroup dialogContainerLayout = birthdayPickerView.getDialogContainerLayout();
        TextView sureTv = (TextView) dialogContainerLayout.findViewById(R.id.sure_tv);
        // The picker's onClick treats a view tagged "submit" as confirmation and passes the
        // current wheel date to onTimeSelect, so the tag must be set before the sure listener
        // calls it.
        sureTv.setTag("submit");
        TextView cancelTv = (TextView) dialogContainerLayout.findViewById(R.id.cancel_tv);
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthdayPickerView.onClick(sureTv);
                // dismiss comes after onClick, so the picker closes only after the date has been
                // delivered.
                birthdayPickerView.dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling onTimeSelect, leaving the flag and value as they
                // were.
                birthdayPickerView.dismiss();
            }
        });
        ViewGroup studyAbroadPickerViewContainerLayout = studyAbroadPickerView.getDialogContainerLayout();
        TextView studyAbroadPickerViewSureTv = (TextView) studyAbroadPickerViewContainerLayout.findViewById(R.id.sure_tv);
        studyAbroadPickerViewSureTv.setTag("submit");
        TextView studyAbroadPickerViewCancelTv = (TextView) studyAbroadPickerViewContainerLayout.findViewById(R.id.cancel_tv);
        studyAbroadPickerViewSureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same confirm path as the birthday picker: the tagged button makes onClick
                // deliver the date, then the picker closes.
                studyAbroadPickerView.onClick(studyAbroadPickerViewSureTv);
                studyAbroadPickerView.dismiss();
            }
        });
        studyAbroadPickerViewCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                studyAbroadPickerView.dismiss();
            }
        });
    }

    /**
     * No loading indicator is shown while the student-info request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message is rejected before it reaches the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Only what == 0 is handled, with the fetched StudentInfoBean in obj; it is stored in
        // LoginUserInfoUtils first because setData reads it back from there. Other codes are
        // ignored.
        if (message.what == 0) {
            StudentInfoBean studentInfoBean = (StudentInfoBean) message.obj;
            LoginUserInfoUtils.setStudentInfoBean(studentInfoBean);
            setData();

        }
    }

    /**
     * Fills the form in edit mode from the logged-in User and the stored StudentInfoBean, both
     * read through LoginUserInfoUtils, and both must be non-null here.
     */
    private void setData() {
        User user = LoginUserInfoUtils.getLoginUserInfoBean();
        StudentInfoBean studentInfoBean = LoginUserInfoUtils.getStudentInfoBean();
        // User sex codes 0 and 2 show as girl and 1 as boy; any other code leaves the radio group
        // and the sex field unchanged. Checking a button also fires the group listener, which sets
        // the same value.
        int sex = user.getSex();
        switch (sex) {
            case 0:
                sex_girl_rb.setChecked(true);
                this.sex = "2";
                break;
            case 1:
                sex_boy_rb.setChecked(true);
                this.sex = "1";
                break;
            case 2:
                sex_girl_rb.setChecked(true);
                this.sex = "2";
                break;
        }
        birthdayValue = user.getBirthday();
        studyAbroadValue = studentInfoBean.getStudy_abroad_day();
        if (!TextUtils.isEmpty(birthdayValue)) {
            // Rebuilds the label from yyyy-MM-dd by splitting on dashes, e.g. "2001-03-07" becomes
            // 2001年03月07日; the value needs at least three dash-separated parts.
            choose_birthday_tv.setText(birthdayValue.split("-")[0] + "年" + birthdayValue.split("-")[1] + "月" + birthdayValue.split("-")[2] + "日");
        }
        choose_birthday_tv.setTextColor(Color.parseColor("#36C493"));
        // Only the color of the study-abroad label changes here; its text is not set from
        // studyAbroadValue.
        choose_study_abroad_tv.setTextColor(Color.parseColor("#36C493"));
        // Both flags are set even when the loaded birthday is empty, so Next passes its checks
        // with the values that were loaded.
        birthday = true;
        studyAbroad = true;
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout id that the base activity inflates before the binding class looks up views in it.
        return R.layout.activity_input_information;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish, so the user cannot
        // leave by pressing back on either mode.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public InputInformationPresenter obtainPresenter() {
        // The presenter is built from the app-wide component taken from this context.
        return new InputInformationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
