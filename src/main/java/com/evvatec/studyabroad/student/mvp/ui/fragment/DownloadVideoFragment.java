/*
 * Shows video downloads in two collapsible sections, in-progress and finished, each split into
 * category rows that hold their own task lists. getData reads both task tables from OkDownload's
 * DownloadManager and keeps tasks whose progress.extra3 is "video". It groups them by
 * progress.extra2 into DownLoadBean lists and records in datas which sections exist. On each bind,
 * the outer adapter builds a nested adapter for a section and a DownloadAdapter for each category.
 * initData must run getData before initRecyclerView; later refreshes (the "updateVideo" event,
 * pause/resume, clear-all) refill the lists in place and notify the outer adapter. The in-progress
 * header calls pauseAll or startAll and stores that choice, while the finished header opens a
 * confirmation popup that removes finished video tasks.
 */
package com.evvatec.studyabroad.student.mvp.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.DownloadAdapter;
import com.evvatec.studyabroad.student.mvp.model.entity.DownLoadBean;
import com.evvatec.studyabroad.student.mvp.presenter.DownloadVideoPresenter;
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
 * Registers itself as OkDownload's all-tasks-ended listener in initData and removes itself in
 * onDestroy; the callback body itself is empty.
 */
public class DownloadVideoFragment extends BaseFragment<DownloadVideoPresenter> implements IView, XExecutor.OnAllTaskEndListener {


    @BindView(R.id.download_rv)
    RecyclerView download_rv;

    /**
     * Outer adapter over datas, one row per non-empty section; it is null until initRecyclerView,
     * which is why getData checks it before notifying.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    public static DownloadVideoFragment newInstance() {
        DownloadVideoFragment fragment = new DownloadVideoFragment();
        return fragment;
    }

    private ClearDownloadPopupWindow clearDownloadPopupWindow = null;


    /**
     * Built anew on every bind of the in-progress section row, over downLoadBeans1; classAdapter1
     * is the same for the finished row, over downLoadBeans2.
     */
    private BaseQuickAdapter<DownLoadBean, BaseViewHolder> classAdapter;
    private BaseQuickAdapter<DownLoadBean, BaseViewHolder> classAdapter1;

    /**
     * Category groups for tasks still in the downloading table; downLoadBeans2 holds the groups
     * from the finished table. getData clears and refills both in place.
     */
    private List<DownLoadBean> downLoadBeans1 = new ArrayList<>();
    private List<DownLoadBean> downLoadBeans2 = new ArrayList<>();


    /**
     * Each holds only the DownloadAdapter of the most recently bound category row in its section,
     * and these two are what onDestroy unregisters.
     */
    private DownloadAdapter adapter1, adapter2;


    private OkDownload okDownload;
    /**
     * Scratch reference overwritten by getData's loops; it is left pointing at the last task
     * examined.
     */
    private DownloadTask task;

    /**
     * Distinct extra2 categories in first-seen order: strings for in-progress tasks, strings1 for
     * finished ones.
     */
    private List<String> strings = new ArrayList<>();
    private List<String> strings1 = new ArrayList<>();

    /**
     * Task lists restored from the downloading and finished tables on the latest getData call.
     */
    private List<DownloadTask> restore;
    private List<DownloadTask> restore1;

    private List<DownloadTask> downLoadBeans = new ArrayList<>();

