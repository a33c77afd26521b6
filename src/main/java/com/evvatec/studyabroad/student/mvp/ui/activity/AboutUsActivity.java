/*
 * Shows the installed app's version name and asks the presenter for the about text. The text comes
 * back as what 0 and is rendered in a WebView; the back arrow closes the page.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AboutUsBean;
import com.evvatec.studyabroad.student.mvp.presenter.AboutUsPresenter;

import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 关于我们: the app's version and the about text the server keeps as agreement type "1" (the
 * other pages of that endpoint are the ones PrivacyActivity shows).
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements IView {
    /**
     * Looked up in initData rather than bound, so these are null until it runs.
     */
    TextView title_tv;
    TextView about_us_version_tv;
    WebView activity_about_us_webview;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        about_us_version_tv = findViewById(R.id.about_us_version_tv);
        activity_about_us_webview = findViewById(R.id.activity_about_us_webview);
        // Only back_iv gets a listener, so onClick handles just that id.
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);

        title_tv.setText("关于我们");
        // Prefixes the version name, read at runtime from the installed package, with "V".
        about_us_version_tv.setText("当前版本 V" + AppUtils.getAppVersionName());
        // The Message targets this activity, so the presenter's reply comes back through
        // handleMessage.
        mPresenter.get_agreement(Message.obtain(this, "msg"), "1");
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public AboutUsPresenter obtainPresenter() {
        return new AboutUsPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // Dismisses the loading dialog in case the page closes while the request is still running.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // what 0: the about text, HTML, of which the first entry is shown.
        if (message.what == 0) {
            // Unchecked cast; it relies on the presenter putting a List of AboutUsBean in obj for
            // what 0.
            List<AboutUsBean> list = (List<AboutUsBean>) message.obj;
            if (list != null && list.size() > 0) {
                // An empty base URL with UTF-8 encoding renders the HTML with its Chinese text
                // intact. A null or empty list leaves the WebView blank.
                activity_about_us_webview.loadDataWithBaseURL("", list.get(0).getContent(), "text/html", "UTF-8", null);
            }
        }
    }
}
