/*
 * Shows a course purchase agreement screen. initData reads the start time, end time and class name
 * from the launching intent. It builds HTML from them and the logged-in user's mobile number,
 * un-escapes that HTML and loads it into the WebView. It also puts a fixed agreement text with the
 * same three values into a TextView. onPause, onResume and onDestroy share the isOnPause flag and
 * the content_web reference, so the WebView is paused, resumed and finally destroyed along with
 * the activity.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.CurriculumBuyAgreementPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SystemManager;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class CurriculumBuyAgreementActivity extends BaseActivity<CurriculumBuyAgreementPresenter> implements IView {
    ImageView back_iv;
    TextView title_tv;
    WebView content_web;
    TextView content_tv;
    /**
     * Set only after a WebView pause succeeded, so onResume resumes the WebView only after a
     * matching pause.
     */
    private boolean isOnPause;
    private String endTime;
    private String start_time;
    private String className;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_curriculum_buy_agreement;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras come back as null; the string concatenation below then shows them as the
        // text "null".
        endTime = getIntent().getStringExtra("endTime");
        start_time = getIntent().getStringExtra("start_time");
        className = getIntent().getStringExtra("className");
        title_tv.setText("课程购买协议");
        // The back arrow finishes the activity, which leads to onDestroy releasing the WebView.
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The mobile number comes from the stored login info, so this assumes a user is logged in
        // when the screen opens.
        String webContent = SystemManager.updateWebViewStartTime(CurriculumBuyAgreementActivity.this, LoginUserInfoUtils.getLoginUserInfoBean().getMobile(), start_time, endTime, className);
        // The white background and single-column layout keep the loaded HTML readable inside the
        // narrow view; DOM storage is enabled for pages that use it.
        content_web.setBackgroundColor(getResources().getColor(R.color.white));
        content_web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        content_web.getSettings().setDomStorageEnabled(true);
        // Order matters. "&amp;" is dropped first, so "&amp;lt;" becomes "&lt;" and then "<". The
        // two nbsp steps turn both "&nbsp;" and bare "nbsp;" into "&nbsp;". For example,
        // "&amp;nbsp;" becomes "nbsp;" and then "&nbsp;".
        webContent = webContent.replaceAll("&amp;", "").replaceAll("&quot;", "\"").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "nbsp;").replaceAll("nbsp;", "&nbsp;");
        // The null base URL and null history URL load the string directly as UTF-8 HTML, with no
        // origin to resolve relative links against.
        content_web.loadDataWithBaseURL(null, webContent, "text/html", "UTF-8", null);
        // Separate from the WebView, this TextView holds the plain agreement text with the intent
        // values spliced into clause one.
        content_tv.setText("甲方：示例学堂网络服务中心\n" +
                "\n" +
                "\n" +
                "就课程服务事宜，经甲、乙双方平等协商一致，签署本协议如下，以昭\n" +
                "信守：\n" +
                "一．甲方通过甲方运营的名为《日本名校通》的APP应用程序（“本平台”），向乙方从" + start_time + "到" + endTime + "提供" + className + "课程（“本课程”）教学内容和辅导服务（“本服务”）。\n" +
                "\n" +
                "二．对于本课程和本服务的提供，甲方应当：\n" +
                "1）根据本协议约定，通过本平台向乙方提供本课程和本服务。\n" +
                "2）确保本平台和本课程可供乙方正常使用，但因不可抗力以及可归责于乙方的原因（包括但不限于网络中断、乙方不具备上网条件等）造成本课程不能正常使用时，甲方不承担相应责任。\n" +
                "3）对乙方提供的个人资料和信息承担保密义务，除非法律规定或者有权政府机关的要求或者乙方同意，甲方不得其泄露给任何第三方。\n" +
                "\n" +
                "三．对于本课程和本服务的提供，乙方应当：\n" +
                "1）对于本课程及本服务，应保证只供乙方个人使用，乙方不得向其他任何第三方泄露本课程相关任何内容或者将自己的注册帐号提供给任何第三方使用，否则，甲方有权要求乙方赔偿甲方因此遭受的全部损失。\n" +
                "2）乙方授权甲方为履行本服务，获得、持有和在本协议目的范围内使用乙方的相关个人信息和资料。\n" +
                "\n" +
                "四．对于乙方已缴服务费的退费，双方同意按照下述规则处理：\n" +
                "1）乙方缴费后决定退出本课程时，应当在缴费所属自然月的月底之前，向甲方提出退费申请，届时甲方可以安排全额退费。\n" +
                "2）如乙方在缴费所属自然月月底之后再向甲方提出退费申请，则甲方有权就乙方已缴服务费扣除20%的手续费，然后将剩余80%的乙方已缴服务费退还给乙方。\n" +
                "3）尽管有本条前两款规定，双方确认并同意：如果本课程的授课进度已经超过了甲方规定课程进度的四分之三，则甲方在任何情况下均有权不予退费。\n" +
                "\n" +
                "五．乙方确认并承诺：本平台、本课程及本服务中所包含的任何文本、图片、音频和/或视频资料（“本文件”）均受知识产权相关法律保护，未经甲方及相关权利人同意，乙方不得对本文件进行盗录或复制，不得将本文件或其复制品在任何媒体直接或间接发布、播放、出于播放或发布的目的而改写或再发行，或者用于本协议规定以外的任何其他目的。\n" +
                "\n" +
                "六．本协议履行过程中的任何争议，均应双方友好协商解决，无法协商解决的，通过向甲方所在地有管辖权的法院提起诉讼解决。\n" +
                "\n" +
                "七．本协议一式贰份，双方各执壹份，具有同等效力。\n" +
                "\n" +
                "八．甲乙双方承诺上述表示为自愿真实。本协议自签字或盖章后生效。");
    }

    @Override
    public CurriculumBuyAgreementPresenter obtainPresenter() {
        return new CurriculumBuyAgreementPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (content_web != null) {
                // WebView.onPause is invoked by reflection; any failure is only printed, and the
                // flag stays false so the later resume is skipped too.
                content_web.getClass().getMethod("onPause").invoke(this.content_web, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // On the first onResume after creation the flag is still false, so nothing is resumed
            // there.
            if (isOnPause) {
                if (content_web != null) {
                    content_web.getClass().getMethod("onResume").invoke(this.content_web, (Object[]) null);
                }
                // Cleared even if the view is already gone, so one pause leads to at most one
                // resume.
                isOnPause = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and destroyed before super.onDestroy, then the field is nulled so
        // any later lifecycle call skips it.
        if (content_web != null) {
            content_web.getSettings().setBuiltInZoomControls(true);
            content_web.setVisibility(View.GONE);
            content_web.destroy();
            content_web = null;
        }
        isOnPause = false;
        super.onDestroy();
    }
}