    /**
     * Section keys: "1" for in-progress and "2" for finished, each present only when that section
     * has at least one category. This is the list given to mAdapter, so it is refilled rather than
     * reassigned.
     */
    List<String> datas = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_download_video, container, false);
    }

    /**
     * Any post with this tag rebuilds the lists; the string payload is not read.
     */
    @Subscriber(tag = "updateVideo")
    public void updateVideo(String stateTag) {
        getData();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // The core pool size of 1 is set on the shared OkDownload instance, so it governs
        // downloads everywhere, not only while this screen is open.
        okDownload = OkDownload.getInstance();
        okDownload.getThreadPool().setCorePoolSize(1);

        // At this point mAdapter does not exist yet, so getData skips its notify step;
        // initRecyclerView then hands the already filled datas to the new adapter.
        getData();

        OkDownload.getInstance().addOnAllTaskEndListener(this);

        initRecyclerView();
    }


    private void getData() {

        strings.clear();
        strings1.clear();
        downLoadBeans1.clear();
        downLoadBeans2.clear();
        datas.clear();

        // OkDownload.restore turns stored Progress rows into DownloadTask objects. Only tasks
        // whose extra3 equals "video" and whose extra2 is non-null contribute a category.
        restore = OkDownload.restore(DownloadManager.getInstance().getDownloading());
        for (int i = 0; i < restore.size(); i++) { //未下载  正在下载的集合
            task = restore.get(i);
            Progress progress = task.progress;
            if (progress.extra3 != null && TextUtils.equals("video", (String) progress.extra3)) {
                if (progress.extra2 != null) {
                    String classify = (String) progress.extra2;
                    if (Collections.frequency(strings, classify) == 0) {  //统计集合中是否有这个类型
                        strings.add(classify);
                    }
                }
            }
        }

        // The second pass groups tasks by category. For example, video tasks t1(A), t2(B), t3(A)
        // give strings [A, B] and beans A→[t1, t3], B→[t2]. Each category rescans all of restore,
        // so the cost is categories × tasks.
        for (int i = 0; i < strings.size(); i++) {
            List<DownloadTask> tasks = new ArrayList<>();
            for (int j = 0; j < restore.size(); j++) {
                if (restore.get(j).progress.extra3 != null && TextUtils.equals("video", (String) restore.get(j).progress.extra3)) {
                    String classify = (String) restore.get(j).progress.extra2;
                    if (strings.get(i).equals(classify)) {
                        tasks.add(restore.get(j));
                    }
                }
            }
            DownLoadBean bean = new DownLoadBean(strings.get(i), tasks);
            downLoadBeans1.add(bean);
        }


        // Same two-pass grouping for the finished table. The later filter calls TextUtils.equals
        // directly, which is false for a null extra3, and a task with null extra2 fails the equals
        // against every category, so such tasks are never shown.
        restore1 = OkDownload.restore(DownloadManager.getInstance().getFinished());
        for (int i = 0; i < restore1.size(); i++) { //已经下载完成
            task = restore1.get(i);
            Progress progress = task.progress;

            if (progress.extra3 != null && TextUtils.equals("video", (String) progress.extra3)) {
                if (progress.extra2 != null) {
                    String classify = (String) progress.extra2;
                    if (Collections.frequency(strings1, classify) == 0) {  //统计集合中是否有这个类型
                        strings1.add(classify);
                    }
                }
            }
        }

        for (int i = 0; i < strings1.size(); i++) {

            List<DownloadTask> tasks = new ArrayList<>();
            for (int j = 0; j < restore1.size(); j++) {
                if (TextUtils.equals("video", (String) restore1.get(j).progress.extra3)) {
                    String classify = (String) restore1.get(j).progress.extra2;
                    if (strings1.get(i).equals(classify)) {
                        tasks.add(restore1.get(j));
                    }
                }
            }
            DownLoadBean bean = new DownLoadBean(strings1.get(i), tasks);
            downLoadBeans2.add(bean);
        }


        // A key is added only for a non-empty section. With no video tasks at all, datas stays
        // empty and the outer adapter shows its empty view.
        if (downLoadBeans1.size() > 0) {
            datas.add("1");
        }

        if (downLoadBeans2.size() > 0) {
            datas.add("2");
        }

        // Notifying the outer adapter rebinds both section rows, and each rebind constructs fresh
        // nested adapters from the refilled bean lists.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        download_rv.setLayoutManager(manager);
        download_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_10dp));

        // convert picks the section by its key: "1" gets the in-progress header with the
        // pause/resume control, and any other key gets the finished header with the delete-all
        // control.
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_download_rv, datas) {

            @Override
            protected void convert(BaseViewHolder helper, String data) {

                RecyclerView download_class_rv = helper.getView(R.id.download_class_rv);

                LinearLayout root_ll = helper.getView(R.id.root_ll);


                if (TextUtils.equals("1", data)) {
                    helper.setText(R.id.type_tv, "正在下载");


                    // The label is derived from the stored pause flag, not from the tasks' states,
                    // so after a rebind it reflects the last pause-all or resume-all choice.
                    if (SharedPreferenceUtilss.getPause()) {
                        helper.setText(R.id.delete_pause_tv, "全部继续");
                    } else {
                        helper.setText(R.id.delete_pause_tv, "全部暂停");
                    }

                    helper.getView(R.id.delete_pause_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The branch is chosen by the label currently shown. The label and the
                            // stored flag are both flipped here, so they must stay consistent with
                            // the rule above that labels the row from the flag.
                            if ("全部暂停".equals(((TextView) helper.getView(R.id.delete_pause_tv)).getText().toString())) {
                                helper.setText(R.id.delete_pause_tv, "全部继续");
                                SharedPreferenceUtilss.setPause(true);
                                okDownload.pauseAll();
                                // The getData that follows pauseAll or startAll refreshes the
                                // lists, which rebinds this row and re-derives the label from the
                                // flag just saved.
                                getData();
                            } else {
                                helper.setText(R.id.delete_pause_tv, "全部暂停");
                                SharedPreferenceUtilss.setPause(false);
                                okDownload.startAll();
                                getData();
                            }
                        }
                    });


                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    download_class_rv.setLayoutManager(manager);
                    // Created on each bind of this section row, so it is rebuilt whenever mAdapter
                    // is notified.
                    classAdapter = new BaseQuickAdapter<DownLoadBean, BaseViewHolder>(R.layout.item_download_parent_rv, downLoadBeans1) {

                        @Override
                        protected void convert(BaseViewHolder helper, DownLoadBean item) {
                            helper.setText(R.id.type_class_tv, item.getName());
                            final RecyclerView download_child_rv = helper.getView(R.id.download_child_rv);

                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            download_child_rv.setLayoutManager(manager);
                            download_child_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
                            adapter1 = new DownloadAdapter(mContext);
                            // The second argument differs by section: in-progress categories pass
                            // 0 and finished ones pass 1.
                            adapter1.updateData(item.getDownloadTasks(), 0);
                            download_child_rv.setAdapter(adapter1);


                            helper.getView(R.id.type_class_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Clicking the category name toggles its task list and then
                                    // picks the arrow from the new visibility: visible gets the
                                    // unfold icon, gone gets the more icon.
                                    download_child_rv.setVisibility(download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);


                                    Drawable drawable;
                                    if (download_child_rv.getVisibility() == View.VISIBLE) {
                                        drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                        // setCompoundDrawables draws a drawable only within bounds
                                        // already set on it, so bounds are set to its minimum size
                                        // first.
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    } else {
                                        drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    }
                                    //绘制在控件的右边(drawableRight)
                                    ((TextView) helper.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);


                                }
                            });


                            // On bind, the arrow is matched to whatever visibility the child list
                            // view already has, so a reused row view shows the icon for its
                            // current expanded or collapsed state.
                            Drawable drawable;
                            if (download_child_rv.getVisibility() == View.VISIBLE) {
                                drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            } else {
                                drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            }
                            //绘制在控件的右边(drawableRight)
                            ((TextView) helper.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);


                        }
                    };
                    download_class_rv.setAdapter(classAdapter);
                } else {
                    helper.setText(R.id.type_tv, "已经完成");

                    // Finished rows do not read the pause flag; their header action is always
                    // delete-all.
                    helper.setText(R.id.delete_pause_tv, "全部删除");


                    LinearLayoutManager manager = new LinearLayoutManager(mContext);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    download_class_rv.setLayoutManager(manager);
                    classAdapter1 = new BaseQuickAdapter<DownLoadBean, BaseViewHolder>(R.layout.item_download_parent_rv, downLoadBeans2) {

                        @Override
                        protected void convert(BaseViewHolder helper, DownLoadBean item) {

                            helper.setText(R.id.type_class_tv, item.getName());
                            final RecyclerView download_child_rv = helper.getView(R.id.download_child_rv);
                            LinearLayoutManager manager = new LinearLayoutManager(mContext);
                            manager.setOrientation(LinearLayoutManager.VERTICAL);
                            download_child_rv.setLayoutManager(manager);
                            download_child_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp_gray));
                            adapter2 = new DownloadAdapter(mContext);
                            adapter2.updateData(item.getDownloadTasks(), 1);
                            download_child_rv.setAdapter(adapter2);


                            helper.getView(R.id.type_class_tv).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {


                                    download_child_rv.setVisibility(download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);


                                    Drawable drawable;
                                    if (download_child_rv.getVisibility() == View.VISIBLE) {
                                        drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    } else {
                                        drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    }
                                    //绘制在控件的右边(drawableRight)
                                    ((TextView) helper.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);


                                }
                            });


                            Drawable drawable;
                            if (download_child_rv.getVisibility() == View.VISIBLE) {
                                drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            } else {
                                drawable = getResources().getDrawable(R.mipmap.icon_my_more);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            }
                            //绘制在控件的右边(drawableRight)
                            ((TextView) helper.getView(R.id.type_class_tv)).setCompoundDrawables(null, null, drawable, null);

                        }
                    };
                    download_class_rv.setAdapter(classAdapter1);

                    // Delete-all first asks for confirmation; the removal itself runs in the
                    // popup's confirm handler.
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
        // bindToRecyclerView gives the adapter its RecyclerView, which the layout-id form of
        // setEmptyView needs for inflating the empty view, so these two calls must stay in this
        // order.
        mAdapter.bindToRecyclerView(download_rv);
        mAdapter.setEmptyView(R.layout.view_no_data_download);

    }


    /**
     * An existing popup is reused only when it is not showing. Otherwise a new one is built, whose
     * confirm handler removes every finished task tagged "video" and then refreshes.
     */
    private void openClearDownloadPopwindow() {
        if (clearDownloadPopupWindow == null || clearDownloadPopupWindow.isShowing()) {
            clearDownloadPopupWindow = new ClearDownloadPopupWindow(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Finished tasks are re-read at confirm time instead of reusing restore1.
                    // Tasks tagged "video" that finished after the list was built are therefore
                    // removed too; other sections' tasks are left.
                    List<DownloadTask> restore2 = OkDownload.restore(DownloadManager.getInstance().getFinished());
                    for (int i = 0; i < restore2.size(); i++) {
                        if (TextUtils.equals("video", (String) restore2.get(i).progress.extra3)) {
                            // remove(true) drops the task record and also deletes its downloaded
                            // file.
                            restore2.get(i).remove(true);
                        }
                    }
                    // The refresh runs before dismiss, so the lists no longer contain the removed
                    // tasks when the popup closes.
                    getData();
                    clearDownloadPopupWindow.dismiss();
                }
            });
        } else {
            // Reusing the existing popup returns early, so the show call below runs only after a
            // new popup has been built.
            clearDownloadPopupWindow.show(((Activity) mContext));
            return;
        }
        // mContext is cast to Activity, so this call throws ClassCastException if the fragment's
        // context is not an Activity.
        clearDownloadPopupWindow.show(((Activity) mContext));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // A null message throws here before the snackbar is reached.
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // No message codes are handled, so the call amounts to the non-null check.
        switch (message.what) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed from the shared OkDownload instance so that it stops referring
        // to this destroyed fragment.
        okDownload.removeOnAllTaskEndListener(this);
        // Either adapter is still null if its section never bound a category row.
        if (adapter1 != null)
            adapter1.unRegister();

        if (adapter2 != null)
            adapter2.unRegister();
    }

    @Override
    public DownloadVideoPresenter obtainPresenter() {
        return new DownloadVideoPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    /**
     * Called when all OkDownload tasks have ended; nothing happens here, and refreshes come only
     * from the callers of getData.
     */
    @Override
    public void onAllTaskEnd() {

    }
}
