/*
 * Shows the question bank screen as a tab strip over a pager. The first page is a fixed main page,
 * and each other page shows one subject of the current grade. A grade arrives from the saved
 * singleton or from an event; set_data stores it and asks the presenter for that grade's subjects.
 * The reply, in handleMessage, rebuilds the subject tabs. The title and page lists are shared with
 * the adapter, so they must keep the same length and order.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.presenter.MainQuestionBankPresenter;
import com.evvatec.studyabroad.student.mvp.ui.activity.PresentClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SearchActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SubjectSettingActivity;
import com.evvatec.studyabroad.student.utils.SaveGradeSingleton;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.evvatec.studyabroad.student.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

public class MainQuestionBankFragment extends BaseFragment<MainQuestionBankPresenter> implements
    IView {

  /**
   * Set and cleared by MainQuestionBankFragment_ViewBinding.
   */
  SlidingTabLayout mTabLayout_2;
  NoScrollViewPager viewPger;
  ImageView header_bg_iv;
  TextView tiku_text;
  private FragmentAdapter myPagerAdapter;

  /**
   * Tab titles, with index 0 as the fixed first tab; the same list object is given to the adapter,
   * so it is edited in place, never replaced.
   */
  private ArrayList<String> mTabEntities = new ArrayList<>();
  /**
   * Pages matching mTabEntities index for index, also shared with the adapter.
   */
  private ArrayList<Fragment> mFragments = new ArrayList<>();
  private QuestionBankMainFragment questionBankMainFragment;
  private QuestionBankElseFragment questionBankElseFragment;
  /**
   * Current grade; null until Grade_first or Grade_return_QuestionBank runs, yet initTabData and
   * two click branches dereference it.
   */
  private GeadeBean geadeBean;
  /**
   * Subjects of the current grade taken from the presenter reply; null until the first reply, and
   * initTabData reads it.
   */
  private List<SubjectEntity> subjectBeans;

  public static MainQuestionBankFragment newInstance() {
    MainQuestionBankFragment fragment = new MainQuestionBankFragment();
    return fragment;
  }

  @Override
  public View initView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_main_question_bank, container, false);
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Builds the pager and main page first, so that set_data can refresh questionBankMainFragment.
    initFragment();
    // With no saved grade the screen waits for a Grade_first event.
    if (SaveGradeSingleton.Companion.getInstance().getGeadeBean() != null) {
      Grade_first(SaveGradeSingleton.Companion.getInstance().getGeadeBean());
    }
  }

  /**
   * 年级切换返回的广播
   */
  @Subscriber(tag = "Grade_return_QuestionBank")
  public void Grade_return_QuestionBank(GeadeBean geadeBean) {
    this.geadeBean = geadeBean;
    // Returns to the first tab before the subject tabs are rebuilt for the new grade.
    mTabLayout_2.setCurrentTab(0);
    viewPger.setCurrentItem(0);
    set_data();
  }

  /**
   * 科目设置返回的广播
   */
  @Subscriber(tag = "Subject_setting_return_QuestionBank")
  public void Subject_setting_return_QuestionBank(String msg) {
    // Rebuilds the tabs from the subjects already loaded, using the edited settings; no new
    // subject request is made.
    initTabData();
    mTabLayout_2.setCurrentTab(0);
  }

  private void initTabData() {
    // Keeps index 0 and drops every subject tab; the else branch runs only when the list is empty.
    if (mTabEntities.size() >= 1) {
      mTabEntities.subList(1, mTabEntities.size()).clear();
    } else {
      mTabEntities.add("推荐");
    }
    // Settings are stored per grade under its id plus the suffix tiku; with none saved, every
    // subject gets a tab in list order.
    if (SharedPreferenceUtilss.getSubjectSetting(geadeBean.getId() + "tiku") == null) {
      for (int i = 0; i < subjectBeans.size(); i++) {
        mTabEntities.add(subjectBeans.get(i).getName());
      }
    } else {
      // Saved order wins: settings [id 3 enabled, id 1 disabled] over subjects [1, 2, 3] give tabs
      // [first tab, subject 3]. The stored settings are fetched again on each check.
      for (int i = 0;
          i < SharedPreferenceUtilss.getSubjectSetting(geadeBean.getId() + "tiku").size(); i++) {
        for (int j = 0; j < subjectBeans.size(); j++) {
          if (SharedPreferenceUtilss.getSubjectSetting(geadeBean.getId() + "tiku").get(i).getId()
              == subjectBeans.get(j).getId()) {
            if (SharedPreferenceUtilss.getSubjectSetting(geadeBean.getId() + "tiku").get(i)
                .getStatuss()) {
              mTabEntities.add(subjectBeans.get(j).getName());
              // Stops at the first enabled match, so one setting adds at most one tab; a disabled
              // match keeps scanning.
              break;
            }
          }
        }
      }
    }

    // Discards the old subject pages but keeps the main page, so its state survives rebuilds.
    if (mFragments.size() > 1) {
      mFragments.subList(1, mFragments.size()).clear();
    }
    if (mTabEntities.size() > 1) {
      for (int i = 1; i < mTabEntities.size(); i++) {
        // One page per subject tab, built from the tab title, the grade id and the full subject
        // list.
        QuestionBankElseFragment questionBankElseFragment = QuestionBankElseFragment
            .newInstance(mTabEntities.get(i), "" + geadeBean.getId(), subjectBeans);
        questionBankElseFragment.set_data("" + geadeBean.getId(), mTabEntities.get(i), subjectBeans);
        mFragments.add(questionBankElseFragment);
      }
    }
    // The adapter and the tab strip each read the shared lists and are refreshed separately.
    myPagerAdapter.notifyDataSetChanged();
    mTabLayout_2.notifyDataSetChanged();
    // A limit equal to the tab count keeps every page alive while swiping.
    viewPger.setOffscreenPageLimit(mTabEntities.size());
  }

  /**
   * 设置选中与未选中标签的大小和加粗
   *
   * @param index 选中标签的位置
   */
  private void set_tab_size(int index) {
    // Sizes are in dip, since the size spans below pass true.
    int TabText_size = 18;
    int TabText_default = 15;
    for (int i = 0; i < mTabEntities.size(); i++) {
      String string = mTabEntities.get(i);
      SpannableString spannableString = new SpannableString(string);
      StyleSpan span = new StyleSpan(Typeface.NORMAL);
      if (i == index) {
        span = new StyleSpan(Typeface.BOLD);//加粗
      }
      //第三个参数为包前不包后，即是否将断点后，断点前的字体样式也影响
      spannableString.setSpan(span, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      mTabLayout_2.getTitleView(i).setText(spannableString);
      AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(TabText_default, true);
      if (i == index) {
        sizeSpan = new AbsoluteSizeSpan(TabText_size, true);
      }
      spannableString.setSpan(sizeSpan, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      // Sets the text again so that the size span, added to the same spannable after the first
      // setText, is shown.
      mTabLayout_2.getTitleView(i).setText(spannableString);

      mTabLayout_2.getTitleView(i).setGravity(Gravity.CENTER);
    }
  }

  private void initFragment() {
    // Only the fixed first tab exists until subjects arrive.
    mTabEntities.add("推荐");
    questionBankMainFragment = QuestionBankMainFragment.newInstance();
    mFragments.add(questionBankMainFragment);
    myPagerAdapter = new FragmentAdapter(getChildFragmentManager(), mFragments, mTabEntities);
    viewPger.setAdapter(myPagerAdapter);
    mTabLayout_2.setViewPager(viewPger);
    viewPger.setOffscreenPageLimit(mTabEntities.size());
    // Styles the first tab as selected before any swipe.
    set_tab_size(0);
    viewPger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Restyles every title so that only the newly selected one is large and bold.
        set_tab_size(i);
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });
  }

  /**
   * Used by the binding class as the click handler of three views; the settings and grade-picker
   * branches need geadeBean to be set.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.search_rl: {
        startActivity(new Intent(getActivity(), SearchActivity.class)
            .putExtra("is_mainquestionbank", true));
      }
      break;
      case R.id.message_rl: {
        startActivity(new Intent(getActivity(), SubjectSettingActivity.class)
            .putExtra("is_Question_Bank", true)
            .putExtra("geade_id", "" + geadeBean.getId()));
      }
      break;
      case R.id.tiku_text: {
        startActivity(new Intent(getActivity(), PresentClassActivity.class)
            .putExtra("is_modify_type", true)
            .putExtra("is_Question_Bank", true)
            .putExtra("geade_id", "" + geadeBean.getId()));
      }
      break;
    }
  }

  @Override
  public void setData(Object data) {

  }

  @Override
  public void showLoading() {

  }

  @Override
  public void hideLoading() {

  }

  @Override
  public MainQuestionBankPresenter obtainPresenter() {
    return new MainQuestionBankPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
  }

  @Override
  public void showMessage(@NonNull String message) {
    Preconditions.checkNotNull(message);
    ArtUtils.snackbarText(message);
  }

  @Override
  public void handleMessage(@NonNull Message message) {
    Preconditions.checkNotNull(message);
    // handleMessage takes code 11 as the subject list for the requested grade; other codes are
    // ignored.
    switch (message.what) {
      case 11:
        // Unchecked cast; the object must be a List of SubjectEntity.
        subjectBeans = (List<SubjectEntity>) message.obj;
        initTabData();
        break;
    }
  }

  /**
   * 接收年级数据的广播
   */
  @Subscriber(tag = "Grade_first")
  public void Grade_first(GeadeBean geadeBean) {
    this.geadeBean = geadeBean;
    set_data();
  }

  private void set_data() {
    // Saves the grade so that a new instance of this fragment restores it in initData.
    SaveGradeSingleton.Companion.getInstance().setGeadeBean(geadeBean);
    // Refreshes the main page before the subject tabs change.
    questionBankMainFragment.Refresh_data_after_grade_switching("");
    tiku_text.setText(geadeBean.getName());
    // The grade id is sent as a string.
    mPresenter.get_grade_subjects(Message.obtain(this, "msg"), geadeBean.getId() + "");
  }
}
