/*
 * Lists the "course2" downloads kept by OkDownload as a two-level list. The outer list has up to
 * two section rows, in progress and finished, and each holds groups of tasks keyed by
 * progress.extra2 that expand into their tasks. getData rebuilds the shared lists in place from
 * the restored downloading and finished tasks, then notifies the outer adapter. It runs at start,
 * on the "updateCourse2" event, after pause-all or resume-all, and after finished tasks are
 * cleared. The adapters keep references to these same list objects, so the lists are cleared and
 * refilled and never reassigned.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.evvatec.studyabroad.student.mvp.model.entity.DownLoadBean;
import com.evvatec.studyabroad.student.mvp.presenter.DownloadCoursewarePresenter;
import com.evvatec.studyabroad.student.mvp.ui.adapter.DownloadCourseTwoAdapter;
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

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

import org.simple.eventbus.Subscriber;

/**
 * Registered as OkDownload's all-task-end listener in initData and removed in onDestroy; its
 * callback does nothing.
 */
public class DownloadCoursewareTwoFragment extends BaseFragment<DownloadCoursewarePresenter> implements IView, XExecutor.OnAllTaskEndListener{

    /**
     * Filled by the generated binding class from the inflated layout, and set back to null on
     * unbind.
     */
    RecyclerView download_rv;

    private ClearDownloadPopupWindow clearDownloadPopupWindow = null;
    /**
     * Outer adapter over datas, where "1" stands for the in-progress section row and "2" for the
     * finished one.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;
    /**
     * Each bind of a group row replaces these fields, so each one refers to the child adapter
     * created last in its section, and onDestroy unregisters only that one.
     */
    private DownloadCourseTwoAdapter adapter1;
    private DownloadCourseTwoAdapter adapter2;
    /**
     * In-progress groups (downLoadBeans1) and finished groups (downLoadBeans2), one DownLoadBean
     * per distinct extra2 name, in first-seen order.
     */
    private List<DownLoadBean> downLoadBeans1 = new ArrayList<>();
    private List<DownLoadBean> downLoadBeans2 = new ArrayList<>();
    private BaseQuickAdapter<DownLoadBean, BaseViewHolder> classAdapter, classAdapter1;
    private OkDownload okDownload;
    private DownloadTask task;
    /**
     * restore and restore1 hold the downloading and finished tasks as restored by the latest
     * getData call.
     */
    private List<DownloadTask> downLoadBeans = new ArrayList<>(),restore,restore1;
    /**
     * Distinct group names for the downloading (strings) and finished (strings1) tasks, used as
     * the keys for grouping.
     */
    private List<String> strings = new ArrayList<>(),strings1=new ArrayList<>();
    List<String> datas = new ArrayList<>();

