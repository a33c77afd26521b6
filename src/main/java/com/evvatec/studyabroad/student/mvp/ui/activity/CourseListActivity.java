/*
 * Shows the course list screen. initData places a CourseListForeshowFragment created with "0" in
 * content_layout and replaces any fragment already in that container. It also styles the three tab
 * headers so the fore_show one is highlighted. initTitle restyles the headers for a tab index and
 * starts a new fragment transaction without committing it. The binding routes clicks on the tab
 * layouts and on back to onClick, which acts only on back.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.CourseListPresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CourseListForeshowFragment;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 课程列表
 */
public class CourseListActivity extends BaseActivity<CourseListPresenter> implements IView {

    FrameLayout content_layout;
    LinearLayout live_ll;
    TextView live_tv;
    View live_view;
    LinearLayout fore_show_ll;
    TextView fore_show_tv;
    View fore_show_view;
    LinearLayout record_ll;
    TextView record_tv;
    View record_view;
    /**
     * The single fragment added to content_layout.
     */
    private CourseListForeshowFragment courseListForeshowFragment;
    private FragmentManager manager;
    /**
     * Most recent transaction; initTitle replaces it with a fresh uncommitted one.
     */
    private FragmentTransaction transaction;
    /**
     * Tab index read from the intent, 1 if the extra is absent.
     */
    private int type = 1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_course_list;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 1);
        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        courseListForeshowFragment = CourseListForeshowFragment.newInstance("0");
        // Fragments restored after the activity is recreated would otherwise stack in the
        // container under the new one.
        for (Fragment old : manager.getFragments()) {
            if (old != null && old.getId() == R.id.content_layout) {
                transaction.remove(old);
            }
        }
        transaction.add(R.id.content_layout, courseListForeshowFragment);
        transaction.show(courseListForeshowFragment);
        // A transaction can be committed only once, which is why initTitle begins a new one.
        transaction.commit();

        // Black marks the active tab and grey the others; fore_show_view keeps the visibility set
        // in the layout.
        live_tv.setTextColor(Color.parseColor("#9B9B9B"));
        fore_show_tv.setTextColor(Color.parseColor("#000000"));
        record_tv.setTextColor(Color.parseColor("#9B9B9B"));
        live_view.setVisibility(View.INVISIBLE);
        record_view.setVisibility(View.INVISIBLE);
    }

    /**
     * Tab layout clicks also arrive here and fall through to default.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 0 highlights the live_ headers, 1 the fore_show_ headers and 2 the record_ headers; any
     * other value changes nothing. Each case begins a transaction that nothing is added to or
     * committed here.
     */
    private void initTitle(int type) {
        switch (type) {
            case 0:
                live_tv.setTextColor(Color.parseColor("#000000"));
                fore_show_tv.setTextColor(Color.parseColor("#9B9B9B"));
                record_tv.setTextColor(Color.parseColor("#9B9B9B"));
                live_view.setVisibility(View.VISIBLE);
                fore_show_view.setVisibility(View.INVISIBLE);
                record_view.setVisibility(View.INVISIBLE);
                transaction = manager.beginTransaction();
                break;
            case 1:
                live_tv.setTextColor(Color.parseColor("#9B9B9B"));
                fore_show_tv.setTextColor(Color.parseColor("#000000"));
                record_tv.setTextColor(Color.parseColor("#9B9B9B"));
                live_view.setVisibility(View.INVISIBLE);
                fore_show_view.setVisibility(View.VISIBLE);
                record_view.setVisibility(View.INVISIBLE);
                transaction = manager.beginTransaction();
                break;
            case 2:
                live_tv.setTextColor(Color.parseColor("#9B9B9B"));
                fore_show_tv.setTextColor(Color.parseColor("#9B9B9B"));
                record_tv.setTextColor(Color.parseColor("#000000"));
                live_view.setVisibility(View.INVISIBLE);
                fore_show_view.setVisibility(View.INVISIBLE);
                record_view.setVisibility(View.VISIBLE);
                transaction = manager.beginTransaction();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // No message type leads to any action.
        switch (message.what) {
            case 0:
                String object = (String) message.obj;
                break;
            default:
                break;
        }
    }


    @Override
    public CourseListPresenter obtainPresenter() {
        // Builds the presenter from the app component held by the application context.
        return new CourseListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.hideLoading();
    }

}
