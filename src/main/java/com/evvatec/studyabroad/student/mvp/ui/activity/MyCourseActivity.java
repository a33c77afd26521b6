/*
 * Shows a four-page course screen. initData sets the title and calls tab(), which fills parallel
 * lists of fragments and titles, puts them into a FragmentAdapter on the ViewPager and links the
 * SlidingTabLayout to that pager. tab() styles the tab titles once for page 0, and again on every
 * page selection: the selected title is bold at 18dip and the others are normal at 15dip. The
 * presenter comes from the app component, loading shows and hides a dialog, and messages are shown
 * as short toasts.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.MyCoursePresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MyLiveCourseFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MyVideoCourseFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MyCourseActivity extends BaseActivity<MyCoursePresenter> implements IView {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tl_tabs)
    SlidingTabLayout tl_tabs;

    private FragmentAdapter singleCaseAdapter;

    /**
     * mFragments and titles must keep the same length and order, because tab() reads titles.get(i)
     * for each fragment index; a missing title would throw there.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("我的课程");
        tab();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_course;
    }

    /**
     * Three ids are routed here, but only back_img has a case, and it closes the activity.
     */
    @OnClick({R.id.back_img, R.id.live_tv, R.id.video_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public MyCoursePresenter obtainPresenter() {
        return new MyCoursePresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // Rejects a null message before it reaches the toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    private void tab() {
        // The list order sets the tab index from 0 to 3. The three live-course pages differ only
        // in which of the two string arguments is "1".
        mFragments.add(MyLiveCourseFragment.newInstance("1",""));
        mFragments.add(MyLiveCourseFragment.newInstance("",""));
        mFragments.add(MyVideoCourseFragment.newInstance());
        mFragments.add(MyLiveCourseFragment.newInstance("","1"));

        titles.add("今日课程");
        titles.add("全部课程");
        titles.add("精选视频");
        titles.add("已结束课程");

        singleCaseAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        view_pager.setAdapter(singleCaseAdapter);
        // With four pages, an offscreen limit of 4 keeps every page alive once created, instead of
        // destroying it when the user swipes away.
        view_pager.setOffscreenPageLimit(4);
        // The tab layout is linked after setAdapter so that its title views exist for the
        // getTitleView(i) calls in the loop below.
        tl_tabs.setViewPager(view_pager);
        for (int i = 0; i < mFragments.size(); i++) {
            String pageTitle = titles.get(i);
            SpannableString ss = new SpannableString(pageTitle);
            // The style span is set and the text applied, then a size span is added to the same
            // SpannableString and the text applied again, so the final text carries both spans.
            // For example, i = 0 gives bold at 18dip and i = 2 gives normal at 15dip; the true
            // flag means the size is in dip.
            ss.setSpan(new StyleSpan(i == 0 ? Typeface.BOLD : Typeface.NORMAL), 0, pageTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tl_tabs.getTitleView(i).setText(ss);
            ss.setSpan(new AbsoluteSizeSpan(i == 0 ? 18 : 15, true),
                    0, pageTitle.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tl_tabs.getTitleView(i).setText(ss);
        }
        // Only onPageSelected does work; the scroll callbacks are empty.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is rebuilt, not just the newly selected one, so the previous
                // selection goes back to normal. Moving to position 2 makes title 2 bold at 18dip
                // and title 0 normal at 15dip.
                for (int i = 0; i < titles.size(); i++) {
                    String pageTitle = titles.get(i);
                    SpannableString ss = new SpannableString(pageTitle);
                    ss.setSpan(new StyleSpan(i == position ? Typeface.BOLD : Typeface.NORMAL), 0, pageTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tl_tabs.getTitleView(i).setText(ss);
                    ss.setSpan(new AbsoluteSizeSpan(i == position ? 18 : 15, true),
                            0, pageTitle.length(),
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tl_tabs.getTitleView(i).setText(ss);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

}
