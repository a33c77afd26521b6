/*
 * Collects the school-application choices (type, area and school) for a student questionnaire and
 * passes them on to the course-information screen. On start it asks the presenter for the type and
 * area lists and, when a saved student profile exists, for that profile's school list.
 * handleMessage receives each list and builds a bottom picker for it, preselecting any entry whose
 * id matches the saved profile. The three boolean flags and three id strings are shared by the
 * click handler and the picker callbacks: they enforce the order type, then area, then school, and
 * hold the ids that saveInfo writes out before moving on.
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
import com.evvatec.studyabroad.student.mvp.model.entity.SchoolTypeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.WriteQuestionnaireBean;
import com.evvatec.studyabroad.student.mvp.presenter.InputSchoolInformationPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * 输入学校信息activity
 */
public class InputSchoolInformationActivity extends BaseActivity<InputSchoolInformationPresenter> implements IView {


    /**
     * Profile read from LoginUserInfoUtils at start; its saved type, area and school ids are
     * matched against each fetched list to preselect an entry, and when it is null nothing is
     * preselected.
     */
    private StudentInfoBean studentInfoBean;

    /**
     * Closes this screen whenever an event tagged "main" carrying a String is delivered; the
     * string itself is ignored.
     */
    @Subscriber(tag = "main")
    public void main(String s) {
        finish();
    }

    /**
     * Assigned by the binding class and used as labels: each shows the chosen name in the selected
     * color, or a prompt in the placeholder color.
     */
    RadioButton activity_input_school_information_type;  //申请类型

    RadioButton activity_input_school_information_area; //选择地区

    RadioButton activity_input_school_information_school;  //申请学校


    /**
     * Raw lists from the presenter; each picker's string list is built in the same order, so a
     * picker index also indexes the matching list here.
     */
    private List<SchoolTypeBean> schoolTypeBeans; // 申请类型
    private List<SchoolTypeBean> schoolareaBeans; // 申请地区
    private List<SchoolTypeBean> schoolareaLists;  // 申请学校

    /**
     * Ids of the current choices, sent to the presenter to fetch schools and stored by saveInfo;
     * they start empty and are seeded from the saved profile when there is one.
     */
    private String type_id = "";  //申请类型id
    private String area_id = "";  //申请地区id
    private String school_id = "";  //申请学校id

