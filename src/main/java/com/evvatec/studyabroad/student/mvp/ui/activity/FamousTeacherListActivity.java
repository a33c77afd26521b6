/*
 * Shows a paged list of teacher class entries filtered by subject tabs. initData asks the
 * presenter for subjects and the first page, then sets up the adapter. Replies come back through
 * handleMessage: what 0 delivers the subject list, which rebuilds the tabs, and what 1 delivers a
 * page that either replaces or extends the adapter data depending on page. page and subject_id are
 * shared by tab selection, pull-to-refresh and load-more, so each path sets them before calling
 * get_data.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.TeacherDetailsAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.SmallClassesBean;
import com.evvatec.studyabroad.student.mvp.model.entity.SubjectEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.mvp.presenter.FamousTeacherListPresenter;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * @desc: 名师列表
 */
public class FamousTeacherListActivity extends BaseActivity<FamousTeacherListPresenter> implements IView {

    CommonTabLayout mTabLayout_2;

    RecyclerView recyclerView;

    SmartRefreshLayout smartrefresh;



    private TeacherDetailsAdapter mAdapter;
    /**
     * Tab list whose index 0 is the fixed recommended tab; initTabData keeps that entry and
     * replaces everything after it.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Subjects from the latest what 0 reply; tab titles are matched back to these by name to find
     * an id.
     */
    private List<SubjectEntity> subjectBeans = new ArrayList<>();
    /**
     * Page counter starting at 1; while it is 1 the next list reply replaces the adapter data
     * instead of appending.
     */
    private int page = 1;
    /**
     * Subject filter sent with every list request; empty for the first tab.
     */
    private String subject_id = "";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_famous_teacher_list;
    }

    /**
     * Delivered through the event bus by this tag; the string payload is ignored and the tabs are
     * rebuilt from the stored settings and the current subjectBeans.
     */
    @Subscriber(tag = "teacher_Subject_setting_return")
    public void teacher_Subject_setting_return(String data) {
        //初始化下Tabbar
        initTabData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests are asynchronous; their results arrive later in handleMessage.
        mPresenter.get_subject(Message.obtain(this,"msg"),"2");
        get_data();
        initAdapter();
    }

    private void get_data() {
        // Requests page number page with a size of 20 and the current subject filter.
        mPresenter.get_little_class_list_new(Message.obtain(this,"msg"),page+"","20","","",subject_id);
    }
    /**
     * 初始化科目TAB
     */
    private void initTabData() {
        // Keeps only the first tab: with [recommended, Math, Art], subList(1, 3).clear() leaves
        // [recommended]; an empty list gets the recommended tab added instead, so index 0 is that
        // tab either way.
        if (mTabEntities.size()>=1){
            mTabEntities.subList(1, mTabEntities.size()).clear();
        }else {
            mTabEntities.add(new TabEntity("推荐",0,0));
        }
        // With stored settings, tabs follow the settings order and include only entries whose
        // status is true and whose id appears in subjectBeans; settings [5 on, 7 off] with
        // subjects [5 Math, 7 Art] give [recommended, Math]. Without settings every subject gets a
        // tab in subjectBeans order.
        if (SharedPreferenceUtilss.getSubjectSetting("0") != null){
            for (int i = 0; i < SharedPreferenceUtilss.getSubjectSetting("0").size(); i++) {
                for (int j = 0; j < subjectBeans.size(); j++) {
                    if (SharedPreferenceUtilss.getSubjectSetting("0").get(i).getId() == subjectBeans.get(j).getId()){
                        if (SharedPreferenceUtilss.getSubjectSetting("0").get(i).getStatuss()){
                            mTabEntities.add(new TabEntity(subjectBeans.get(j).getName(),0,0));
                            // Stops at the first matching subject, so one setting adds at most one
                            // tab.
                            break;
                        }
                    }
                }
            }
        }else {
            for (int i = 0; i < subjectBeans.size(); i++) {
                mTabEntities.add(new TabEntity(subjectBeans.get(i).getName(),0,0));
            }
        }
        mTabLayout_2.setTabData(mTabEntities);
        mTabLayout_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs restarts at page 1 and clears the shown list so results of the
                // old subject do not mix with the new one.
                page = 1;
                mAdapter.setNewData(null);
                if (position !=0){
                    for (int i = 0; i < subjectBeans.size(); i++) {
                        // The id is found by comparing the tab title with subject names; the first
                        // match wins, and if none matches subject_id keeps its previous value.
                        if (TextUtils.equals(subjectBeans.get(i).getName(),mTabEntities.get(position).getTabTitle())){
                            subject_id = "" + subjectBeans.get(i).getId();
                            break;
                        }
                    }
                }else {
                    subject_id = "";
                }
                get_data();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initAdapter() {
        RefreshUtils.INSTANCE.initList(this,recyclerView,1);
        mAdapter = new TeacherDetailsAdapter();
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SmallClassesBean bean = (SmallClassesBean) adapter.getItem(position);
                // Opens the details screen, passing the entry's user id as a string extra named
                // teacher_id.
                startActivity(new Intent(FamousTeacherListActivity.this,FamousTeacherDetailsActivity.class).putExtra("teacher_id",""+bean.getUser_id()));
            }
        });

        smartrefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page, whose reply is appended because page is then
                // above 1.
                page = page + 1;
                get_data();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so the reply replaces the list, keeping the current
                // subject filter.
                page = 1;
                get_data();
            }
        });
        mAdapter.bindToRecyclerView(recyclerView);
        // Shown by the adapter whenever its data is empty, for example right after a tab switch
        // clears it.
        mAdapter.setEmptyView(R.layout.null_layout);
    }
    /**
     * 按钮点击事件
     */
    public void onClick(View view) {
        // Receives clicks on the back, search and message views; message_rl opens the subject
        // settings screen with teacher_class set to true.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_ll:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.message_rl:
                startActivity(new Intent(this, SubjectSettingActivity.class).putExtra("teacher_class",true));
                break;
        }
    }

    @Override
    public FamousTeacherListPresenter obtainPresenter() {
        return new FamousTeacherListPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Both finish calls are made because the same hideLoading follows either a refresh or a
        // load-more.
        smartrefresh.finishRefresh();
        smartrefresh.finishLoadMore();
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // Replaces the stored subjects, then rebuilds the tabs so tab names and subject
                // ids stay in step.
                subjectBeans = (List<SubjectEntity>) message.obj;
                initTabData();
                break;
            case 1:
                List<SmallClassesBean> data = (List<SmallClassesBean>) message.obj;
                // Page 1 means a fresh load (the first load, a refresh or a tab switch), so the
                // data replaces the list; later pages are appended.
                if (page == 1){
                    mAdapter.setNewData(data);
                }else {
                    mAdapter.addData(data);
                }
                break;
        }
    }
}
