/*
 * Collects three choices from the student (a grade, a second-level course category and a main
 * direction) through bottom option pickers, then submits them with the questionnaire answers saved
 * earlier. initData asks the presenter for the grade and subject lists; replies come back in
 * handleMessage, keyed by message.what, and each list builds its picker. Picking or prefilling a
 * grade requests the main-direction list for that grade id, which rebuilds the third picker. Three
 * flags gate the later pickers and the submit button, and picking an earlier level clears the
 * levels after it. After a submit reply the user info is fetched, saved, and the screen closes.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;
import com.evvatec.studyabroad.student.mvp.presenter.InputCourseInformationPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

public class InputCourseInformationActivity extends BaseActivity<InputCourseInformationPresenter> implements IView {
    /**
     * Filled in by the view-binding class; each button acts as a label that shows the current
     * choice in green, or a grey placeholder once it is reset.
     */
    RadioButton activity_input_course_information_class, activity_input_course_information_course, activity_input_course_information_main;
    /**
     * Gate flags checked in onClick: the course picker needs chooseClass, the main picker needs
     * the first two, and submit needs all three.
     */
    private boolean chooseClass = false, chooseCourse = false, chooseMain = false;
    /**
     * Read once in initData; when case 4 arrives, an empty value makes the screen open
     * MainActivity before it finishes.
     */
    private String birthday;
    OptionsPickerView classCustomOptions, courseCustomOptions, mainCustomOptions;
    /**
     * Each picker's display list is filled in the same order as its bean list, so the picked index
     * options1 points at the same entry in both.
     */
    List<String> optionsForClassItems = new ArrayList<>();
    List<String> optionsForCourseItems = new ArrayList<>();
    /**
     * String ids kept at the same indexes as optionsForCourseItems, so one picker index gives both
     * the label and course_id.
     */
    List<String> optionsForCourseIdItems = new ArrayList<>();
    List<String> optionsForMainItems = new ArrayList<>();
    private List<GeadeBean> geadeBeans;
    private List<SchoolTypeBean> schoolTypeBeans;
    private List<SubjectBean> videoClassSubjectsBeans;
    /**
     * grade_id and main_id start empty and are replaced either by a stored value that matches
     * during prefill or by a picker choice; all three are sent as they stand by commitInfo.
     */
    private String grade_id = "", course_id, main_id = "";
    private StudentInfoBean studentInfoBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Snapshot taken at start-up, so a birthday saved later during this screen does not change
        // the case 4 branch.
        birthday = LoginUserInfoUtils.getLoginUserInfoBean().getBirthday();
        // May be null; both prefill loops check for null before they read the stored grade or
        // direction.
        studentInfoBean = LoginUserInfoUtils.getStudentInfoBean();
        //获取年级列表
        getVideoClassCategory();
        //获取选课科目
        getVideoClassSubjects();
    }

    //获取选课科目
    private void getVideoClassSubjects() {
        // The reply comes back through handleMessage, where case 1 carries the subject list.
        mPresenter.get_subject_list(Message.obtain(this, "msg"));
    }

    //获取年级列表
    private void getVideoClassCategory() {
        // The reply comes back through handleMessage, where case 0 carries the grade list and
        // builds the first picker.
        mPresenter.get_grade_list(Message.obtain(this, "msg"));
    }

    /**
     * Shared click handler for the five views bound in the binding class; the pickers stay null
     * until their lists arrive, so a tap before then does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_input_course_information_back:
                finish();
                break;
            case R.id.activity_input_course_information_class:
                if (classCustomOptions != null)
                    classCustomOptions.show();
                break;
            case R.id.activity_input_course_information_course:
                // Returning early leaves the picker closed and shows a short toast instead.
                if (!chooseClass) {
                    ToastUtils.showShort("请选择年级");
                    return;
                }
                if (courseCustomOptions != null)
                    courseCustomOptions.show();
                break;
            case R.id.activity_input_course_information_main:
                // The main picker needs both earlier levels; for example, with a grade picked but
                // no course yet, only the second toast shows.
                if (!chooseClass) {
                    ToastUtils.showShort("请选择年级");
                    return;
                }
                if (!chooseCourse) {
                    ToastUtils.showShort("请选择二级分类");
                    return;
                }
                if (mainCustomOptions != null)
                    mainCustomOptions.show();
                break;
            case R.id.activity_input_course_information_next:
                // Submit checks the three levels in order and toasts only the first missing one.
                if (!chooseClass) {
                    ToastUtils.showShort("请选择年级");
                    return;
                }
                if (!chooseCourse) {
                    ToastUtils.showShort("请选择二级分类");
                    return;
                }
                if (!chooseMain) {
                    ToastUtils.showShort("请选择主攻方向");
                    return;
                }
                commitInfo();
                break;
        }
    }

    //提交完善资料
    private void commitInfo() {
        // Merges the answers stored from the earlier questionnaire with the three ids chosen here
        // into one write_questionnaire request; a reply arrives as case 3.
        WriteQuestionnaireBean writeQuestionnaireBeanInfoBean = LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean();
        mPresenter.write_questionnaire(Message.obtain(this, "msg"), writeQuestionnaireBeanInfoBean.getSex(), writeQuestionnaireBeanInfoBean.getBirthday(), writeQuestionnaireBeanInfoBean.getCountry(), writeQuestionnaireBeanInfoBean.getProvince(), writeQuestionnaireBeanInfoBean.getCity(), writeQuestionnaireBeanInfoBean.getStudy_abroad_day(), writeQuestionnaireBeanInfoBean.getJapanese_ability(), writeQuestionnaireBeanInfoBean.getApply_school_type(), writeQuestionnaireBeanInfoBean.getApply_school_area(), writeQuestionnaireBeanInfoBean.getApply_school(), grade_id, course_id, main_id);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_input_course_information;
    }

    @Override
    public InputCourseInformationPresenter obtainPresenter() {
        return new InputCourseInformationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here rather than reaching the snackbar.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        // Each case below casts message.obj without checking it, so an obj of another type throws
        // ClassCastException.
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                geadeBeans = (List<GeadeBean>) message.obj;
                initClassOptionPicker();
                break;
            case 1:
                videoClassSubjectsBeans = (List<SubjectBean>) message.obj;
                initCourseOptionPicker("");
                break;
            // Can arrive more than once, because each grade choice requests a fresh direction list
            // and each reply rebuilds the main picker.
            case 2:
                schoolTypeBeans = (List<SchoolTypeBean>) message.obj;
                initMainOptionPicker();
                break;
            // Chains the next step: after the questionnaire is written, fetch the user info, whose
            // reply is case 4.
            case 3:
                mPresenter.get_info(Message.obtain(this, "msg"));
                break;
            case 4:
                //保存获取到的个人信息
                SharedPreferenceUtilss.saveLoginUserInfoBean((User) message.obj);
                // Posts an empty payload under the tag "main" so that any subscriber to that tag
                // can react before this screen closes.
                EventBus.getDefault().post("", "main");
                if (TextUtils.isEmpty(birthday)) {
                    startActivity(new Intent(this, MainActivity.class));
                }
                finish();
                break;
        }
    }

    private void initMainOptionPicker() {
        // Cleared first because this runs again for every new grade; without it the names from an
        // earlier grade would stay in the list.
        optionsForMainItems.clear();
        for (int i = 0; i < schoolTypeBeans.size(); i++) {
            if (studentInfoBean != null) {
                String main_direction = studentInfoBean.getMain_direction();
                // Prefill: when the stored direction equals a listed id, that entry is shown as
                // picked and chooseMain is set, so the student can submit without opening the
                // picker.
                if (TextUtils.equals(main_direction, schoolTypeBeans.get(i).getId())) {
                    main_id = main_direction;
                    activity_input_course_information_main.setText(schoolTypeBeans.get(i).getName());
                    activity_input_course_information_main.setTextColor(Color.parseColor("#36C493"));
                    chooseMain = true;
                }
            }
            optionsForMainItems.add(schoolTypeBeans.get(i).getName());
        }
        mainCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                chooseClass = true;
                chooseCourse = true;
                chooseMain = true;
                // options1 is the row index in the single-level picker; for example, row 1 shows
                // optionsForMainItems.get(1) and stores schoolTypeBeans.get(1).getId().
                activity_input_course_information_main.setText(optionsForMainItems.get(options1).toString());
                activity_input_course_information_main.setTextColor(Color.parseColor("#36C493"));
                main_id = schoolTypeBeans.get(options1).getId();
            }
        }).setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView title_tv = v.findViewById(R.id.title_tv);
                title_tv.setText("请选择主攻方向");
                final TextView sureTv = (TextView) v.findViewById(R.id.sure_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData fires the select listener with the current row; it is skipped
                        // when the list is empty, because options1 would index an empty list.
                        if (optionsForMainItems.size() > 0) {
                            mainCustomOptions.returnData();
                        }
                        mainCustomOptions.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mainCustomOptions.dismiss();
                    }
                });
            }
        }).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).isDialog(false).build();
        // Only the first level is set, so the picker shows a single wheel and option2 and options3
        // are not used.
        mainCustomOptions.setPicker(optionsForMainItems, null, null);
    }

    private void initCourseOptionPicker(String subject_id) {
        // Both parallel lists are cleared together so their indexes stay aligned.
        optionsForCourseItems.clear();
        optionsForCourseIdItems.clear();
        for (int i = 0; i < videoClassSubjectsBeans.size(); i++) {
            optionsForCourseItems.add(videoClassSubjectsBeans.get(i).getName());
            // Appending "" turns the id into a String so it can be stored with the other string
            // ids.
            optionsForCourseIdItems.add(videoClassSubjectsBeans.get(i).getId() + "");
        }
        courseCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                chooseClass = true;
                chooseCourse = true;
                // A new course invalidates the chosen direction, so the main label goes back to
                // its grey placeholder and must be picked again.
                chooseMain = false;
                activity_input_course_information_main.setText("请选择主攻方向");
                activity_input_course_information_main.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_course_information_course.setText(optionsForCourseItems.get(options1).toString());
                activity_input_course_information_course.setTextColor(Color.parseColor("#36C493"));
                course_id = optionsForCourseIdItems.get(options1).toString();
            }
        }).setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView title_tv = v.findViewById(R.id.title_tv);
                title_tv.setText("选择科目");
                final TextView sureTv = (TextView) v.findViewById(R.id.sure_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionsForCourseItems.size() > 0) {
                            courseCustomOptions.returnData();
                        }
                        courseCustomOptions.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        courseCustomOptions.dismiss();
                    }
                });
            }
        }).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).isDialog(false).build();
        courseCustomOptions.setPicker(optionsForCourseItems, null, null);
    }

    private void initClassOptionPicker() {
        // Rebuilt from scratch on each case 0 so repeated replies do not duplicate the grade
        // names.
        optionsForClassItems.clear();
        for (int i = 0; i < geadeBeans.size(); i++) {
            if (studentInfoBean != null) {
                String interest_grade = studentInfoBean.getInterest_grade();
                // The grade id is turned into a String to compare it with the stored
                // interest_grade; on a match the grade is prefilled and the direction list for it
                // is requested at once.
                if (TextUtils.equals(interest_grade, geadeBeans.get(i).getId() + "")) {
                    grade_id = interest_grade;
                    activity_input_course_information_class.setText(geadeBeans.get(i).getName());
                    activity_input_course_information_class.setTextColor(Color.parseColor("#36C493"));
                    chooseClass = true;
                    getMainDirection();
                }
            }
            optionsForClassItems.add(geadeBeans.get(i).getName());
        }
        // Picking a grade, say index 2, sets grade_id to geadeBeans.get(2).getId()+"", clears both
        // later flags and labels, then requests the direction list for that id.
        classCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                chooseClass = true;
                chooseCourse = false;
                chooseMain = false;
                activity_input_course_information_course.setText("请选择课程二级分类");
                activity_input_course_information_course.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_course_information_main.setText("请选择主攻方向");
                activity_input_course_information_main.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_course_information_class.setText(optionsForClassItems.get(options1).toString());
                activity_input_course_information_class.setTextColor(Color.parseColor("#36C493"));
                grade_id = geadeBeans.get(options1).getId() + "";
                getMainDirection();
            }
        }).setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView title_tv = v.findViewById(R.id.title_tv);
                title_tv.setText("选择年级");
                final TextView sureTv = (TextView) v.findViewById(R.id.sure_tv);
                TextView cancelTv = (TextView) v.findViewById(R.id.cancel_tv);
                sureTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (optionsForClassItems.size() > 0) {
                            // Same guard as the other pickers: the listener fires only when there
                            // is at least one grade row to return.
                            classCustomOptions.returnData();
                        }
                        classCustomOptions.dismiss();
                    }
                });
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        classCustomOptions.dismiss();
                    }
                });
            }
        }).setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).isDialog(false).build();
        classCustomOptions.setPicker(optionsForClassItems, null, null);
    }

    //获取主攻方向列表
    private void getMainDirection() {
        // Uses the current grade_id, so it must run after grade_id is set; the reply arrives as
        // case 2.
        mPresenter.get_main_direction_list(Message.obtain(this, "msg"), grade_id);
    }

}
