/*
 * Shows the wrong-question collection as one swipeable tab per subject. initData asks the
 * presenter for the subject list. handleMessage case 0 then either shows a toast saying there are
 * none or builds the tabs, where subject i, its title in mTabEntities and its
 * WrongTopicSetFragment in mFragments all share index i. set_tab_size restyles the titles whenever
 * a page is selected, and an event-bus post makes the visible fragment reload after a question is
 * removed. The challenge button opens DailyPracticeActivity for the current subject and the first
 * question type that still has questions.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.evvatec.studyabroad.student.app.enums.DailyPractice_Type;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.adapter.FragmentAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongQuestionsEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.WrongSubjectEntity;
import com.evvatec.studyabroad.student.mvp.presenter.WrongTopicSetPresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.WrongTopicSetFragment;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

//错题集
public class WrongTopicSetActivity  extends BaseActivity<WrongTopicSetPresenter> implements IView {
    /**
     * Assigned and later nulled by WrongTopicSetActivity_ViewBinding, which is why these fields
     * cannot be private.
     */
    TextView title_tv;
    SlidingTabLayout mTabLayout_2;
    ViewPager viewPger;

    /**
     * Stays null until handleMessage receives the presenter's reply; every lookup into it uses the
     * current tab position, which relies on it having the same order as mFragments.
     */
    private List<WrongSubjectEntity> wrongSubjectEntities;
    private FragmentAdapter myPagerAdapter;
    /**
     * Titles and fragments are appended together in initTabData, so position i of each list refers
     * to subject i of wrongSubjectEntities.
     */
    private ArrayList<String> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("错题集");
        // The reply with the subject list comes back through handleMessage as a message with what
        // 0.
        get_wrongSubject();
    }
    private void get_wrongSubject() {
        mPresenter.wrong_subject(Message.obtain(this, "msg"));
    }
    /**
     * Only the fragment under the selected tab is told to reload its questions; the other tabs are
     * not touched here.
     */
    @Subscriber(tag = "Wrong_question_removed_successfully")
    public void Wrong_question_removed_successfully(String msg){
        // 错题被移除成功  刷新页面
        ((WrongTopicSetFragment)mFragments.get(mTabLayout_2.getCurrentTab())).wrong_questions();
    }

    /**
     * Example: subjects [A with id 3, B with id 7] give titles [A, B] and fragments for ids 3 and
     * 7. The adapter feeds both to the pager, and setViewPager makes the tab strip follow it.
     */
    private void initTabData(){
        for (int i = 0; i < wrongSubjectEntities.size(); i++) {
            mTabEntities.add(wrongSubjectEntities.get(i).getName());
            mFragments.add(WrongTopicSetFragment.newInstance(wrongSubjectEntities.get(i).getId()));
        }
        myPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments, mTabEntities);
        viewPger.setAdapter(myPagerAdapter);
        mTabLayout_2.setViewPager(viewPger);
        // ViewPager does not call onPageSelected for the page it starts on, so the first tab is
        // styled here by hand.
        if (wrongSubjectEntities!=null&& wrongSubjectEntities.size()>0){
            set_tab_size(0);
        }
        viewPger.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                set_tab_size(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Restyles every title, not only the two that changed, so a bold title never survives from an
     * earlier selection. Example: with three tabs and positon 1, tab 1 becomes bold at 18 and tabs
     * 0 and 2 become normal at 15.
     */
    private  void set_tab_size(int positon){
        for (int i = 0; i < mTabEntities.size(); i++) {
            String s = mTabEntities.get(i);
            SpannableString spannableString = new SpannableString(s);
            StyleSpan styleSpan = new StyleSpan(i == positon ? Typeface.BOLD : Typeface.NORMAL);
            spannableString.setSpan(styleSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTabLayout_2.getTitleView(i).setText(spannableString);
            // The true flag makes 18 and 15 dip values. Because the same SpannableString is set
            // again below, each title ends up carrying both the style span and the size span.
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(i == positon ? 18 : 15,true);
            spannableString.setSpan(absoluteSizeSpan, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTabLayout_2.getTitleView(i).setText(spannableString);
            mTabLayout_2.getTitleView(i).setGravity(Gravity.CENTER);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_wrong_topic_set;
    }

    @Override
    public WrongTopicSetPresenter obtainPresenter() {
        return new WrongTopicSetPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }


    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // The obj of a what 0 message is treated as the subject list.
                wrongSubjectEntities = (List<WrongSubjectEntity>) message.obj;
                // When there are no subjects, no tabs or fragments are created, so later challenge
                // clicks end in the same toast through the empty-list check.
                if (wrongSubjectEntities==null||wrongSubjectEntities.size()==0){
                    ToastUtils.showShort(this,getResources().getString(R.string.There_currently_no_wrong_questions));
                }else {
                    initTabData();
                }

                break;
        }
    }

    /**
     * Called by the listeners that WrongTopicSetActivity_ViewBinding sets on backView,
     * began_challenge_tv and advisory.
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backView:
                finish();
                break;

            // The checks short-circuit in order, so the cast on the current fragment only runs
            // once subjects and fragments exist. A fragment whose question list is still null also
            // leads to the toast.
            case R.id.began_challenge_tv:
                // 开始挑战练习
                if (wrongSubjectEntities==null||wrongSubjectEntities.size()==0
                  ||mFragments.size()==0
                        ||((WrongTopicSetFragment)mFragments.get(mTabLayout_2.getCurrentTab())).getWrongQuestionsEntities()==null){
                    ToastUtils.showShort(this,getResources().getString(R.string.There_currently_no_wrong_questions));
                }else {
                    List<WrongQuestionsEntity> wrongQuestionsEntities=((WrongTopicSetFragment)mFragments.get(mTabLayout_2.getCurrentTab())).getWrongQuestionsEntities();
                    // Picks the first question type with a positive quantity. Example: quantities
                    // [0, 2, 5] open the type at index 1, while [0, 0] reach the last index and
                    // show the toast. An empty list does nothing.
                    for (int i=0;i<wrongQuestionsEntities.size();i++){
                        if (wrongQuestionsEntities.get(i).getQuantity()>0){
                            // The subject id is read at the current tab index, so it matches the
                            // fragment the question list came from.
                            jump_question(wrongSubjectEntities.get(mTabLayout_2.getCurrentTab()).getId(),""+ wrongQuestionsEntities.get(i).getTopic_type());
                            return;
                        }else if (i==wrongQuestionsEntities.size()-1){
                            ToastUtils.showShort(this,getResources().getString(R.string.There_currently_no_wrong_questions));
                        }
                    }


                }

                break;
            case R.id.advisory:
                // 客服咨询
                CustomerService("咨询");
                break;
        }
    }
    private void  CustomerService(String code){
        CustomerServiceDialog.Companion.showDialog(this, true, null);
    }
    /**
     * Opens the practice screen in wrong-question mode, passing the chosen subject id and the
     * topic type as a string.
     */
    public void jump_question(String id,String topic_type){
        startActivity(new Intent(this, DailyPracticeActivity.class)
                .putExtra("DailyPractice_type", DailyPractice_Type.错题集.getType())
                .putExtra("subject_id",id)
                .putExtra("topic_type",topic_type));
    }
}
