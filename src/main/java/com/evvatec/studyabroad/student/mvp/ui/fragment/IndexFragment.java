/*
 * Hosts the home screen's tab strip and pager for the selected grade. initData adds two fixed tabs
 * and posts the Refresh_the_homepage event, which this fragment also subscribes to, so the
 * presenter loads the grade list. Reply 10 picks a grade and calls set_data, which requests that
 * grade's subjects. Reply 11 then has initTabData build one HomeElseFragment tab per shown
 * subject. EventBus events for a new grade, a changed subject setting or opening the second tab
 * come back into this path. mTabEntities and mFragments stay index for index, and their first two
 * entries are fixed.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.HomePageAdvertisingDialog;
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.PopUpCouponEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.presenter.IndexPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.PresentClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SearchActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SubjectSettingActivity;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SaveGradeSingleton;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class IndexFragment extends BaseFragment<IndexPresenter> implements IView {
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.mTabLayout_2)
    SlidingTabLayout mTabLayout_2;
    @BindView(R.id.viewPger)
    NoScrollViewPager viewPger;
    @BindView(R.id.header_bg_iv)
    ImageView header_bg_iv;
    /**
     * Subjects of the current grade, taken from the last reply 11; initTabData reads this list, so
     * it must be set before the tabs are rebuilt.
     */
    private List<SubjectEntity> subjectBeans;
    private GeadeBean geadeBean;
    private HomeRecommendFragment homeRecommendFragment;//推荐页面
    private PublicClassFragment publicClassFragment;//公开课
    private HomeElseFragment homeElseFragment;//其他科目
    /**
     * Titles and pages share indexes: positions 0 and 1 are the two fixed pages, and each position
     * i from 2 on is a HomeElseFragment built for title i.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentAdapter myPagerAdapter;
    private HomePageAdvertisingDialog homePageAdvertisingDialog;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    /**
     * A newly chosen grade goes back to the first tab and reloads its subjects, which then
     * rebuilds the subject tabs.
     */
    @Subscriber(tag = "Grade_return")
    public void Grade_return(GeadeBean geadeBean) {
        this.geadeBean = geadeBean;
        mTabLayout_2.setCurrentTab(0);
        viewPger.setCurrentItem(0);
        set_data();
    }

    /**
     * Rebuilds the tabs from the saved subject setting and the subjects already held, without a
     * new request; the payload is not used.
     */
    @Subscriber(tag = "Subject_setting_return")
    public void Subject_setting_return(String subjectBean) {
        initTabData();
        mTabLayout_2.setCurrentTab(0);
    }

    @Subscriber(tag = "open_more")
    public void open_more(String subjectBean) {
        mTabLayout_2.setCurrentTab(1);
        viewPger.setCurrentItem(1);
    }
    /**
     * initData posts this event, so the grade list is requested once at start and again each time
     * the event is posted.
     */
    @Subscriber(tag = "Refresh_the_homepage")
    public void Refresh_the_homepage(String subjectBean) {
        mPresenter.get_grade_list(Message.obtain(this, "msg"));
    }
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initFragment();
        // The coupon request and the dialog belong together: reply 12 shows the dialog, which is
        // only created when the user is logged in at start.
        if (LoginUserInfoUtils.isLogin()) {
            mPresenter.pop_up_coupon(Message.obtain(this, "msg"));
            homePageAdvertisingDialog=new HomePageAdvertisingDialog(getActivity());
        }
        EventBus.getDefault().post("", "Refresh_the_homepage");
    }

    /*
    设置标题个数
     */
    private void initTabData() {
        // Trims back to the two fixed titles before the subject titles are added again; if fewer
        // than two exist, both are added.
        if (mTabEntities.size() >= 2) {
            mTabEntities.subList(2, mTabEntities.size()).clear();
        } else {
            mTabEntities.add("推荐");
            mTabEntities.add("公开课");
        }
        // With a saved setting for this grade, tabs follow the saved order and include only
        // entries whose statuss is true and whose id matches a held subject. For example, saved A
        // on, B off, C on with subjects A to D gives tabs A and C. Without a saved setting, every
        // subject gets a tab in list order.
        if (SharedPreferenceUtilss.getSubjectSetting( geadeBean.getId() + "")!=null){
            for (int i = 0; i < SharedPreferenceUtilss.getSubjectSetting( geadeBean.getId() + "").size(); i++) {
                for (int ii=0;ii<subjectBeans.size();ii++){
                    if (((SubjectEntity) SharedPreferenceUtilss.getSubjectSetting( geadeBean.getId() + "").get(i)).getId()==subjectBeans.get(ii).getId()&&((SubjectEntity) SharedPreferenceUtilss.getSubjectSetting( geadeBean.getId() + "").get(i)).getStatuss()==true){
                        mTabEntities.add(subjectBeans.get(ii).getName());
                        break;
                    }
                }
            }
        }else {
            for (int i = 0; i < subjectBeans.size(); i++) {
                mTabEntities.add(subjectBeans.get(i).getName());
            }
        }



        // Subject pages are dropped and rebuilt from the new titles, so each page stays at the
        // same index as its title.
        if (mFragments.size() > 2) {
            mFragments.subList(2, mFragments.size()).clear();
        }
        for (int i = 2; i < mTabEntities.size(); i++) {
            // Each subject page gets the grade id, its title and the full subject list, and finds
            // its own subject id from them.
            homeElseFragment=HomeElseFragment.newInstance((geadeBean.getId() + ""),mTabEntities.get(i ),subjectBeans);
            mFragments.add(homeElseFragment);
        }
        myPagerAdapter.notifyDataSetChanged();
        mTabLayout_2.notifyDataSetChanged();
        set_tab_size(viewPger.getCurrentItem());
        // The limit equals the tab count, so every page stays alive when the user switches tabs.
        viewPger.setOffscreenPageLimit(mTabEntities.size());
    }


    private void initFragment() {

        mTabEntities.add("推荐");
        mTabEntities.add("公开课");
        homeRecommendFragment = HomeRecommendFragment.newInstance();
        publicClassFragment = PublicClassFragment.newInstance();
        homeRecommendFragment.setImaviewBg(header_bg_iv);
        mFragments.add(homeRecommendFragment);
        mFragments.add(publicClassFragment);

        myPagerAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTabEntities);
        viewPger.setAdapter(myPagerAdapter);
        mTabLayout_2.setViewPager(viewPger);
        // Only two tabs exist here; initTabData raises the limit once the subject tabs arrive.
        viewPger.setOffscreenPageLimit(mTabEntities.size());
        set_tab_size(0);
        viewPger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                set_tab_size(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    /*
    设置标题大小
     */
    private void set_tab_size(int position) {
        // Each call restyles every title: the selected one is bold at 18 dp and the others are
        // normal at 15 dp. The sizes are in dp because the span's second argument is true.
        for (int i = 0; i < mTabEntities.size(); i++) {
            String str = mTabEntities.get(i);
            SpannableString msp = new SpannableString(str);
            msp.setSpan(new StyleSpan(i == position ? Typeface.BOLD : Typeface.NORMAL), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTabLayout_2.getTitleView(i).setText(msp);

            // msp still carries the style span, so this second setText shows both the weight and
            // the size.
            msp.setSpan(new AbsoluteSizeSpan(i == position ? 18 : 15, true), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTabLayout_2.getTitleView(i).setText(msp);
            mTabLayout_2.getTitleView(i).setGravity(Gravity.CENTER);
        }
    }


    @OnClick({R.id.tv_grade, R.id.search_rl, R.id.message_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_rl:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_grade:
                // The grade and subject-setting screens are skipped until a grade has loaded,
                // because both need its id, which is passed as a string.
                if (geadeBean == null) break;
                startActivity(new Intent(getActivity(), PresentClassActivity.class).putExtra("is_modify_type", true).putExtra("geade_id", geadeBean.getId() + ""));
                break;
            case R.id.message_rl:
                if (geadeBean == null) break;
                startActivity(new Intent(getActivity(), SubjectSettingActivity.class).putExtra("geade_id", geadeBean.getId() + ""));
                break;

        }

    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public IndexPresenter obtainPresenter() {
        return new IndexPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 10:
                List<GeadeBean> beans = (List<GeadeBean>) message.obj;
                // For a logged-in student, the grade whose name matches the student's grade name
                // is chosen. If the loop reaches the last grade without a match, the first grade
                // is used. A guest always gets the first grade.
                if (LoginUserInfoUtils.isLogin()) {
                    for (int i = 0; i < beans.size(); i++) {
                        if (TextUtils.equals(LoginUserInfoUtils.getStudentInfoBean().getGrade_name(), beans .get(i) .getName())) {
                            geadeBean = beans.get(i);
                            break;
                        }
                        if (i == (beans.size() - 1)) {
                            this.geadeBean = beans.get(0);
                        }
                    }
                } else {
                    geadeBean = beans.get(0);
                }
                // The chosen grade is stored in the shared singleton and posted as Grade_first
                // before its subjects are requested.
                SaveGradeSingleton.Companion .getInstance() .setGeadeBean(geadeBean);
                EventBus.getDefault() .post(geadeBean, "Grade_first");
                set_data();
                break;
            case 11:
                this.subjectBeans = (List<SubjectEntity>) message.obj;
                initTabData();
                break;
            case 12:
                PopUpCouponEntity entity= (PopUpCouponEntity) message.obj;
                // The dialog is shown only for a coupon with a non-empty id, and it is filled in
                // after show is called.
                if (entity != null && !TextUtils.isEmpty(entity.getId())) {
                    homePageAdvertisingDialog.show();
                    homePageAdvertisingDialog.setPopUpCoupon(entity);
                }
                break;
        }
    }

    private void set_data() {
        // Requires geadeBean to be set. The recommend page and the grade label are updated at
        // once, while the tabs wait for reply 11.
        homeRecommendFragment.set_GeadeBean(geadeBean);
        tv_grade.setText(geadeBean.getName());
        mPresenter.get_grade_subjects( Message.obtain(this,"msg"),geadeBean.getId()+"");
    }
}
