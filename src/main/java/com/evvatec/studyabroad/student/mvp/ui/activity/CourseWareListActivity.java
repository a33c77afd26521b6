/*
 * Lists the courseware of one class and lets the user select items and queue their PDFs for
 * download. initData points the downloader at a folder on external storage, wires the select-all
 * checkbox and asks the presenter for the list; handleMessage stores the list and builds the
 * adapter. right_tv toggles an edit mode that shows the bottom bar and the checkbox on each row.
 * Selection lives in each bean's selete flag, which the row checkboxes, the select-all checkbox
 * and download all share. Tapping a row opens the local file if a finished task holds that bean,
 * and streams the PDF online otherwise.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseWareListPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.view.LogDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class CourseWareListActivity extends BaseActivity<CourseWareListPresenter> implements IView {

    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.right_tv)
    TextView right_tv;
    @BindView(R.id.activity_course_ware_list_rv)
    RecyclerView activity_course_ware_list_rv;
    @BindView(R.id.activity_course_ware_list_ll)
    LinearLayout activity_course_ware_list_ll;
    @BindView(R.id.activity_course_ware_list_download)
    TextView activity_course_ware_list_download;
    @BindView(R.id.activity_course_ware_list_download_all)
    CheckBox activity_course_ware_list_download_all;
    private String class_id;
    private String class_name;
    private List<LearnCourseWareBean> learnCourseWareBeans;
    private BaseQuickAdapter<LearnCourseWareBean, BaseViewHolder> mAdapter;

    /**
     * Tells the select-all listener whether unchecking it should clear every row. It is true after
     * select-all is checked and false once a single row is unchecked.
     */
    private boolean isAll = true;
    /**
     * Despite its name, true means at least one row is still unselected.
     */
    private boolean all;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_course_ware_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("课件下载");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("下载");
        // Every download goes to this folder under the external storage root.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        // Sets the download executor's core pool to one thread.
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
        class_id = getIntent().getStringExtra("class_id");
        class_name = getIntent().getStringExtra("class_name");
        initListener();
        getCourseWareList();
    }

    private void getCourseWareList() {
        mPresenter.get_video_class_courseware_list(Message.obtain(this, "msg"), class_id);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activity_course_ware_list_rv.setLayoutManager(manager);
        activity_course_ware_list_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp));
        // The adapter shares the same list object, so flag changes on the beans show after
        // notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<LearnCourseWareBean, BaseViewHolder>(R.layout.item_courseware_rv, learnCourseWareBeans) {
            @Override
            protected void convert(BaseViewHolder holder, LearnCourseWareBean item) {
                CheckBox checkBox = holder.getView(R.id.item_courseware_rv_cb);
                holder.setText(R.id.item_courseware_rv_name, item.getName());
                // Row checkboxes follow the bottom bar, which right_tv shows and hides.
                if (activity_course_ware_list_ll.getVisibility() == View.VISIBLE) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }
                // Clearing the listener first keeps the setChecked below from firing a listener
                // left over from a recycled row's earlier item.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isSelete()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    private boolean deleteType = false;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                        // Checking the last unselected row checks select-all, whose listener then
                        // selects everything and refreshes. With three rows of which two are
                        // selected, checking the third leaves all false.
                        if (isChecked) {
                            item.setSelete(true);
                            all = false;
                            for (int i = 0; i < learnCourseWareBeans.size(); i++) {
                                if (!learnCourseWareBeans.get(i).isSelete()) {
                                    all = true;
                                }
                            }
                            if (!all) {
                                activity_course_ware_list_download_all.setChecked(true);
                            }
                        } else {
                            item.setSelete(false);
                            // Cleared before select-all is unchecked so that its listener leaves
                            // the other rows selected.
                            isAll = false;
                            activity_course_ware_list_download_all.setChecked(false);
                        }
                    }
                });
            }
        };
        activity_course_ware_list_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                isDownload = false;
                // Only finished tasks marked "course" are compared, and their extra1 holds the
                // bean that download attached.
                List<DownloadTask> tasks = OkDownload.restore(DownloadManager.getInstance().getFinished());
                for (int i = 0; i < tasks.size(); i++) {
                    if (TextUtils.equals("course", (String) tasks.get(i).progress.extra3)) {
                        LearnCourseWareBean Bean = (LearnCourseWareBean) tasks.get(i).progress.extra1;
                        if (TextUtils.equals(learnCourseWareBeans.get(position).getId(), Bean.getId())) {
                            isDownload = true;
                        }
                    }
                }
                if (!isDownload) {
                    // The item is not on the device, so the info screen streams it from its URL.
                    startActivity(new Intent(mContext, CourseWareInfoActivity.class)
                            .putExtra("id", learnCourseWareBeans.get(position).getId())
                            .putExtra("name", learnCourseWareBeans.get(position).getName())
                            .putExtra("type", "learn")
                            .putExtra("pdfUrl", learnCourseWareBeans.get(position).getUrl())

                    );
                } else {
                    // The file name comes from pdfFileName, the same rule download uses, so the
                    // names match.
                    startActivity(new Intent(mContext, LookPDFActivity.class).putExtra("file",
                            pdfFileName(learnCourseWareBeans.get(position).getName())));
                }

            }
        });
    }

    boolean isDownload = false;

    private void initListener() {
        activity_course_ware_list_download_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every row. Unchecking clears them only while isAll is true, so
                // a row-driven uncheck keeps the other selections.
                if (isChecked) {
                    for (int i = 0; i < learnCourseWareBeans.size(); i++) {
                        learnCourseWareBeans.get(i).setSelete(true);
                    }
                    isAll = true;
                } else {
                    if (isAll) {
                        for (int i = 0; i < learnCourseWareBeans.size(); i++) {
                            learnCourseWareBeans.get(i).setSelete(false);
                        }
                    }
                }
                // Refreshes every row so the checkboxes show the new flags.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.activity_course_ware_list_download, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // The button's own text holds the mode: "下载" means the bar is hidden and "完成"
                // means it is shown.
                if ("下载".equals(right_tv.getText().toString())) {
                    activity_course_ware_list_ll.setVisibility(View.VISIBLE);
                    right_tv.setText("完成");
                } else {
                    activity_course_ware_list_ll.setVisibility(View.GONE);
                    right_tv.setText("下载");
                }
                // The adapter is null until the first list reply arrives.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.back_iv:
                finish();
                break;
            case R.id.activity_course_ware_list_download:
                // The list is null until the presenter replies, so a tap before then does nothing.
                if (learnCourseWareBeans != null) {
                    download();
                }
                break;
        }
    }

    private void allSelete() {
    }

    private static String pdfFileName(String name) {
        // String.valueOf turns a null name into "null.pdf", and both slash kinds become
        // underscores so the name cannot point into a subfolder. For example, "A/B\C" becomes
        // "A_B_C.pdf".
        return String.valueOf(name).replace('/', '_').replace('\\', '_') + ".pdf";
    }

    private void download() {
        boolean start = false;
        for (int i = 0; i < learnCourseWareBeans.size(); i++) {
            if (learnCourseWareBeans.get(i).isSelete()) {
                // Tasks are keyed by URL, so an item that already has a task is reported rather
                // than queued again.
                DownloadTask task = OkDownload.getInstance().getTask(learnCourseWareBeans.get(i).getUrl());
                if (task == null) {
                    GetRequest<File> request = OkGo.<File>get(learnCourseWareBeans.get(i).getUrl())//
                            .headers("aaa", "111")//
                            .params("bbb", "222");
                    // The extras hold the bean, the class name and the "course" marker that the
                    // row click later matches on.
                    OkDownload.request(learnCourseWareBeans.get(i).getUrl(), request)//
                            .fileName(pdfFileName(learnCourseWareBeans.get(i).getName()))
                            .extra1(learnCourseWareBeans.get(i))
                            .extra2(class_name)
                            .extra3("course")
                            .save()
                            .register(new LogDownloadListener())
                            .start();
                    start = true;
                    ArtUtils.makeText(mContext, "操作成功，正在下载...");
                } else {
                    ArtUtils.makeText(mContext, "该课件已下载....");
                }

            }
        }
        // The download manager screen opens once, after the loop, and only if at least one new
        // task started.
        if (start) {
            startActivity(new Intent(mContext, DownloadManageActivity.class).putExtra("from", "CourseWareListActivity"));
        }
    }

    @Override
    public CourseWareListPresenter obtainPresenter() {
        return new CourseWareListPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // Each reply with code 0 replaces the list and rebuilds the adapter; other codes are
        // ignored.
        switch (message.what) {
            case 0:
                //noinspection unchecked
                learnCourseWareBeans = (List<LearnCourseWareBean>) message.obj;
                initRecyclerView();
                break;
            default:
                break;
        }
    }
}
