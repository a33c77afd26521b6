/*
 * Settings screen that sets its title text and closes when the return image is tapped. Clicks
 * reach onClick through the Butter Knife binding. Messages are shown as short toasts, and the
 * loading hooks do nothing.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.SetPresenter;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class SetActivity extends BaseActivity<SetPresenter> implements  IView {


    @BindView(R.id.title_tv)
    TextView title_tv;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title is set in code rather than taken from the layout.
        title_tv.setText("设置");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_set; //这里设置内容View资源ID
    }

    @Override
    public SetPresenter obtainPresenter() {
        return new SetPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Wired by the binder with a debounced listener; only img_return is routed here.
     */
    @OnClick({R.id.img_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; hideLoading is empty in this class.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Uses a toast, unlike the snackbar used by SearchResultActivity.
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 0:
                // The cast throws ClassCastException if obj for what == 0 is not a String.
                String token = (String) msg.obj;
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
