/*
 * Hosts the five top-level fragments behind a CommonTabLayout and shows one at a time. initData
 * uses addTab to build the tab titles and the fragments in two parallel lists, so a tab position
 * is also an index into fragments. It then clears any fragments an earlier instance left in
 * main_container, adds every fragment hidden, and shows position 0. Each tab selection goes
 * through showFragment, which hides the fragment on show and shows the chosen one, tracking the
 * position in current. Last, initData asks the presenter for the version list; handleMessage
 * passes it on to checkVersion.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.VersionsDetectionDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.VersionsBean;
import com.evvatec.studyabroad.student.mvp.presenter.MainPresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.IndexFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.LearnFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MainQuestionBankFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.MineFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.NewIndexFragment;
import com.evvatec.studyabroad.student.utils.SystemManager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * The main screen: a bottom tab bar switching the top-level fragments, all added at start. At start it asks the
 * server for the current version and offers the update when this one is older.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements IView {

    private CommonTabLayout main_tab;

    /**
     * Titles and fragments stay index-aligned: entry i here is the tab for fragments.get(i).
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the fragment on show. It is -1 until the first showFragment, so that call has
     * nothing to hide.
     */
    private int current = -1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        main_tab = findViewById(R.id.main_tab);
        // The order of these calls fixes the tab positions: 0 is 首页 and 4 is 我的.
        addTab("首页", NewIndexFragment.newInstance(main_tab));
        addTab("课程", IndexFragment.newInstance());
        addTab("学习", LearnFragment.newInstance("0"));
        addTab("题库", MainQuestionBankFragment.newInstance());
        addTab("我的", MineFragment.newInstance("0"));
        main_tab.setTabData(mTabEntities);
        main_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showFragment(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Every tab starts with the screen: the 我的 tab fetches the student's info, the 课程 tab
        // picks the grade the 题库 tab takes, whichever tab is opened first.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments the manager restored into main_container after a recreation would sit under
        // the new set. They are removed in the same transaction that adds the new ones.
        for (Fragment old : getSupportFragmentManager().getFragments()) {
            if (old != null && old.getId() == R.id.main_container) {
                transaction.remove(old);
            }
        }
        for (Fragment fragment : fragments) {
            // Adding all five hidden here means showFragment later only toggles visibility.
            transaction.add(R.id.main_container, fragment).hide(fragment);
        }
        // Committed now, so isAdded() already holds for each fragment when showFragment(0) checks
        // it below. A plain commit runs later, and that check would still see the fragment as not
        // added.
        transaction.commitNowAllowingStateLoss();
        showFragment(0);
        // handleMessage treats what 0 as the reply to this request, carrying the version list.
        mPresenter.getVersionUpdating(Message.obtain(this, "msg"));
    }

    private void addTab(String title, Fragment fragment) {
        mTabEntities.add(new TabEntity(title, 0, 0));
        fragments.add(fragment);
    }

    private void showFragment(int position) {
        // Returning early for the tab already on show avoids hiding and showing the same fragment
        // in one transaction.
        if (position == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current is -1 only before the first call. At start, showFragment(0) hides nothing, shows
        // fragment 0 and leaves current at 0.
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_container, fragment);
        }
        // Allowing state loss lets a tab switch commit after the state is saved instead of
        // throwing.
        transaction.commitAllowingStateLoss();
        current = position;
        // Keeps the tab bar highlight in step when the switch did not come from a tap, as with
        // showFragment(0) in initData.
        main_tab.setCurrentTab(position);
    }

    @Override
    public MainPresenter obtainPresenter() {
        return new MainPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        ArtUtils.makeText(this, message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // The cast relies on the presenter putting a List<VersionsBean> in obj for what 0.
                checkVersion((List<VersionsBean>) message.obj);
                break;
            default:
                break;
        }
    }

    /** The entry with id "1" is this app's; a newer one there is offered as an update. */
    private void checkVersion(List<VersionsBean> versions) {
        if (versions == null) {
            return;
        }
        for (VersionsBean bean : versions) {
            // Only an entry whose id is exactly "1" is checked. The dialog appears when
            // compareVersion, given the installed version name first and the server's second,
            // returns below zero.
            if (TextUtils.equals("1", bean.getId())
                    && SettingActivity.compareVersion(SystemManager.getVersionName(this), bean.getVersions()) < 0) {
                new VersionsDetectionDialog(this, "发现新版本啦" + bean.getVersions(), false, () -> {
                    // The dialog's action opens the store page in whatever app handles ACTION_VIEW
                    // for that address.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.evvatec.studyabroad.student"));
                    startActivity(intent);
                }).show();
            }
        }
    }
}
