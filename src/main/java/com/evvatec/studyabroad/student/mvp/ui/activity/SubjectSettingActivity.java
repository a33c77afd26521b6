/*
 * Lists subjects with an on/off switch each and keeps the choices in SharedPreferences. The key is
 * the grade id plus a suffix: "tiku" for the question bank, or empty. Intent extras pick the mode.
 * Teaching-class mode uses grade "0" and get_subject("2"); otherwise the grade comes from the
 * "geade_id" extra and get_grade_subjects is called. When the list arrives, saved switch states
 * are copied onto it by id, and then it is shown and saved again. Each switch toggle saves the
 * whole list and posts an EventBus event whose tag depends on the mode.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.presenter.SubjectSettingPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

/**
 * 科目设置类
 */

public class SubjectSettingActivity extends BaseActivity<SubjectSettingPresenter> implements IView {

    RecyclerView recyclerView;

    private BaseQuickAdapter<SubjectEntity, BaseViewHolder> mAdapter;

    /**
     * Both flags and key_status are set in initData before any reply arrives. The adapter
     * callbacks and handleMessage read them to build the storage key and choose the event tag.
     */
    private boolean is_teaching_class = false;
    private boolean is_question_bank = false;
    private String key_status = "";
    private String Grade_id;

    TextView title_tv;
    ImageView back_iv;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_subject_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("科目设置");
        is_teaching_class = getIntent().getBooleanExtra("teacher_class",false);
        initAdapter();
        if (is_teaching_class){
            Grade_id = "0";
            mPresenter.get_subject(Message.obtain(this, "msg"),"2");
        }else{
            is_question_bank = getIntent().getBooleanExtra("is_Question_Bank",false);
            // Keeps question-bank and ordinary settings for the same grade apart. For example,
            // grade "3" gives the key "3tiku" for the question bank and "3" otherwise.
            key_status = (is_question_bank?"tiku":"");
            Grade_id = getIntent().getStringExtra("geade_id");
            mPresenter.get_grade_subjects(Message.obtain(this, "msg"),Grade_id);
        }

        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    private void initAdapter() {
        // Sets the list layout up before the adapter is attached.
        RefreshUtils.INSTANCE.initList(this, recyclerView,1);
        mAdapter = new BaseQuickAdapter<SubjectEntity, BaseViewHolder>(R.layout.item_subject_setting) {

            @Override
            protected void convert(BaseViewHolder helper, SubjectEntity item) {
                helper.setText(R.id.class_name,item.getName());
                Switch view = (Switch) helper.getView(R.id.sw_btn);
                view.setChecked(item.getStatuss());

                view.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    // Reacts only to toggles made by the user. A recycled row's old listener fires
                    // when setChecked runs during binding, and without this check it would save
                    // and post the wrong item.
                    if (!buttonView.isPressed()) return;
                    item.setStatuss(isChecked);
                    // Saves the whole adapter list, not just the changed item, under the same key
                    // that handleMessage reads.
                    SharedPreferenceUtilss.saveSubjectSetting(Grade_id+key_status,mAdapter.getData());
                    if (is_teaching_class){
                        EventBus.getDefault().post("", "teacher_Subject_setting_return");
                    }else
                        EventBus.getDefault().post("", is_question_bank?"Subject_setting_return_QuestionBank":"Subject_setting_return");
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public SubjectSettingPresenter obtainPresenter() {
        return new SubjectSettingPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * No loading indicator is shown on this screen.
     */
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
        switch (message.what) {
            case 0:
                List<SubjectEntity> result = (List<SubjectEntity>) message.obj;
                // Copies each saved subject's switch state onto the fresh item with the same id.
                // Fresh subjects with no saved match keep their own status, and saved subjects
                // that are no longer listed are dropped.
                if (SharedPreferenceUtilss.getSubjectSetting(Grade_id+key_status) != null)
                    for (int i=0;i<SharedPreferenceUtilss.getSubjectSetting(Grade_id+key_status).size();i++)
                        for (int i1=0;i1<result.size();i1++)
                            if (((SubjectEntity) SharedPreferenceUtilss.getSubjectSetting(Grade_id+key_status).get(i)).getId() == result.get(i1).getId()){
                                result.get(i1).setStatuss(((SubjectEntity) SharedPreferenceUtilss.getSubjectSetting(Grade_id+key_status).get(i)).getStatuss());
                                break;
                            }
                mAdapter.setNewData(result);
                // Saving right away means that, on the next load, the stored list matches the
                // current server list and its merged states.
                SharedPreferenceUtilss.saveSubjectSetting(Grade_id+key_status,mAdapter.getData());
                break;
        }
    }
}
