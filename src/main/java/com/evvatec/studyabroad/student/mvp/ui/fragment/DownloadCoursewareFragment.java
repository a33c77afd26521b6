/*
 * Lists the app's downloads whose extra3 is "course" in two sections, in progress and finished,
 * with each section's tasks grouped by the uuid in extra2. getData re-reads OkDownload's stored
 * tasks and rebuilds the group lists and datas, which holds "1" for the in-progress section and
 * "2" for the finished one. initRecyclerView builds three levels of nested adapters over those
 * same list objects, so getData clears and refills them in place rather than replacing them. The
 * lists are rebuilt in initData, on the "updateCourse" event and after finished courses are
 * cleared. A pause flag kept in SharedPreferenceUtilss chooses the in-progress section's pause or
 * resume label.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.DownloadCourseAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.DownLoadBean;
import com.evvatec.studyabroad.student.mvp.presenter.DownloadCoursewarePresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.popupwindow.ClearDownloadPopupWindow;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;
import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * 下载课件
 */
public class DownloadCoursewareFragment extends BaseFragment<DownloadCoursewarePresenter> implements IView, XExecutor.OnAllTaskEndListener {
    @BindView(R.id.download_rv)
    RecyclerView download_rv;
    /**
     * Built on the first request to clear finished downloads and reused afterwards.
     */
    private ClearDownloadPopupWindow clearDownloadPopupWindow = null;

    /**
     * adapter1 and adapter2 each keep only the child adapter made by the latest bind of their
     * section; onDestroy unregisters these two.
     */
    private DownloadCourseAdapter adapter1;
    private DownloadCourseAdapter adapter2;
    private BaseQuickAdapter<DownLoadBean, BaseViewHolder> classAdapter;
    private BaseQuickAdapter<DownLoadBean, BaseViewHolder> classAdapter1;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    /**
     * The tasks rebuilt from the stored downloading and finished records on the latest getData
     * run.
     */
    private List<DownloadTask> restore;
    private List<DownloadTask> restore1;


    public static DownloadCoursewareFragment newInstance() {
        DownloadCoursewareFragment fragment = new DownloadCoursewareFragment();
        return fragment;
    }

