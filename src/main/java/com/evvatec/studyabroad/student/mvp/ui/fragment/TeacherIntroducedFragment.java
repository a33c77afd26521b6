/*
 * Shows a teacher's profile as a five-axis ability chart plus two HTML sections in WebViews.
 * newInstance puts the teacher id in the arguments Bundle. initData reads that id, configures a
 * WebView, then asks FamousTeacherDetailsPresenter for the class info with this fragment as the
 * Message target. The presenter's reply arrives in handleMessage, which passes the ability scores
 * to chart and the two HTML fields to the WebViews. The view fields are filled in by the companion
 * ViewBinding class and set back to null on unbind.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LittleClassInfoBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TitleValueEntity;
import com.evvatec.studyabroad.student.mvp.presenter.FamousTeacherDetailsPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.SpiderWebChart;
import com.evvatec.studyabroad.student.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import static me.jessyan.art.utils.Preconditions.checkNotNull;

public class TeacherIntroducedFragment extends BaseFragment<FamousTeacherDetailsPresenter> implements IView {

    /**
     * Set in initData from the arguments that newInstance stores, then sent with the info request.
     */
    private String teacher_id;
    @BindView(R.id.spiderwebchart)
    SpiderWebChart spiderwebchart;
    @BindView(R.id.experience_web)
    WebView experience_web;
    @BindView(R.id.special_web)
    WebView special_web;

    /**
     * The id goes into the arguments Bundle rather than a plain field, so Android keeps it when it
     * recreates the fragment.
     */
    public static TeacherIntroducedFragment newInstance(String teacher_id) {
        TeacherIntroducedFragment fragment = new TeacherIntroducedFragment();
        Bundle args = new Bundle();
        args.putString("teacher_id", teacher_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teacher_introduced, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is only non-null when the fragment was built through newInstance, which
        // always sets it.
        teacher_id = getArguments().getString("teacher_id");
        // WebView settings are applied before the request goes out, so they are in place before
        // any content is loaded.
        initWebView();
        // Message.obtain(this, ...) makes this fragment the receiver, so the presenter's reply
        // comes back through handleMessage.
        mPresenter.get_little_class_info_new(Message.obtain(this,"msg"),teacher_id);
    }

    /**
     * Builds one series of five points, each score parsed from text and divided by 10, so "85"
     * becomes 8.5. Float.parseFloat throws on null or non-numeric text. The call in handleMessage
     * passes the values in the same shuffled order (1, 5, 4, 3, 2) as these parameters, so each
     * label gets its matching ability.
     */
    private void chart(String ability_1, String ability_5, String ability_4, String ability_3, String ability_2) {
        List<TitleValueEntity> list = new ArrayList<>();
        list.add(new TitleValueEntity("表现力", Float.parseFloat(ability_1) / 10));
        list.add(new TitleValueEntity("独到性", Float.parseFloat(ability_2) / 10));
        list.add(new TitleValueEntity("内容到位", Float.parseFloat(ability_3) / 10));
        list.add(new TitleValueEntity("逻辑性", Float.parseFloat(ability_4) / 10));
        list.add(new TitleValueEntity("吸引力 ", Float.parseFloat(ability_5) / 10));
        // setData takes a list of series, so the single five-point list is wrapped in an outer
        // list.
        List<List<TitleValueEntity>> listList = new ArrayList<>();
        listList.add(list);
        spiderwebchart.setData(listList);
        // These two calls follow setData, so the redraw from invalidate uses both the new data and
        // this value.
        spiderwebchart.setLatitudeNum(4);
        spiderwebchart.invalidate();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public FamousTeacherDetailsPresenter obtainPresenter() {
        return new FamousTeacherDetailsPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        checkNotNull(message);
        // Only what == 0 is handled; messages with any other code are ignored.
        switch (message.what){
            case 0:
                // message.obj is cast without a check, so the presenter must send a
                // LittleClassInfoBean with this code.
                LittleClassInfoBean bean = (LittleClassInfoBean) message.obj;
                chart(bean.getAbility_1(),bean.getAbility_5(),bean.getAbility_4(),bean.getAbility_3(),bean.getAbility_2());
                // Both HTML fields pass through Utils.getNewContent before loading. With a null
                // base URL, relative links in the HTML have nothing to resolve against.
                experience_web.loadDataWithBaseURL(null, Utils.getNewContent(bean.getTeach_experience()),"text/html","utf-8", null);
                special_web.loadDataWithBaseURL(null,Utils.getNewContent(bean.getTeach_special()), "text/html", "utf-8", null);
                break;
        }
    }

    private void initWebView() {
        experience_web.getSettings().setJavaScriptEnabled(false);
        //支持缩放，默认为true。是下面那个的前提。
        experience_web.getSettings().setBuiltInZoomControls(true);
        //不显示webview缩放按钮
        experience_web.getSettings().setDisplayZoomControls(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        experience_web.setWebChromeClient(new WebChromeClient());
        experience_web.setWebViewClient(new WebViewClient());
        experience_web.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        //默认文本编码
        experience_web.getSettings().setDefaultTextEncodingName("UTF-8");
        //允许加载网络图片
        experience_web.getSettings().setBlockNetworkImage(false);

        //允许https页面加载http资源
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            experience_web.getSettings().setMixedContentMode(experience_web.getSettings().MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
