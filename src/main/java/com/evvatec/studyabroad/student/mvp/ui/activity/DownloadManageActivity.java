/*
 * Shows the user's downloads in three swipeable pages, first videos and then two kinds of
 * courseware, under a row of three text tabs and a label giving the size of the download folder
 * and the free storage. DownloadManageActivity_ViewBinding fills in the view fields and routes
 * taps to onClick. initData builds the pages and picks the starting page from the "from" extra.
 * initTitle recolours the tabs and is called from tab taps, page swipes and that starting choice,
 * so tabs and pager stay in step. Three tagged event handlers refresh the storage label.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.presenter.DownloadManagePresenter;
import com.evvatec.studyabroad.student.mvp.ui.fragment.DownloadCoursewareFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.DownloadCoursewareTwoFragment;
import com.evvatec.studyabroad.student.mvp.ui.fragment.DownloadVideoFragment;
import com.evvatec.studyabroad.student.utils.FileSizeUtil;
import com.evvatec.studyabroad.student.utils.SDCardUtils;
import com.lzy.okserver.task.XExecutor;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

import org.simple.eventbus.Subscriber;

/**
 * <pre>
 *     desc  : 下载管理
 * </pre>
 */
public class DownloadManageActivity extends BaseActivity<DownloadManagePresenter> implements IView, XExecutor.OnAllTaskEndListener {
    /**
     * Package-private so the binding class can assign these fields and later set them back to null
     * in unbind.
     */
    TextView title_tv;
    TextView activity_download_manage_sd_info;
    TextView courseware_tv;
    TextView video_tv;
    View courseware_view;
    View video_view;
    View courseware_view2;
    TextView courseware_tv2;
    ViewPager activity_download_manage_view_pager;
    /**
     * Page fragments in tab order: index 0 videos, 1 courseware, 2 the second courseware page.
     * initTitle and onClick use the same indexes.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Runs for events posted with tag "updateCourse". The String payload is ignored; the label is
     * rebuilt as "downloaded resources <size of LiuxueDownload under the external storage root>,
     * available space <free space>".
     */
    @Subscriber(tag = "updateCourse")
    public void updateCourse(String s) {
        String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        activity_download_manage_sd_info.setText("已下载资源" + autoFileOrFilesSize + "，可用空间" + SDCardUtils.getFreeSpace());
    }

    /**
     * Same refresh as updateCourse, for events tagged "updateVideo".
     */
    @Subscriber(tag = "updateVideo")
    public void updateVideo(String s) {
        String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        activity_download_manage_sd_info.setText("已下载资源" + autoFileOrFilesSize + "，可用空间" + SDCardUtils.getFreeSpace());
    }

    /**
     * Same refresh again, for events tagged "updateCourse2".
     */
    @Subscriber(tag = "updateCourse2")
    public void updateCourse2(String s) {
        String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        activity_download_manage_sd_info.setText("已下载资源" + autoFileOrFilesSize + "，可用空间" + SDCardUtils.getFreeSpace());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Names the screen that opened this one, and decides the title and the starting page
        // below.
        String classnames = getIntent().getStringExtra("from");
        String autoFileOrFilesSize = FileSizeUtil.getAutoFileOrFilesSize(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        activity_download_manage_sd_info.setText("已下载资源" + autoFileOrFilesSize + "，可用空间" + SDCardUtils.getFreeSpace());

        // The adding order fixes which fragment sits behind each tab index.
        mFragments.add(DownloadVideoFragment.newInstance());
        mFragments.add(DownloadCoursewareFragment.newInstance());
        mFragments.add(DownloadCoursewareTwoFragment.newInstance());

        // The adapter reads mFragments directly, so the list has to be filled before the adapter
        // is set.
        activity_download_manage_view_pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        // Keeps the tab highlight in step when the user swipes between pages instead of tapping a
        // tab.
        activity_download_manage_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                initTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With a null or empty extra, neither the title nor the tab colours are set here: the
        // layout's own values stay and the pager stays on page 0.
        if (!TextUtils.isEmpty(classnames)) {
            // "MineFragment" must match exactly, while the other two names match ignoring case.
            // For example, "coursewarelistactivity" still opens page 1, and any other name opens
            // page 0 under the "download management" title.
            if ("MineFragment".equals(classnames)) {
                title_tv.setText("我的下载");
                initTitle(0);
                activity_download_manage_view_pager.setCurrentItem(0);
            } else {
                title_tv.setText("下载管理");
                if ("CourseWareListActivity".equalsIgnoreCase(classnames)) {
                    initTitle(1);
                    activity_download_manage_view_pager.setCurrentItem(1);
                } else if ("CourseWareActivity".equalsIgnoreCase(classnames)) {
                    initTitle(2);
                    activity_download_manage_view_pager.setCurrentItem(2);
                } else {
                    initTitle(0);
                    activity_download_manage_view_pager.setCurrentItem(0);
                }
            }
        }
    }

    /**
     * The selected tab gets black text (#000000) and a visible underline, and the other two get
     * grey text (#9B9B9B) and an invisible underline. An index outside 0 to 2 changes nothing.
     */
    private void initTitle(int index) {
        switch (index) {
            case 0:
                courseware_tv.setTextColor(Color.parseColor("#9B9B9B"));
                video_tv.setTextColor(Color.parseColor("#000000"));
                courseware_tv2.setTextColor(Color.parseColor("#9B9B9B"));
                courseware_view.setVisibility(View.INVISIBLE);
                video_view.setVisibility(View.VISIBLE);
                courseware_view2.setVisibility(View.INVISIBLE);
                break;
            case 1:
                courseware_tv.setTextColor(Color.parseColor("#000000"));
                video_tv.setTextColor(Color.parseColor("#9B9B9B"));
                courseware_tv2.setTextColor(Color.parseColor("#9B9B9B"));
                courseware_view.setVisibility(View.VISIBLE);
                video_view.setVisibility(View.INVISIBLE);
                courseware_view2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                courseware_tv.setTextColor(Color.parseColor("#9B9B9B"));
                video_tv.setTextColor(Color.parseColor("#9B9B9B"));
                courseware_tv2.setTextColor(Color.parseColor("#000000"));
                courseware_view.setVisibility(View.INVISIBLE);
                video_view.setVisibility(View.INVISIBLE);
                courseware_view2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * initTitle is called directly because ViewPager does not fire onPageSelected when
     * setCurrentItem targets the page already shown, so the pager listener alone would miss that
     * case.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.video_tv:
                initTitle(0);
                activity_download_manage_view_pager.setCurrentItem(0);
                break;
            case R.id.courseware_tv:
                initTitle(1);
                activity_download_manage_view_pager.setCurrentItem(1);
                break;
            case R.id.courseware_tv2:
                initTitle(2);
                activity_download_manage_view_pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only the first time a position is needed and then reuses
     * that fragment, so each page is the instance stored in mFragments by initData.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Builds the presenter from the application component obtained from this context.
     */
    @Override
    public DownloadManagePresenter obtainPresenter() {
        return new DownloadManagePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_download_manage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Shows presenter messages as a short toast.
     */
    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        int type = message.what;
        if (type == 0) {
            String result = (String) message.obj;
        }
    }

    @Override
    public void onAllTaskEnd() {

    }

}