    /**
     * Scratch field that getData's loops overwrite for each task.
     */
    private DownloadTask task;
    private OkDownload okDownload;
    /**
     * In-progress and finished groups, one DownLoadBean per uuid. classAdapter and classAdapter1
     * hold these same lists.
     */
    private List<DownLoadBean> downLoadBeans1 = new ArrayList<>();
    private List<DownLoadBean> downLoadBeans2 = new ArrayList<>();
    /**
     * The distinct uuids seen in each section, in first-seen order, which sets the order of the
     * groups.
     */
    private List<String> strings = new ArrayList<>();
    private List<String> strings1 = new ArrayList<>();
    private List<DownloadTask> downLoadBeans = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_video, container, false);
    }

    /**
     * The uuid is not used; every event rebuilds both sections.
     */
    @Subscriber(tag = "updateCourse")
    public void updateCourse(String uuid) {
        getData();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        okDownload = OkDownload.getInstance();
        // OkDownload is a singleton, so this one-thread core size applies to every download in the
        // app, not just this screen.
        okDownload.getThreadPool().setCorePoolSize(1);
        // getData runs before initRecyclerView, so mAdapter is still null and no notify happens.
        // datas is already filled when the adapter is built over it.
        getData();
        okDownload.addOnAllTaskEndListener(this);
        initRecyclerView();

    }

    private void getData() {
        strings.clear();
        strings1.clear();
        downLoadBeans1.clear();
        downLoadBeans2.clear();
        datas.clear();
        // Turns each stored downloading record back into a DownloadTask.
        restore = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < restore.size(); i++) {
            task = restore.get(i);
            Progress progress = task.progress;
            //过滤课程
            if (progress.extra3 == null || !TextUtils.equals("course", (String) progress.extra3)) {
                continue;
            }
            if (progress.extra2 == null) {
                continue;
            }
            String uuid = (String) progress.extra2;
            // frequency == 0 works as a contains check. Example: uuids a, b, a give strings [a,
            // b].
            if (Collections.frequency(strings, uuid) == 0) {
                strings.add(uuid);
            }
        }
        // For each uuid, scans every task again and keeps the stored order within the group.
        // Example: tasks a1, b1, a2 give a:[a1, a2] and b:[b1]. Tasks with a null extra2 never
        // match, since strings holds no null.
        for (int i = 0; i < strings.size(); i++) {
            List<DownloadTask> taskList = new ArrayList<>();
            for (int j = 0; j < restore.size(); j++) {
                if (TextUtils.equals("course", (String) restore.get(j).progress.extra3)) {
                    String uuid = (String) restore.get(j).progress.extra2;
                    if (strings.get(i).equals(uuid)) {
                        taskList.add(restore.get(j));
                    }
                }
            }
            downLoadBeans1.add(new DownLoadBean(strings.get(i), taskList));
        }
        // The same two passes, run over finished downloads into strings1 and downLoadBeans2.
        restore1 = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < restore1.size(); i++) {
            task = restore1.get(i);
            Progress progress = task.progress;
            //过滤课程
            if (progress.extra3 == null || !TextUtils.equals("course", (String) progress.extra3)) {
                continue;
            }
            if (progress.extra2 == null) {
                continue;
            }
            String uuid = (String) progress.extra2;
            if (Collections.frequency(strings1, uuid) == 0) {
                strings1.add(uuid);
            }
        }
        for (int i = 0; i < strings1.size(); i++) {
            List<DownloadTask> taskList = new ArrayList<>();
            for (int j = 0; j < restore1.size(); j++) {
                if (TextUtils.equals("course", (String) restore1.get(j).progress.extra3)) {
                    String uuid = (String) restore1.get(j).progress.extra2;
                    if (strings1.get(i).equals(uuid)) {
                        taskList.add(restore1.get(j));
                    }
                }
            }
            downLoadBeans2.add(new DownLoadBean(strings1.get(i), taskList));
        }

        // A section row exists only when it has at least one group. With both empty, datas is
        // empty and mAdapter shows the empty view set in initRecyclerView.
        if (downLoadBeans1.size() > 0) {
            datas.add("1");
        }
        if (downLoadBeans2.size() > 0) {
            datas.add("2");
        }
        // Null only during the first getData call from initData.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    //列表数据源
    List<String> datas = new ArrayList<>();

    private void initRecyclerView() {
        //列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        download_rv.setLayoutManager(linearLayoutManager);
        download_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_10dp));
        // convert runs once for each section row and branches on its key.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_download_rv, datas) {
            @Override
            protected void convert(final BaseViewHolder helper, String item) {

                RecyclerView recyclerView = helper.getView(R.id.download_class_rv);
                LinearLayout root_ll = helper.getView(R.id.root_ll);
                // Only "1" is the in-progress section; any other key renders as finished.
                if (TextUtils.equals("1", item)) {
                    //正在下载
                    helper.setText(R.id.type_tv, "正在下载");
                    // The label comes from the stored pause flag, not from the tasks' actual
                    // states.
                    if (SharedPreferenceUtilss.getPause()) {
                        helper.setText(R.id.delete_pause_tv, "全部继续");
                    } else {
                        helper.setText(R.id.delete_pause_tv, "全部暂停");
                    }
                    helper.getView(R.id.delete_pause_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView delete_pause_tv = helper.getView(R.id.delete_pause_tv);
                            // The current label picks the action. The label and the stored flag
                            // change first, then all tasks are paused or started. getData here is
                            // the adapter's own list, so the row keeps the label set here.
                            if ("全部暂停".equals(delete_pause_tv.getText().toString())) {
                                helper.setText(R.id.delete_pause_tv, "全部继续");
                                SharedPreferenceUtilss.setPause(true);
                                okDownload.pauseAll();
                                getData();
                            } else {
                                helper.setText(R.id.delete_pause_tv, "全部暂停");
                                SharedPreferenceUtilss.setPause(false);
                                okDownload.startAll();
                                getData();
                            }
                        }
                    });
                    //服务子列表
                    LinearLayoutManager linearLayoutManagerClass = new LinearLayoutManager(mContext);
                    linearLayoutManagerClass.setOrientation(OrientationHelper.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerClass);

                    classAdapter = new BaseQuickAdapter<DownLoadBean, BaseViewHolder>(R.layout.item_download_parent_rv, downLoadBeans1) {
                        @Override
                        protected void convert(final BaseViewHolder helper, DownLoadBean item) {
                            helper.setText(R.id.type_class_tv, item.getName());
                            //单个课程列表
                            RecyclerView download_child_rv = helper.getView(R.id.download_child_rv);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                            download_child_rv.setLayoutManager(linearLayoutManager);
                            download_child_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
                            adapter1 = new DownloadCourseAdapter(mContext);
                            // In-progress rows pass 3 to updateData, and finished rows pass 4 at
                            // the matching step below.
                            adapter1.updateData(item.getDownloadTasks(), 3);
                            download_child_rv.setAdapter(adapter1);
                            // Tapping a group header shows or hides its task list and swaps the
                            // arrow: the unfold icon while visible, the more icon while hidden.
                            helper.getView(R.id.type_class_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (download_child_rv.getVisibility() == View.VISIBLE) {
                                        download_child_rv.setVisibility(View.GONE);
                                    } else {
                                        download_child_rv.setVisibility(View.VISIBLE);
                                    }
                                    Drawable drawable;
                                    if (download_child_rv.getVisibility() == View.VISIBLE) {
                                        drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                        // setCompoundDrawables draws nothing for a drawable whose
                                        // bounds are empty, so the bounds are set to the
                                        // drawable's minimum size first.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    } else {
                                        //设置选中图标
                                        drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    }
                                    TextView type_class_tv = helper.getView(R.id.type_class_tv);
                                    type_class_tv.setCompoundDrawables(null, null, drawable, null);
                                }
                            });
                            // The first icon follows the child list's current visibility, so a
                            // reused row view that was left collapsed keeps its collapsed icon.
                            Drawable drawable;
                            if (download_child_rv.getVisibility() == View.VISIBLE) {
                                drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            } else {
                                //设置选中图标
                                drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            }
                            TextView type_class_tv = helper.getView(R.id.type_class_tv);
                            type_class_tv.setCompoundDrawables(null, null, drawable, null);
                        }
                    };
                    recyclerView.setAdapter(classAdapter);

                } else {
                    //已经完成
                    helper.setText(R.id.type_tv, "已经完成");
                    // The finished section's button always clears; its click asks for confirmation
                    // first.
                    helper.setText(R.id.delete_pause_tv, "全部删除");
                    //已完成课程
                    //服务子列表
                    LinearLayoutManager linearLayoutManagerClass = new LinearLayoutManager(mContext);
                    linearLayoutManagerClass.setOrientation(OrientationHelper.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManagerClass);

                    // A finished group is built the same way as an in-progress one, over
                    // downLoadBeans2, and its newest child adapter goes into adapter2.
                    classAdapter1 = new BaseQuickAdapter<DownLoadBean, BaseViewHolder>(R.layout.item_download_parent_rv, downLoadBeans2) {
                        @Override
                        protected void convert(final BaseViewHolder helper, DownLoadBean item) {
                            helper.setText(R.id.type_class_tv, item.getName());
                            //单个课程列表
                            RecyclerView download_child_rv1 = helper.getView(R.id.download_child_rv);
                            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
                            linearLayoutManager1.setOrientation(OrientationHelper.VERTICAL);
                            download_child_rv1.setLayoutManager(linearLayoutManager1);
                            download_child_rv1.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
                            adapter2 = new DownloadCourseAdapter(mContext);
                            adapter2.updateData(item.getDownloadTasks(), 4);
                            download_child_rv1.setAdapter(adapter2);
                            helper.getView(R.id.type_class_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (download_child_rv1.getVisibility() == View.VISIBLE) {
                                        download_child_rv1.setVisibility(View.GONE);
                                    } else {
                                        download_child_rv1.setVisibility(View.VISIBLE);
                                    }
                                    Drawable drawable;
                                    if (download_child_rv1.getVisibility() == View.VISIBLE) {
                                        drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    } else {
                                        //设置选中图标
                                        drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    }
                                    TextView type_class_tv = helper.getView(R.id.type_class_tv);
                                    type_class_tv.setCompoundDrawables(null, null, drawable, null);
                                }
                            });
                            Drawable drawable;
                            if (download_child_rv1.getVisibility() == View.VISIBLE) {
                                drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            } else {
                                //设置选中图标
                                drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            }
                            TextView type_class_tv = helper.getView(R.id.type_class_tv);
                            type_class_tv.setCompoundDrawables(null, null, drawable, null);
                        }
                    };
                    recyclerView.setAdapter(classAdapter1);
                    // Set after the child list is built, so each bind replaces the previous
                    // listener.
                    helper.getView(R.id.delete_pause_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openClearDownloadPopwindow();
                        }
                    });
                }
            }
        };
        download_rv.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so
        // bindToRecyclerView has to come first.
        mAdapter.bindToRecyclerView(download_rv);
        mAdapter.setEmptyView(R.layout.view_no_course_download);
    }

    /**
     * 打开清空缓存提示框
     */

    private void openClearDownloadPopwindow() {
        // A popup that exists and is hidden is shown again. When none exists yet, or the current
        // one is showing, a new one is built and shown.
        if (clearDownloadPopupWindow != null && !clearDownloadPopupWindow.isShowing()) {
            clearDownloadPopupWindow.show((Activity) mContext);
        } else {
            clearDownloadPopupWindow = new ClearDownloadPopupWindow(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming removes the finished tasks whose extra3 is "course", the ones this
                    // section lists; remove(true) also deletes the downloaded files.
                    List<DownloadTask> list = OkDownload.restore(DownloadManager.getInstance().getFinished());
                    for (int i = 0; i < list.size(); i++) {
                        DownloadTask task = list.get(i);
                        if (TextUtils.equals("course", (String) task.progress.extra3)) {
                            task.remove(true);
                        }
                    }
                    // In this listener getData is the fragment's own method, since OnClickListener
                    // has none. It regroups both sections, and the finished section's row
                    // disappears when no course downloads remain.
                    getData();
                    clearDownloadPopupWindow.dismiss();
                }
            });
            clearDownloadPopupWindow.show((Activity) mContext);
        }
    }

    /**
     * Registered in initData, but it does nothing when all tasks finish.
     */
    @Override
    public void onAllTaskEnd() {
    }


    @Override
    public DownloadCoursewarePresenter obtainPresenter() {
        return new DownloadCoursewarePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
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
        // No message types are handled.
        switch (message.what) {
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initData, since the OkDownload singleton outlives this
        // fragment.
        okDownload.removeOnAllTaskEndListener(this);
        // Only the latest child adapter of each section is unregistered, and only if that section
        // was ever bound.
        if (adapter1 != null) {
            adapter1.unRegister();
        }
        if (adapter2 != null) {
            adapter2.unRegister();
        }

    }
}
