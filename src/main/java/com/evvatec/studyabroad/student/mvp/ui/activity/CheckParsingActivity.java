/*
 * Shows three pages in a horizontal RecyclerView, each backed by a DailyPracticeItemBean numbered
 * 1 to 3, with a three-tab bar above it. Selecting a tab scrolls the list to the page with the
 * same index, so the tab count and the list size must stay equal. The tab listener reads manager,
 * which initAdapter sets. Presenter messages and the loading calls have no effect.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.CheckParsingAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeItemBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.mvp.presenter.CheckParsingPresenter;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class CheckParsingActivity extends BaseActivity<CheckParsingPresenter> implements IView {

    CommonTabLayout tl_2;
    RecyclerView recyclerView;
    private List<DailyPracticeItemBean> mList = new ArrayList<>();
    private PagerSnapHelper pagerSnapHelper;
    private LinearLayoutManager manager;
    private CheckParsingAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initAdapter();
        initTab();

    }
    private void initTab() {
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Tab titles "1" to "3" with icon ids 0; tab position i maps to list position i.
        mTabEntities.add(new TabEntity("1",0,0));
        mTabEntities.add(new TabEntity("2",0,0));
        mTabEntities.add(new TabEntity("3",0,0));
        tl_2.setTabData(mTabEntities);

        tl_2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Reselecting the current tab does nothing; only a change of tab moves the list.
                manager.scrollToPosition(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
    private void initAdapter() {
        // pages are changed only through the tabs, not by swiping
        manager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The snap helper aligns a whole page when the list settles, so a scroll lands on one page
        // rather than between two.
        pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        // There are exactly three items here. Adding one needs a matching tab in initTab, or that
        // page cannot be reached.
        mList.add(new DailyPracticeItemBean(1));
        mList.add(new DailyPracticeItemBean(2));
        mList.add(new DailyPracticeItemBean(3));
        mAdapter = new CheckParsingAdapter(this, mList);
        recyclerView.setAdapter(mAdapter);
    }
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_check_parsing;
    }

    @Override
    public CheckParsingPresenter obtainPresenter() {
        return new CheckParsingPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // A null message throws, and no what value is handled.
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

}
