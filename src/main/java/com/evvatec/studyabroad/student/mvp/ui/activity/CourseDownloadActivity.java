/*
 * Lists a course's catalogues and their videos with checkboxes and queues the selected videos for
 * download. initData parses the course JSON from the "download" intent extra, builds a nested
 * list, wires the select-all box and asks for storage write permission. Selection is stored on the
 * VideosBean objects inside catalogues via setSelete. The row checkboxes, the select-all box and
 * download() all read and write it, and the flags all and isAll keep the two kinds of box in step.
 * Tapping the download button checks permission again. download() then starts an OkDownload task
 * for each selected video URL that has none yet, and opens the download manager screen if any task
 * was added.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseDownloadPresenter;
import com.evvatec.studyabroad.student.view.LogDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;

/**
 * 课程下载
 */
public class CourseDownloadActivity extends BaseActivity<CourseDownloadPresenter> implements IView {

    /**
     * Views assigned by the binding class before initData runs: title_tv shows the page title, and
     * right_tv opens download management.
     */
    TextView title_tv;
    TextView right_tv;
    RecyclerView download_rv;
    /**
     * Select-all checkbox; the per-video row listeners also change its checked state.
     */
    CheckBox activity_course_download_all;
    private BaseQuickAdapter<VideoClassInfoBean.CataloguesBean, BaseViewHolder> mAdapter;
    /**
     * Reassigned each time a catalogue row is bound, so it refers to the inner adapter of the row
     * bound most recently.
     */
    private BaseQuickAdapter<VideoClassInfoBean.CataloguesBean.VideosBean, BaseViewHolder> classAdapter;
    /**
     * Catalogue list shared by the outer adapter, the listeners and download(); the selection
     * flags live on its videos.
     */
    private List<VideoClassInfoBean.CataloguesBean> catalogues;
    //为 true 表示仍有未选中的视频
    private boolean all;
    //取消全选时是否清除全部选中
    private boolean isAll = true;

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION_STORAGE = 1;
    /**
     * The whole parsed course, kept so download() can store the course title with each task.
     */
    private VideoClassInfoBean videoClassInfoBean;

