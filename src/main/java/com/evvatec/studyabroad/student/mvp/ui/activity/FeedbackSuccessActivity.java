/*
 * Shows the screen that follows a submitted feedback, titled 意见反馈, with two back controls that
 * both leave it. Either control first posts an empty string on the default EventBus under the tag
 * closeSetting, then finishes the activity. The presenter is built in obtainPresenter from the app
 * component, and any message shown to the user appears as a short toast.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.FeedbackSuccessPresenter;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.EventBus;

/**
 * @Description: 反馈成功页
 */
public class FeedbackSuccessActivity extends BaseActivity<FeedbackSuccessPresenter> implements IView {
    /**
     * Filled by the matching view binding from the title_tv view in the layout that initView
     * returns; it must be bound before initData writes the title.
     */
    @BindView(R.id.title_tv)
    TextView title_tv;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_feedback_success;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("意见反馈");
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Both bound ids arrive here; the closeSetting broadcast comes before the switch, so it is
     * sent for every click, even one that matches no case.
     */
    @OnClick({R.id.iv_back, R.id.back_setting})
    public void onClick(View view) {

        EventBus.getDefault().post("", "closeSetting");
        switch (view.getId()) {
            case R.id.iv_back:
                //返回键
                finish();
                break;
            case R.id.back_setting:
                //返回键
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    @Override
    public FeedbackSuccessPresenter obtainPresenter() {
        return new FeedbackSuccessPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
