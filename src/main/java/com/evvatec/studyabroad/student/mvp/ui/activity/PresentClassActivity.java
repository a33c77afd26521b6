package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.StudentInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.PresentClassPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.RefreshUtils;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选择年级. Opened from the home page and the question bank to change the grade ("is_modify_type",
 * the current one in "geade_id"), from Me when the student has no grade yet, and in the
 * questionnaire after the Japanese level ("is_edit_type"). A signed-in student's grade is saved on
 * the server; the grade picked then goes back to the home page ("Grade_return") or, with
 * "is_Question_Bank", to the question bank ("Grade_return_QuestionBank").
 */
public class PresentClassActivity extends BaseActivity<PresentClassPresenter> implements IView {
    TextView title_tv;
    RecyclerView present_class_rv;

    private BaseQuickAdapter<GeadeBean, BaseViewHolder> mAdapter;
    private boolean is_modify_type, is_edit_type, is_question_bank;
    private String geade_id;
    private GeadeBean selected;

    /**
     * The questionnaire's last screen posts "main" when it is done, which closes this one too.
     */
    @Subscriber(tag = "main")
    public void main(String s) {
        finish();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_present_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        present_class_rv = findViewById(R.id.present_class_rv);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        findViewById(R.id.present_class_sure).setOnClickListener(this::onClick);
        title_tv.setText("选择年级");

        is_modify_type = getIntent().getBooleanExtra("is_modify_type", false);
        is_edit_type = getIntent().getBooleanExtra("is_edit_type", false);
        is_question_bank = getIntent().getBooleanExtra("is_Question_Bank", false);
        geade_id = getIntent().getStringExtra("geade_id");

        RefreshUtils.INSTANCE.initGrid(this, present_class_rv, 3, 8);
        mAdapter = new BaseQuickAdapter<GeadeBean, BaseViewHolder>(R.layout.item_present_class) {
            @Override
            protected void convert(BaseViewHolder helper, GeadeBean item) {
                helper.setText(R.id.class_name, item.getName());
                helper.setBackgroundRes(R.id.all_rl, item.isSelete() ? R.drawable.bg_item_present_class_4_81d2a1 : R.drawable.bg_item_present_class_4_f5f5f5);
                helper.setVisible(R.id.img_select, item.isSelete());
            }
        };
        mAdapter.setOnItemClickListener((adapter, view, position) -> select(mAdapter.getItem(position)));
        present_class_rv.setAdapter(mAdapter);

        mPresenter.get_grade_list(Message.obtain(this, "msg"));
    }

    private void select(GeadeBean bean) {
        for (GeadeBean item : mAdapter.getData()) {
            item.setSelete(item == bean);
        }
        selected = bean;
        mAdapter.notifyDataSetChanged();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.present_class_sure:
                if (selected == null) {
                    ToastUtils.showShort("请选择年级");
                    return;
                }
                if (LoginUserInfoUtils.isLogin()) {
                    mPresenter.set_grade(Message.obtain(this, "msg"), selected.getId() + "");
                } else {
                    done();
                }
                break;
        }
    }

    /**
     * Hands the grade to the screen that asked for it; the questionnaire goes on to the school.
     */
    private void done() {
        EventBus.getDefault().post(selected, is_question_bank ? "Grade_return_QuestionBank" : "Grade_return");
        if (is_edit_type) {
            startActivity(new Intent(mContext, InputSchoolInformationActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public PresentClassPresenter obtainPresenter() {
        return new PresentClassPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * what 0 is the grade list, what 1 the grade saved for the signed-in student.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                List<GeadeBean> grades = (List<GeadeBean>) message.obj;
                mAdapter.setNewData(grades);
                // The grade shown as chosen: the one passed in, else the student's own.
                StudentInfoBean student = LoginUserInfoUtils.isLogin() ? LoginUserInfoUtils.getStudentInfoBean() : null;
                for (GeadeBean grade : grades) {
                    if (!TextUtils.isEmpty(geade_id) ? geade_id.equals(grade.getId() + "")
                            : student != null && TextUtils.equals(student.getGrade_name(), grade.getName())) {
                        select(grade);
                        break;
                    }
                }
                break;
            case 1:
                // Me keeps the student's grade name; it reloads the student's information.
                EventBus.getDefault().post("", "Refresh_student_information");
                done();
                break;
        }
    }
}
