/*
 * Shows a five-tab favorites screen. initData sets the title and calls initFragment, which fills
 * parallel title and fragment lists, puts them into a FragmentAdapter on a NoScrollViewPager and
 * links the SlidingTabLayout to that pager. set_tab_size styles the titles for page 0 at once,
 * then again on every page change. Only back_img is clickable, and it closes the activity. The
 * loading callbacks do nothing, and messages are shown through a snackbar.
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
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter;
import com.evvatec.studyabroad.student.mvp.presenter.MyFavoritePresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CollectPostFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.CourseFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.PublicClassFavoriteFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.TeacherCollectFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.WorkBookFragment;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class MyFavoriteActivity extends BaseActivity<MyFavoritePresenter> implements IView {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.tl_2)
    SlidingTabLayout tl_2;
    @BindView(R.id.noscrollpage)
    NoScrollViewPager noscrollpage;

    private FragmentAdapter myPagerAdapter;
    /**
     * Holds the pages in tab order. Index i must match index i of mTabEntities.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Holds plain title strings, not tab-entity objects. Its size drives the loop in set_tab_size.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();
    /**
     * These five fields reference the same instances that initFragment adds to mFragments.
     */
    private CourseFragment courseFragment;
    private PublicClassFavoriteFragment videoFragment;
    private WorkBookFragment workBookFragment;
    private TeacherCollectFragment teacherFragment;
    private CollectPostFragment consultFragment;


    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("我的收藏");
        initFragment();
    }

    private void initFragment() {
        // The title order here must match the add order below: course, public class, workbook, the
        // CollectPostFragment built with "1", then teacher.
        mTabEntities.add("课程");
        mTabEntities.add("公开课");
        mTabEntities.add("习册");
        mTabEntities.add("资讯");
        mTabEntities.add("老师");
        courseFragment = CourseFragment.newInstance();
        videoFragment = PublicClassFavoriteFragment.newInstance();
        workBookFragment = new WorkBookFragment();
        consultFragment = CollectPostFragment.newInstance("1");
        teacherFragment = new TeacherCollectFragment();
        mFragments.add(courseFragment);
        mFragments.add(videoFragment);
        mFragments.add(workBookFragment);
        mFragments.add(consultFragment);//资讯
        mFragments.add(teacherFragment);

        myPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTabEntities);
        noscrollpage.setAdapter(myPagerAdapter);
        // The tab layout is linked after setAdapter so that it can build its title views, which
        // set_tab_size then reads by index.
        tl_2.setViewPager(noscrollpage);
        // With five pages, an offscreen limit of 5 keeps every page alive after its first
        // creation.
        noscrollpage.setOffscreenPageLimit(5);
        // The initial selection is styled by hand, because the listener is added afterwards and a
        // ViewPager does not report its starting page through onPageSelected.
        set_tab_size(0);
        noscrollpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //暂未使用
            }

            @Override
            public void onPageSelected(int position) {
                set_tab_size(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //暂未使用
            }
        });

    }

    /**
     * Restyles every title: the selected one is bold at 18dip and the others are normal at 15dip,
     * all centered. For example, position 4 makes the fifth title bold at 18dip and titles 0 to 3
     * normal at 15dip. It assumes tl_2 has one title view per entry of mTabEntities, which holds
     * because the adapter was built from that list.
     */
    private void set_tab_size(int position){

        for (int i = 0; i <mTabEntities.size() ; i++) {
            String pageTitle = mTabEntities.get(i);
            SpannableString ss = new SpannableString(pageTitle);
            ss.setSpan(new StyleSpan(i == position ? Typeface.BOLD : Typeface.NORMAL), 0, pageTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Text is applied once with only the style span and again after the size span is
            // added, so the final text carries both spans.
            tl_2.getTitleView(i).setText(ss);
            ss.setSpan(new AbsoluteSizeSpan(i == position ? 18 : 15 , true),
                    0, pageTitle.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tl_2.getTitleView(i).setText(ss);
            // Gravity is reset on each call, so every title stays centered after restyling.
            tl_2.getTitleView(i).setGravity(Gravity.CENTER);

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_my_favorite;
    }

    /**
     * This method is the click handler that the binding calls for back_img.
     */
    @OnClick({R.id.back_img})
    public void initListener(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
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
        // Rejects a null message before it reaches the snackbar helper.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
        }
    }

    @Override
    public MyFavoritePresenter obtainPresenter() {
        return new MyFavoritePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
