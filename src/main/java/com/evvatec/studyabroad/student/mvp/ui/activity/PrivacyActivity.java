/*
 * Shows one document chosen by the intent extra "commonNum". Types 3, 4, 10, 11 and 12 fetch HTML
 * text through the presenter, types 5, 7, 8 and 9 load a web address, and type 6 fills a scrolling
 * text view from a string resource. Fetched text comes back to handleMessage with what 0 and is
 * drawn by setData. setData shows the stored HTML when it gets an empty address, and loads the
 * address otherwise.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.AboutUsBean;
import com.evvatec.studyabroad.student.mvp.presenter.AboutUsPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.TimeUtil;
import com.evvatec.studyabroad.student.utils.Utils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity<AboutUsPresenter> implements IView {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_privacy;
    }

    @BindView(R.id.tv_tit)
    TextView tv_tit;
    @BindView(R.id.activity_about_us_webview)
    WebView activity_about_us_webview;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;

    /**
     * 高中检索
     */
    private String HIGH_SCHOOL_SEARCH = "https://www.school-search.example/search/gaozhong/";

    /**
     * 操作手册
     */
    private String OPERATION_MANUAL = "https://shimo.im/docs/dyHxh9ddV8yGQdh6";

    /**
     * 退款协议
     */
    private String REFUND_AGREEMENT = "https://shimo.im/docs/Rtkdr638RpQJd99k";

    /**
     * Documents from the last what-0 answer; setData shows only the first element's content.
     */
    private List<AboutUsBean> aboutUsBean;
    private String type;

    @Override
    public void initData(Bundle savedInstanceState) {
        // commonNum must be present, because type.equals is called on it directly. A value not
        // listed below leaves only the title and an empty page.
        type = getIntent().getStringExtra("commonNum");
        if (type.equals("3")) {
            tv_tit.setText("用户协议");
            mPresenter.get_agreement(Message.obtain(this, "msg"), type);
        } else if (type.equals("4")) {
            tv_tit.setText("隐私政策");
            mPresenter.get_agreement(Message.obtain(this, "msg"), type);
        } else if (type.equals("5")) {
            // An empty or missing "title" extra falls back to a generic title, and the "url" extra
            // is loaded directly.
            tv_tit.setText(TextUtils.isEmpty(getIntent().getStringExtra("title")) ? "详情" : getIntent().getStringExtra("title"));
            setData(getIntent().getStringExtra("url"));
        } else if (type.equals("6")) {
            tv_agreement.setVisibility(View.VISIBLE);
            tv_agreement.setMovementMethod(ScrollingMovementMethod.getInstance());
            activity_about_us_webview.setVisibility(View.GONE);
            tv_tit.setText("购买协议");
            // Five values fill the purchase_agreement format in order: mobile number, start time,
            // end time, course name and the two fixed percentages. A missing start time becomes
            // the current time, passed as seconds since the epoch, and a missing end time becomes
            // the open-ended text.
            tv_agreement.setText(String.format(getResources().getString(R.string.purchase_agreement),
                    "" + LoginUserInfoUtils.getLoginUserInfoBean().getMobile(),
                    TextUtils.isEmpty(getIntent().getStringExtra("start_time")) ? TimeUtil.timeToStr(System.currentTimeMillis() / 1000) : getIntent().getStringExtra("start_time"),
                    TextUtils.isEmpty(getIntent().getStringExtra("end_time")) ? "无限期" : getIntent().getStringExtra("end_time"),
                    getIntent().getStringExtra("curriculum"), "20%", "80%"));
        } else if (type.equals("7")) {
            tv_tit.setText("高中检索");
            setData(HIGH_SCHOOL_SEARCH);
        } else if (type.equals("8")) {
            tv_tit.setText("操作手册");
            setData(OPERATION_MANUAL);
        } else if (type.equals("9")) {
            tv_tit.setText("退款协议");
            setData(REFUND_AGREEMENT);
        } else if (type.equals("10")) {
            tv_tit.setText("成为老师");
            // The document number sent here differs from the commonNum value: 10 asks for "7", 11
            // for "6" and 12 for "8", while 3 and 4 send their own number.
            mPresenter.get_agreement(Message.obtain(this, "msg"), "7");
            // The eligibility check is requested only for a logged-in user; the agreement text is
            // requested either way.
            if (LoginUserInfoUtils.isLogin()) {
                mPresenter.become_teacher(Message.obtain(this, "msg"));//判断是否可以成为老师
            }
        } else if (type.equals("11")) {
            tv_tit.setText("儿童隐私保护政策");
            mPresenter.get_agreement(Message.obtain(this, "msg"), "6");
        } else if (type.equals("12")) {
            tv_tit.setText("会员开通服务协议");
            mPresenter.get_agreement(Message.obtain(this, "msg"), "8");
        }
    }

    @OnClick({R.id.back_iv})
    public void onClick(View v) {
        switch (v.getId()) {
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // Only answers with what 0 are handled here; every other answer is ignored.
        if (message.what == 0) {
            aboutUsBean = (List<AboutUsBean>) message.obj;
            // An empty address tells setData to show the fetched HTML instead of loading a page.
            setData("");
        }
    }

    private void setData(String url) {
        // Settings and the client are applied on every call, before anything loads, so both paths
        // get JavaScript, DOM storage and the same link handling.
        activity_about_us_webview.getSettings().setJavaScriptEnabled(true);
        activity_about_us_webview.getSettings().setLoadWithOverviewMode(true);
        activity_about_us_webview.getSettings().setDomStorageEnabled(true);
        activity_about_us_webview.setWebViewClient(new MyWebViewClient());

        // If the address is empty and no documents have been fetched, nothing is loaded and the
        // web view keeps whatever it showed before.
        if (TextUtils.isEmpty(url) && aboutUsBean != null && aboutUsBean.size() > 0) {
            // Shows the HTML text itself, decoded as UTF-8, instead of fetching an address.
            activity_about_us_webview.loadDataWithBaseURL("", aboutUsBean.get(0).getContent(), "text/html", "UTF-8", null);
        } else if (!TextUtils.isEmpty(url)) {
            activity_about_us_webview.loadUrl(url);
        }
    }

    public class MyWebViewClient extends WebViewClient {

        /**
         * Loads every clicked link in this same web view. Returning true tells WebView the
         * navigation is already handled.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // After each page finishes, including pages reached through links, the web view is
            // passed to Utils.imgReset.
            super.onPageFinished(view, url);
            Utils.imgReset(activity_about_us_webview);
        }
    }
}