    public static DownloadCoursewareTwoFragment newInstance() {
        DownloadCoursewareTwoFragment fragment = new DownloadCoursewareTwoFragment();
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_video, container, false);
    }

    /**
     * Refreshes the lists when an EventBus post with this tag arrives; the message text is
     * ignored.
     */
    @Subscriber(tag = "updateCourse2")
    public void updateCourse(String msg) {
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        okDownload = OkDownload.getInstance();
        // This sets the shared OkDownload pool to one core thread, so queued downloads are run one
        // at a time.
        okDownload.getThreadPool().setCorePoolSize(1);
        // getData runs before initRecyclerView, so mAdapter is still null and the notify is
        // skipped; the adapter is then created over the already-filled datas.
        getData();
        okDownload.addOnAllTaskEndListener(this);
        initRecyclerView();
    }

    private void getData() {

        // All lists are emptied first so that repeated calls do not stack up entries.
        strings.clear();
        strings1.clear();
        downLoadBeans1.clear();
        downLoadBeans2.clear();
        datas.clear();

        // Wraps every stored downloading Progress in a DownloadTask.
        restore = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < restore.size(); i++) {
            task = restore.get(i);
            Progress progress = task.progress;
            // A task is counted only if extra3 is "course2" and extra2 is non-null. The frequency
            // check keeps names unique in first-seen order, so extra2 values A, B, A give [A, B].
            if (progress.extra3 !=null&&TextUtils.equals("course2",(String) progress.extra3)&&progress.extra2!=null) {
                String taskName = (String) progress.extra2;
                if (Collections.frequency(strings, taskName) == 0) {
                    strings.add(taskName);
                }
            }
        }
        // Second pass collects the tasks for each name: with tasks A, B, A, group A gets tasks 0
        // and 2 and group B gets task 1. A task with a null extra2 never matches, because
        // equals(null) is false.
        for (int j = 0; j < strings.size(); j++) {
            List<DownloadTask> strings2 = new ArrayList<>();
            for (int i1 = 0; i1 < restore.size(); i1++) {
                if (TextUtils.equals("course2",(String) restore.get(i1).progress.extra3)) {
                    String taskName = (String) restore.get(i1).progress.extra2;
                    if (strings.get(j).equals(taskName)) {
                        strings2.add(restore.get(i1));
                    }
                }
            }
            downLoadBeans1.add(new DownLoadBean(strings.get(j), strings2));
        }

        // Same two passes over the finished tasks, which fill strings1 and downLoadBeans2.
        restore1 = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < restore1.size(); i++) {
            task = restore1.get(i);
            Progress progress = task.progress;
            if (progress.extra3 !=null&&TextUtils.equals("course2",(String) progress.extra3)&&progress.extra2!=null) {
                String taskName = (String) progress.extra2;
                if (Collections.frequency(strings1, taskName) == 0) {
                    strings1.add(taskName);
                }
            }
        }
        for (int j = 0; j < strings1.size(); j++) {
            List<DownloadTask> strings2 = new ArrayList<>();
            for (int i1 = 0; i1 < restore1.size(); i1++) {
                if (TextUtils.equals("course2",(String) restore1.get(i1).progress.extra3)) {
                    String taskName = (String) restore1.get(i1).progress.extra2;
                    if (strings1.get(j).equals(taskName)) {
                        strings2.add(restore1.get(i1));
                    }
                }
            }
            downLoadBeans2.add(new DownLoadBean(strings1.get(j), strings2));
        }

        // A section row is added only when it has at least one group; with none in either, datas
        // stays empty and the empty view shows.
        if (downLoadBeans1.size() > 0) {
            datas.add("1");
        }
        if (downLoadBeans2.size() > 0) {
            datas.add("2");
        }
        // Null only on the first call from initData; later calls redraw the outer list, which
        // rebuilds both sections.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        download_rv.setLayoutManager(mLayoutManager);
        download_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_10dp));
        // Each outer row is a section header with a pause/resume or delete-all action, plus a
        // nested list of groups.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_download_rv, datas) {
            @Override
            protected void convert(BaseViewHolder helper, String datas) {
                RecyclerView download_class_rv = helper.getView(R.id.download_class_rv);
                LinearLayout root_ll = helper.getView(R.id.root_ll);

                // "1" is the in-progress section; any other value is drawn as the finished
                // section.
                if (TextUtils.equals("1", datas)) {
                    helper.setText(R.id.type_tv, "正在下载");
                    // The label comes from the stored pause flag: when it is set, the button
                    // offers "continue all" (全部继续), otherwise "pause all" (全部暂停).
                    if (SharedPreferenceUtilss.getPause()) {
                        helper.setText(R.id.delete_pause_tv, "全部继续");
                    } else {
                        helper.setText(R.id.delete_pause_tv, "全部暂停");
                    }
                    helper.getView(R.id.delete_pause_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView tv = helper.getView(R.id.delete_pause_tv);
                            // The branch is chosen from the label currently shown. getData here is
                            // the adapter's own list, so the row keeps the label set here until it
                            // rebinds and takes it again from the flag just stored.
                            if ("全部暂停".equals(tv.getText().toString())) {
                                helper.setText(R.id.delete_pause_tv, "全部继续");
                                SharedPreferenceUtilss.setPause(true);
                                // pauseAll and startAll are called on the shared OkDownload
                                // instance and are not filtered by the course2 tag.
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
                    // Each bind of this row sets a new layout manager and a new classAdapter over
                    // downLoadBeans1.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    download_class_rv.setLayoutManager(mLayoutManager);
                    classAdapter = new BaseQuickAdapter<DownLoadBean, BaseViewHolder>(R.layout.item_download_parent_rv, downLoadBeans1) {
                        @Override
                        protected void convert(BaseViewHolder helper1, DownLoadBean item1) {
                            helper1.setText(R.id.type_class_tv, item1.getName());
                            RecyclerView download_child_rv = helper1.getView(R.id.download_child_rv);
                            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
                            mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                            download_child_rv.setLayoutManager(mLayoutManager1);
                            download_child_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
                            // A new child adapter is made for every bind of a group. It is passed
                            // 3 here and 4 in the finished section.
                            adapter1 = new DownloadCourseTwoAdapter(mContext);
                            adapter1.updateData(item1.getDownloadTasks(), 3);
                            download_child_rv.setAdapter(adapter1);
                            helper1.getView(R.id.type_class_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Toggles the group's task list, then picks the arrow from the
                                    // new state: the unfold icon when shown, icon_my_more when
                                    // hidden.
                                    download_child_rv.setVisibility(download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                    Drawable drawable;
                                    if (download_child_rv.getVisibility() == View.VISIBLE) {
                                        drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                    } else {
                                        drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                    }//这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    ((TextView) helper1.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);
                                }
                            });
                            // On bind the arrow follows the child list's current visibility, so a
                            // recycled row shows an icon that matches whether its list is open.
                            Drawable drawable;
                            if (download_child_rv.getVisibility() == View.VISIBLE) {
                                drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                            } else {
                                drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                            }
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) helper1.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);
                        }
                    };
                    download_class_rv.setAdapter(classAdapter);
                } else {
                    // Finished section: the header is fixed to "completed" (已经完成) with a "delete
                    // all" (全部删除) action.
                    helper.setText(R.id.type_tv, "已经完成");
                    helper.setText(R.id.delete_pause_tv, "全部删除");
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    download_class_rv.setLayoutManager(mLayoutManager);
                    // Same group and child layout as the in-progress section, but over
                    // downLoadBeans2, with 4 passed to the child adapter.
                    classAdapter1 = new BaseQuickAdapter<DownLoadBean, BaseViewHolder>(R.layout.item_download_parent_rv, downLoadBeans2) {
                        @Override
                        protected void convert(BaseViewHolder helper1, DownLoadBean item1) {
                            helper1.setText(R.id.type_class_tv, item1.getName());
                            final RecyclerView download_child_rv = helper1.getView(R.id.download_child_rv);
                            LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(mContext);
                            mLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                            download_child_rv.setLayoutManager(mLayoutManager1);
                            download_child_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
                            adapter2 = new DownloadCourseTwoAdapter(mContext);
                            adapter2.updateData(item1.getDownloadTasks(), 4);
                            download_child_rv.setAdapter(adapter2);
                            helper1.getView(R.id.type_class_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    download_child_rv.setVisibility(download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                                    Drawable drawable;
                                    if (download_child_rv.getVisibility() == View.VISIBLE) {
                                        drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                    } else {
                                        drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                    }//这一步必须要做,否则不会显示.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    ((TextView) helper1.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);
                                }
                            });
                            Drawable drawable;
                            if (download_child_rv.getVisibility() == View.VISIBLE) {
                                drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                            } else {
                                drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                            }
                            //这一步必须要做,否则不会显示.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            ((TextView) helper1.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);
                        }
                    };
                    download_class_rv.setAdapter(classAdapter1);
                    // Delete-all first opens a confirmation popup, and nothing is removed until
                    // its button is clicked.
                    helper.getView(R.id.delete_pause_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openClearDownloadPopwindow();
                        }
                    });
                }
            }
        };
        download_rv.setAdapter(mAdapter);

        // The adapter is bound to the RecyclerView so that setEmptyView can inflate the layout id
        // against it.
        mAdapter.bindToRecyclerView(download_rv);

        // Shown whenever datas is empty, that is, when there are no course2 tasks in progress or
        // finished.
        mAdapter.setEmptyView(R.layout.view_no_course_download);
    }

    private void openClearDownloadPopwindow() {
        // An existing popup that is not showing is reused. Otherwise a new one is built with the
        // delete handler and shown.
        if (null != clearDownloadPopupWindow && !clearDownloadPopupWindow.isShowing()) {
            clearDownloadPopupWindow.show((Activity)mContext);
            return;
        }
        clearDownloadPopupWindow = new ClearDownloadPopupWindow(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finished tasks are reloaded at click time and only those tagged "course2", the
                // ones this section lists, are removed. remove(true) also deletes the downloaded
                // file.
                List<DownloadTask> mFinishedTasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
                for (int i = 0; i < mFinishedTasks.size(); i++) {
                    if (TextUtils.equals("course2", (String) mFinishedTasks.get(i).progress.extra3)) {
                        mFinishedTasks.get(i).remove(true);
                    }
                }
                // Reloads the lists so the finished section disappears once it is empty, then
                // closes the popup.
                getData();
                clearDownloadPopupWindow.dismiss();
            }
        });
        clearDownloadPopupWindow.show((Activity)mContext);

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
    public void showMessage(String message) {
        // Throws NullPointerException for a null message before the snackbar is shown.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // The null check is the only effect, because no message codes are handled.
        switch (message.what) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the listener registration from initData, so OkDownload keeps no reference to the
        // destroyed fragment.
        okDownload.removeOnAllTaskEndListener(this);
        // The child adapters exist only if a group row was bound, so they may still be null here.
        if(adapter1!=null) {
            adapter1.unRegister();
        }
        if(adapter2!=null) {
            adapter2.unRegister();
        }
    }

    @Override
    public void onAllTaskEnd() {

    }

    @Override
    public DownloadCoursewarePresenter obtainPresenter() {
        // The presenter is built from the app component of the hosting activity.
        return new DownloadCoursewarePresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
}