    /**
     * Returns the layout resource that the base activity inflates.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_course_download;
    }


    /**
     * Order matters: catalogues must be assigned before initRecyclerView, because the outer
     * adapter takes that list reference. The OkDownload folder and pool size are set before any
     * task can be created. If the extra is missing, Gson returns null for a null string and
     * getCatalogues then throws.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title_tv.setText("课程下载");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("下载管理");
        // 下载文件夹
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        // 指定最大同时下载数量
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);

        String download = getIntent().getStringExtra("download");
        Gson gson = new Gson();
        VideoClassInfoBean videoClassInfoBean = gson.fromJson(download, VideoClassInfoBean.class);
        this.videoClassInfoBean=videoClassInfoBean;
        catalogues = videoClassInfoBean.getCatalogues();

        initRecyclerView();
        initListener();

        // Permission is requested after the list is built, so the list shows even if the user
        // denies it; the download button checks again.
        checkSDCardPermission();
    }

    /**
     * Requests permission only when it is not yet granted; the answer arrives in
     * onRequestPermissionsResult.
     */
    protected void checkSDCardPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //1 请求权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // An empty result array counts as a denial; the user only sees a toast, and a later
            // download tap requests permission again.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils.showShort("权限被禁止，无法下载文件！");
            }
        }
    }

    /**
     * Keeps the master box and the per-video flags consistent.
     */
    private void initListener() {
        activity_course_download_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box selects every video in every catalogue and sets isAll again, so
                // a later uncheck clears everything.
                if (isChecked) {
                    for (int i = 0; i < catalogues.size(); i++) {
                        for (int i1 = 0; i1 < catalogues.get(i).getVideos().size(); i1++) {
                            catalogues.get(i).getVideos().get(i1).setSelete(true);
                        }
                    }
                    isAll = true;
                } else {
                    // A user untick arrives with isAll true and clears all videos. When a row
                    // untick clears the master box, the row listener has already set isAll false,
                    // so the other selections stay. Example: three videos are selected and video 2
                    // is unticked, so videos 1 and 3 remain selected.
                    if (isAll) {
                        for (int i = 0; i < catalogues.size(); i++) {
                            for (int i1 = 0; i1 < catalogues.get(i).getVideos().size(); i1++) {
                                catalogues.get(i).getVideos().get(i1).setSelete(false);
                            }
                        }
                    }
                }
                // Rebinding the outer rows rebuilds each inner adapter, so the row checkboxes
                // redraw from the updated flags.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);

    }

    /**
     * No message type leads to any action here.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 0:
                String object = (String) message.obj;
                break;
            default:
                break;
        }
    }

    /**
     * The binding class routes clicks on back, right_tv and to_download_tv here.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_tv:
                startActivity(new Intent(mContext, DownloadManageActivity.class).putExtra("from", "CourseDownloadActivity"));
                break;
            case R.id.to_download_tv:
                // Without permission it only asks again and does not download; the user has to tap
                // again after granting.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    checkSDCardPermission();
                    break;
                }
                download();
                break;
        }
    }

    /**
     * 下载文件
     */
    private void download() {
        // Set once at least one new task is started; it decides whether the manager screen opens.
        boolean isAdd = false;
        for (int i = 0; i < catalogues.size(); i++) {
            for (int i1 = 0; i1 < catalogues.get(i).getVideos().size(); i1++) {
                if (catalogues.get(i).getVideos().get(i1).isSelete()) {
                    // 判断是否下载过
                    DownloadTask task = OkDownload.getInstance().getTask(catalogues.get(i).getVideos().get(i1).getUrl());
                    if (task == null) {
                        GetRequest<File> request = OkGo.<File>get(catalogues.get(i).getVideos().get(i1).getUrl())// 请求方式和请求url
                                .headers("aaa", "111")// 这里可以加请求头等信息
                                .params("bbb", "222");// 这里可以加请求参数等信息
                        // The URL is the task tag, and the file is named after the video plus
                        // ".mp4" in the folder set in initData. The video bean, course title and
                        // the string "video" are stored as extras. save() records the task before
                        // the listener is registered and the task starts.
                        OkDownload.request(catalogues.get(i).getVideos().get(i1).getUrl(), request)
                                .fileName(catalogues.get(i).getVideos().get(i1).getName() + ".mp4")
                                .extra1((Serializable) catalogues.get(i).getVideos().get(i1))
                                .extra2(videoClassInfoBean.getTitle())
                                .extra3("video")
                                .save()
                                .register(new LogDownloadListener())
                                .start();
                        ArtUtils.makeText(mContext, "操作成功，正在下载...");
                        isAdd = true;
                    } else {
                        ArtUtils.makeText(mContext, "该课程已下载....");
                    }
                }
            }

        }
        // If nothing was selected, or every selected video already had a task, the user stays on
        // this screen.
        if (isAdd) {
            startActivity(new Intent(mContext, DownloadManageActivity.class).putExtra("from", "CourseDownloadActivity"));
        }
    }

    private void initRecyclerView() {
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            data.add(i);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        download_rv.setLayoutManager(layoutManager);
        // Outer rows are catalogues; the adapter uses the shared list itself, so flag changes show
        // once the list is refreshed.
        mAdapter = new BaseQuickAdapter<VideoClassInfoBean.CataloguesBean, BaseViewHolder>(R.layout.item_course_download_rv, catalogues) {
            @Override
            protected void convert(BaseViewHolder helper, VideoClassInfoBean.CataloguesBean item) {
                TextView type_tv = helper.getView(R.id.type_tv);
                type_tv.setText(item.getName());

                // Each catalogue row holds its own vertical list of videos, rebuilt with a new
                // adapter on every bind.
                final RecyclerView course_download_child_rv = helper.getView(R.id.course_download_child_rv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                course_download_child_rv.setLayoutManager(layoutManager);
                classAdapter = new BaseQuickAdapter<VideoClassInfoBean.CataloguesBean.VideosBean, BaseViewHolder>(R.layout.item_course_download_child_rv, item.getVideos()) {
                    @Override
                    protected void convert(BaseViewHolder helper, final VideoClassInfoBean.CataloguesBean.VideosBean item) {
                        CheckBox course_download_child_rv_cb = helper.getView(R.id.course_download_child_rv_cb);
                        helper.setText(R.id.item_course_download_child_rv_tv, item.getName());
                        // The old listener is removed before the state is restored. Otherwise
                        // setChecked on a recycled box would fire the previous item's listener and
                        // change that item's selection.
                        course_download_child_rv_cb.setOnCheckedChangeListener(null);
                        if (item.isSelete()) {
                            course_download_child_rv_cb.setChecked(true);
                        } else {
                            course_download_child_rv_cb.setChecked(false);
                        }
                        course_download_child_rv_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // After selecting, scans every video; all ends true if any video
                                // is still unselected. Only when none is left is the master box
                                // checked, which triggers its listener to select all and refresh.
                                if (isChecked) {
                                    item.setSelete(true);
                                    all = false;
                                    for (int i = 0; i < catalogues.size(); i++) {
                                        for (int j = 0; j < catalogues.get(i).getVideos().size(); j++) {
                                            if (!catalogues.get(i).getVideos().get(j).isSelete()) {
                                                all = true;
                                            }
                                        }
                                    }
                                    if (!all) {
                                        activity_course_download_all.setChecked(true);
                                    }
                                } else {
                                    item.setSelete(false);
                                    // Cleared before unchecking the master box, so the master
                                    // listener leaves the other videos selected.
                                    isAll = false;
                                    activity_course_download_all.setChecked(false);
                                }
                            }
                        });
                    }
                };
                course_download_child_rv.setAdapter(classAdapter);
                type_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the video list between VISIBLE and GONE; the arrow icon then
                        // follows the new state.
                        course_download_child_rv.setVisibility(course_download_child_rv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                        Drawable drawable;
                        if (course_download_child_rv.getVisibility() == View.VISIBLE) {
                            drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                            // Bounds must be set because setCompoundDrawables draws using the
                            // drawable's own bounds.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        } else {
                            drawable = getResources().getDrawable(R.mipmap.icon_more);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        }
                        type_tv.setCompoundDrawables(null, null, drawable, null);
                    }
                });

                // Sets the initial arrow to match the child list's current visibility when the row
                // is bound.
                Drawable drawable;
                if (course_download_child_rv.getVisibility() == View.VISIBLE) {
                    drawable = getResources().getDrawable(R.mipmap.icon_class_detail_unfold);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                } else {
                    drawable = getResources().getDrawable(R.mipmap.icon_more);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
                type_tv.setCompoundDrawables(null, null, drawable, null);
            }
        };
        download_rv.setAdapter(mAdapter);
    }


    @Override
    public CourseDownloadPresenter obtainPresenter() {
        // Builds the presenter from the app component held by the application context.
        return new CourseDownloadPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.hideLoading();
    }

}
