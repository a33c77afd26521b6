/*
 * Shows one guide entry. initData reads the "id" extra, opens the loading dialog and asks the
 * presenter for that entry, and handleMessage renders the reply. The reply's HTML content goes
 * through getNewContent, which stretches every image to the view width, before it is loaded into
 * the WebView. The entry title goes into title_tv2, while title_tv keeps the fixed header text.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.EmployGuideDetailsBean;
import com.evvatec.studyabroad.student.mvp.presenter.EmployGuideDetailsPresenter;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class EmployGuideDetailsActivity extends BaseActivity<EmployGuideDetailsPresenter> implements IView {

    @BindView(R.id.back_iv)
    ImageView                                  back_iv;
    @BindView(R.id.webview)
    WebView                                    webview;
    @BindView(R.id.title_tv)
    TextView                                   title_tv;
    @BindView(R.id.title_tv2)
    TextView                                   title_tv2;
    private String                             id;
    private EmployGuideDetailsBean             employGuideDetailsBean;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_employ_guide_details;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("详情");
        // getStringExtra returns null when the extra is absent, and no default is applied, so the
        // request would then carry a null id.
        id = getIntent().getStringExtra("id");
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog.show();
        mPresenter.get_problem_info(Message.obtain(this, "msg"), id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only cancels the dialog opened in initData, since this screen has no swipe indicators.
        loadingDialog.cancel();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                employGuideDetailsBean = (EmployGuideDetailsBean) message.obj;
                // The rewritten HTML is loaded as UTF-8 text/html with no base URL and no history
                // URL.
                webview.loadDataWithBaseURL(null, getNewContent(employGuideDetailsBean.getContent()), "text/html", "UTF-8", null);
                title_tv2.setText(employGuideDetailsBean.getTitle());
                break;
        }
    }

    //图片宽度自适应屏幕
    public static String getNewContent(String htmltext){
        // Jsoup.parse wraps a fragment in html, head and body elements, so the returned string is
        // a full document even when the content is only a fragment. Example: content holding one
        // img tag comes back inside a body element, with that img now carrying width="100%" and
        // height="auto".
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width","100%").attr("height","auto");
        }
        Log.e("DOC", doc.toString());
        return doc.toString();
    }

    @Override
    public EmployGuideDetailsPresenter obtainPresenter() {
        return new EmployGuideDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
