/*
 * Hosts four collection tabs (live courses, videos, posts and teachers) in a ViewPager tied to a
 * SlidingTabLayout. The selected tab's title is bold at 18 dp and the others are normal at 15 dp.
 * tab() builds the fragments and titles in matching order, sets the adapter and styles the titles
 * once with tab 0 selected. The page-change listener then restyles every title on each selection.
 * showLoading and hideLoading show and dismiss loadingDialog, and onDestroy also hides it.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.MyCollectPresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CollectLiveFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CollectPostFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CollectVideoFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.TeacherCollectFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

public class MyCollectActivity extends BaseActivity<MyCollectPresenter> implements IView {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tl_tabs)
    SlidingTabLayout tl_tabs;

    private FragmentAdapter singleCaseAdapter;
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Index i here must name fragment i in mFragments, because the adapter and the styling loops
     * pair the two lists by position.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("我的收藏");
        tab();

    }

    private void tab() {
        mFragments.add(CollectLiveFragment.newInstance());//收藏的直播课
        mFragments.add(CollectVideoFragment.newInstance("1"));//收藏的精选视频
        mFragments.add(CollectPostFragment.newInstance("1"));//收藏的热门资讯
        mFragments.add(TeacherCollectFragment.newInstance("1"));//收藏的老师
        titles.add("热搜课程");
        titles.add("精选视频");
        titles.add("热门资讯");
        titles.add("老师");

        singleCaseAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, titles);
        view_pager.setAdapter(singleCaseAdapter);
        //设置预加载的页面数
        view_pager.setOffscreenPageLimit(4);
        tl_tabs.setViewPager(view_pager);

        for (int i = 0; i < mFragments.size(); i++) {
            String title = titles.get(i);
            SpannableString ss = new SpannableString(title);
            StyleSpan span = new StyleSpan(i == 0 ? Typeface.BOLD : Typeface.NORMAL);//文字加粗
            ss.setSpan(span, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The same SpannableString gets a second span below; the second setText shows both
            // weight and size.
            tl_tabs.getTitleView(i).setText(ss);

            // The true argument makes the size dp, not pixels.
            ss.setSpan(new AbsoluteSizeSpan(i == 0 ? 18 : 15, true), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tl_tabs.getTitleView(i).setText(ss);
        }
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is rebuilt, not just the old and new ones, so exactly one tab stays
                // bold and large.
                for (int i = 0; i < titles.size(); i++) {
                    String title = titles.get(i);
                    SpannableString ss = new SpannableString(title);
                    StyleSpan span = new StyleSpan(i == position ? Typeface.BOLD : Typeface.NORMAL);//文字加粗
                    ss.setSpan(span, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tl_tabs.getTitleView(i).setText(ss);

                    ss.setSpan(new AbsoluteSizeSpan(i == position ? 18 : 15, true), 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tl_tabs.getTitleView(i).setText(ss);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The public single-View signature is the form the android:onClick layout attribute calls;
     * only back_iv is handled, and it finishes the activity.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_collect; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public MyCollectPresenter obtainPresenter() {
        return new MyCollectPresenter(ArtUtils.obtainAppComponentFromContext(this)); //找不到该类,请编译一下项目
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
        // Dismisses the dialog when the activity goes away, whether or not it is showing.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only code 0 is recognised; its obj is read as a String.
        switch (message.what) {
            case 0:
                String msg = (String) message.obj;
                break;
        }
    }
}