    /**
     * Gate the click handler: area needs type, school needs type and area, and "next" needs all
     * three.
     */
    private boolean type = false; // 是否已选择类型
    private boolean area = false; // 是否已选择地区
    private boolean list = false; // 是否已选择学校

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_input_school_information;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        studentInfoBean = LoginUserInfoUtils.getStudentInfoBean();
        if (studentInfoBean != null) {
            // Seeding both ids first lets the school list be requested straight away, without
            // waiting for the type and area lists to arrive.
            type_id = studentInfoBean.getApply_school_type();
            area_id = studentInfoBean.getApply_school_area();
            getSchoolList();
        }
        getSchoolTypeData();
        getSchoolAreaData();
        initListener();
    }

    // 获取申请地区
    private void getSchoolAreaData() {
        mPresenter.get_school_area(Message.obtain(this, "msg"));
    }

    // 获取申请类型
    private void getSchoolTypeData() {
        mPresenter.get_school_type(Message.obtain(this, "msg"));
    }

    /**
     * Dispatches the clicks forwarded by the binding class. A picker is shown only once its list
     * has arrived; before that its field is null and the tap does nothing. For example, tapping
     * school with a type chosen but no area shows the area prompt and returns without opening
     * anything.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_input_school_information_type:
                if (typeCustomOptions != null) {

                    typeCustomOptions.show();
                }

                break;

            case R.id.activity_input_school_information_area:
                if (!type) {
                    ToastUtils.showShort("请选择申请的类型");
                    return;
                }
                if (areaCustomOptions != null) {
                    areaCustomOptions.show();
                }

                break;

            case R.id.activity_input_school_information_school:
                if (!type) {
                    ToastUtils.showShort("请选择申请的类型");
                    return;
                }
                if (!area) {
                    ToastUtils.showShort("请选择申请的地区");
                    return;
                }
                if (schoolCustomOptions != null) {
                    schoolCustomOptions.show();
                }
                break;
            case R.id.activity_input_school_information_next:
                if (!type) {
                    ToastUtils.showShort("请选择申请的类型");
                    return;
                }
                if (!area) {
                    ToastUtils.showShort("请选择申请的地区");
                    return;
                }
                if (!list) {
                    ToastUtils.showShort("请选择申请的学校");
                    return;
                } else {
                    // The choices are stored before the next screen starts, so that screen can
                    // read them from LoginUserInfoUtils.
                    saveInfo();
                    startActivity(new Intent(this, InputCourseInformationActivity.class));
                }
                break;

            case R.id.activity_input_school_information_back:
                finish();

                break;

            default:
                break;
        }
    }

    /**
     * Builds a fresh questionnaire bean by copying the earlier answers from the stored one and
     * adding the three current ids, then replaces the stored bean. It expects LoginUserInfoUtils
     * to already hold a bean; if it returns null, the first getter call throws
     * NullPointerException.
     */
    private void saveInfo() {
        WriteQuestionnaireBean bean = new WriteQuestionnaireBean();
        bean.setSex(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getSex());
        bean.setBirthday(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getBirthday());

        bean.setStudy_abroad_day(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getStudy_abroad_day());

        bean.setCountry(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getCountry());
        bean.setProvince(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getProvince());
        bean.setCity(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getCity());

        bean.setJapanese_ability(LoginUserInfoUtils.getWriteQuestionnaireBeanInfoBean().getJapanese_ability());

        bean.setApply_school_type(type_id);
        bean.setApply_school_area(area_id);

        bean.setApply_school(school_id);

        LoginUserInfoUtils.setWriteQuestionnaireBeanInfoBean(bean);
    }

    private void getSchoolList() {
        // The reply comes back through handleMessage with what 2 and rebuilds the school picker.
        // It is called at start with the saved ids and again each time an area is picked.
        mPresenter.get_school_list(Message.obtain(this, "msg"), type_id, area_id);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // what 0 carries the type list, 1 the area list and 2 the school list. Each case replaces
        // the stored list and rebuilds its picker, so a repeated reply, such as a new school list
        // after a new area, discards the old picker.
        switch (message.what) {
            case 0:
                schoolTypeBeans = (List<SchoolTypeBean>) message.obj;
                initTypeOptionPicker();
                break;
            case 1:
                schoolareaBeans = (List<SchoolTypeBean>) message.obj;
                initAreaOptionPicker();
                break;
            case 2:
                schoolareaLists = (List<SchoolTypeBean>) message.obj;
                initSchoolOptionPicker();
                break;
            default:
                break;
        }
    }


    /**
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~学校选择器~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     */

    OptionsPickerView schoolCustomOptions;
    /**
     * Display names for the school picker, cleared and refilled on each rebuild so that entries
     * from an earlier area don't pile up.
     */
    List<String> optionsForSchoolItems = new ArrayList<>();

    /**
     * Rebuilds the school picker from schoolareaLists. While walking the list it also restores the
     * saved school: if the profile's school id is "7" and the entry at index 4 has id "7",
     * school_id becomes "7", the label shows that entry's name and list becomes true.
     */
    private void initSchoolOptionPicker() {
        optionsForSchoolItems.clear();
        for (int i = 0; i < schoolareaLists.size(); i++) {
            if (studentInfoBean != null) {
                String favoriteJobId = studentInfoBean.getApply_school();
                if (TextUtils.equals(favoriteJobId, schoolareaLists.get(i).getId())) {
                    school_id = favoriteJobId;
                    activity_input_school_information_school.setText(schoolareaLists.get(i).getName());
                    activity_input_school_information_school.setTextColor(Color.parseColor("#36C493"));
                    list = true;
                }
            }

            optionsForSchoolItems.add(schoolareaLists.get(i).getName());
        }

        // The picker is embedded in the activity's content view rather than shown as a dialog, and
        // it uses a custom layout whose title, confirm and cancel views are wired below.
        schoolCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Guards against an empty school list, where get(options1) would throw.
                if (optionsForSchoolItems.size() > 0) {
                    type = true;
                    area = true;
                    list = true;
                    activity_input_school_information_school.setText(optionsForSchoolItems.get(options1).toString());
                    activity_input_school_information_school.setTextColor(Color.parseColor("#36C493"));


                    // Choosing row 2 takes the id of schoolareaLists.get(2), which has the same
                    // name as optionsForSchoolItems.get(2) because both were filled in one loop.
                    school_id = schoolareaLists.get(options1).getId();

                }
            }
        })
                .setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {

                    @Override
                    public void customLayout(View view) {
                        TextView contentText = (TextView) view.findViewById(R.id.contentTextView);
                        contentText.setText("选择学校");
                        final TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
                        final TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel position to the select
                                // listener above; dismiss alone, as on cancel, leaves every field
                                // unchanged.
                                schoolCustomOptions.returnData();
                                schoolCustomOptions.dismiss();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                schoolCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setDecorView((ViewGroup) InputSchoolInformationActivity.this.getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();

        // Single-level picker: the second and third wheels are given null.
        schoolCustomOptions.setPicker(optionsForSchoolItems, null, null);


    }


    /**
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~地区选择器~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     */

    OptionsPickerView areaCustomOptions;
    List<String> optionsForAreaItems = new ArrayList<>();

    /**
     * Builds the area picker in the same way as the school picker, restoring the saved area. This
     * list is fetched once at start and does not depend on the chosen type.
     */
    private void initAreaOptionPicker() {
        optionsForAreaItems.clear();
        for (int i = 0; i < schoolareaBeans.size(); i++) {
            if (studentInfoBean != null) {
                String favoriteJobId = studentInfoBean.getApply_school_area();
                if (TextUtils.equals(favoriteJobId, schoolareaBeans.get(i).getId())) {
                    area_id = favoriteJobId;
                    activity_input_school_information_area.setText(schoolareaBeans.get(i).getName());
                    activity_input_school_information_area.setTextColor(Color.parseColor("#36C493"));
                    area = true;
                }
            }

            optionsForAreaItems.add(schoolareaBeans.get(i).getName());
        }


        areaCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // A new area voids the school choice, so list is reset and the school label goes
                // back to its prompt until the fresh school list arrives and the user picks again.
                type = true;
                area = true;
                list = false;
                activity_input_school_information_school.setText("请选择申请的学校");
                activity_input_school_information_school.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_school_information_area.setText(optionsForAreaItems.get(options1).toString());
                activity_input_school_information_area.setTextColor(Color.parseColor("#36C493"));


                area_id = schoolareaBeans.get(options1).getId();

                // Requests schools for the current type_id and the newly chosen area_id; the reply
                // replaces the school picker.
                getSchoolList();
            }
        })
                .setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {

                    @Override
                    public void customLayout(View view) {
                        TextView contentText = (TextView) view.findViewById(R.id.contentTextView);
                        contentText.setText("选择地区");
                        final TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
                        final TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Here the empty-list check sits on the confirm button, so
                                // confirming with no areas only dismisses the picker.
                                if (optionsForAreaItems.size() > 0) {
                                    areaCustomOptions.returnData();

                                }
                                areaCustomOptions.dismiss();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                areaCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setDecorView((ViewGroup) InputSchoolInformationActivity.this.getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();

        areaCustomOptions.setPicker(optionsForAreaItems, null, null);
    }

    /**
     * ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~学校类型选择器~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
     */

    OptionsPickerView typeCustomOptions;
    List<String> optionsForTypeItems = new ArrayList<>();

    /**
     * Builds the type picker, restoring the saved type. Confirming a choice resets the area and
     * school choices, since both depend on the type.
     */
    private void initTypeOptionPicker() {
        optionsForTypeItems.clear();
        for (int i = 0; i < schoolTypeBeans.size(); i++) {
            if (studentInfoBean != null) {
                String favoriteJobId = studentInfoBean.getApply_school_type();
                if (TextUtils.equals(favoriteJobId, schoolTypeBeans.get(i).getId())) {
                    type_id = favoriteJobId;
                    activity_input_school_information_type.setText(schoolTypeBeans.get(i).getName());
                    activity_input_school_information_type.setTextColor(Color.parseColor("#36C493"));
                    type = true;
                }
            }

            optionsForTypeItems.add(schoolTypeBeans.get(i).getName());
        }

        typeCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // area and list become false and both labels show their prompts, so the user must
                // pick an area again before a school can be picked; area_id and school_id keep
                // their old values until they are overwritten.
                type = true;
                area = false;
                list = false;
                activity_input_school_information_area.setText("请选择申请的地区");
                activity_input_school_information_area.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_school_information_school.setText("请选择申请的学校");
                activity_input_school_information_school.setTextColor(Color.parseColor("#9B9B9B"));
                activity_input_school_information_type.setText(optionsForTypeItems.get(options1).toString());
                activity_input_school_information_type.setTextColor(Color.parseColor("#36C493"));

                // Only the type id changes here; no new list is requested, because the area list
                // is fixed and the school list is fetched only after an area is picked.
                type_id = schoolTypeBeans.get(options1).getId();

            }
        })
                .setLayoutRes(R.layout.custom_option_picker_content, new CustomListener() {

                    @Override
                    public void customLayout(View view) {
                        TextView contentText = (TextView) view.findViewById(R.id.contentTextView);
                        contentText.setText("选择类型");
                        final TextView sureTv = (TextView) view.findViewById(R.id.sure_tv);
                        final TextView cancelTv = (TextView) view.findViewById(R.id.cancel_tv);
                        sureTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (optionsForTypeItems.size() > 0) {
                                    typeCustomOptions.returnData();

                                }
                                typeCustomOptions.dismiss();
                            }
                        });

                        cancelTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                typeCustomOptions.dismiss();
                            }
                        });
                    }
                })

                .setDecorView((ViewGroup) InputSchoolInformationActivity.this.getWindow().getDecorView().findViewById(android.R.id.content))
                .isDialog(false)
                .build();
        typeCustomOptions.setPicker(optionsForTypeItems, null, null);
    }

    @Override
    public InputSchoolInformationPresenter obtainPresenter() {
        // The presenter is built from the application-wide component taken from this context.
        return new InputSchoolInformationPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Left empty: click listeners are attached by the binding class and by each picker's custom
     * layout.
     */
    private void initListener() {


    }
}
