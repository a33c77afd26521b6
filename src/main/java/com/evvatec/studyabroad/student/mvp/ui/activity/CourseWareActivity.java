/*
 * Shows a live class's courseware list, lets the user pick items and queue them as PDF downloads,
 * and shares an item's link through ShareSDK. initData sets the download folder and requests the
 * list through the presenter. handleMessage then receives the list and builds the adapter, so
 * courseWareBeans and mAdapter stay null until that reply arrives. The header button toggles a
 * selection mode (isDownload2) that shows per-row checkboxes and a select-all box. In that mode
 * only items whose status is "1" can be chosen or opened. Downloads are tagged with extra3
 * "course2" so the row click can later recognise finished files and open them locally.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.line.Line;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.presenter.CourseWarePresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindowTwo;
import com.evvatec.studyabroad.student.view.LogDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 课件
 */
public class CourseWareActivity extends BaseActivity<CourseWarePresenter> implements IView {

    TextView right_tv;
    ImageView back_iv;
    TextView title_tv;
    RecyclerView activity_course_ware_rv;
    private BaseQuickAdapter<LearnCourseWareBean, BaseViewHolder> mAdapter;
    private List<LearnCourseWareBean> courseWareBeans;
    LinearLayout activity_course_ware_list_ll;
    CheckBox activity_course_ware_list_download_all;
    /**
     * Whether unchecking the select-all box should clear every row; a single row being unchecked
     * sets it false first so the resulting select-all uncheck leaves the other rows alone.
     */
    private boolean isAll = true;
    /**
     * Set to true by the row listener when at least one item is still unselected; false means
     * every item is selected.
     */
    private boolean all;
    /**
     * Recomputed on each row click: true when a finished download task matches the clicked item's
     * id.
     */
    boolean isDownload = false;
    /**
     * True while the header button reads "完成", i.e. the selection checkboxes are shown and only
     * status "1" items are allowed.
     */
    boolean isDownload2 = false;
    private String id;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_course_ware;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("课件下载");

        id = getIntent().getStringExtra("id");

        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("下载");

        // 这里是init代码部分
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);

        getCourseWare();
    }

    private void getCourseWare() {
        // The reply comes back through handleMessage with what == 0 carrying the list.
        mPresenter.get_live_class_courseware_list(Message.obtain(this, "msg"), id);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
                // Replaces the list and builds a fresh adapter around it, so the adapter shares
                // this exact list object with the click and checkbox listeners.
                courseWareBeans = (List<LearnCourseWareBean>) message.obj;
                initAdapter();
                break;
            default:
                break;
        }
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activity_course_ware_rv.setLayoutManager(linearLayoutManager);
        activity_course_ware_rv.addItemDecoration(new Divider(mContext, R.drawable.divider_post_recycler_crude_1dp));
        mAdapter = new BaseQuickAdapter<LearnCourseWareBean, BaseViewHolder>(R.layout.item_courseware_rv, courseWareBeans) {
            @Override
            protected void convert(BaseViewHolder helper, final LearnCourseWareBean item) {
                CheckBox checkBox = helper.getView(R.id.item_courseware_rv_cb);
                helper.setText(R.id.item_courseware_rv_name, item.getName());

                ImageView imageView = (ImageView) helper.getView(R.id.fenxiang_img);
                imageView.setVisibility(View.VISIBLE);

                // Rows follow the selection panel: checkboxes are visible only while the bottom
                // panel is shown.
                if (activity_course_ware_list_ll.getVisibility() == View.VISIBLE) {
                    checkBox.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // The old listener is removed before setChecked so that binding a recycled row
                // does not fire the previous item's listener and change that item's selection.
                checkBox.setOnCheckedChangeListener(null);
                if (item.isSelete()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }

                if (isDownload2) {
                    // In selection mode a row whose status is not "1" gets a disabled checkbox;
                    // outside selection mode the enabled state is left as it was.
                    if (!TextUtils.equals(item.getStatus(), "1")) {
                        checkBox.setEnabled(false);
                    } else {
                        checkBox.setEnabled(true);
                    }
                }

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    private boolean deleteType = false;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setSelete(true);
                            // Scans the whole list; if no item is unselected, the select-all box
                            // is checked, which also triggers its listener to mark status "1"
                            // items selected and set isAll.
                            all = false;
                            for (int i = 0; i < courseWareBeans.size(); i++) {
                                if (!courseWareBeans.get(i).isSelete()) {
                                    all = true;
                                }
                            }
                            if (!all) {
                                activity_course_ware_list_download_all.setChecked(true);
                            }
                        } else {
                            item.setSelete(false);

                            // Example: three items selected and item 2 unchecked, so isAll becomes
                            // false, the select-all box is unchecked, and its listener skips
                            // clearing, leaving items 1 and 3 selected.
                            isAll = false;
                            activity_course_ware_list_download_all.setChecked(false);
                        }
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is stored in a field because beginShare reads it later, after
                        // the user picks a platform in the popup.
                        shearBean = new ShearBean();
                        shearBean.setUrl(item.getUrl());
                        shearBean.setName(item.getName());
                        shearBean.setTitle(item.getName());
                        openSharePopupWindow();
                    }
                });
            }
        };
        activity_course_ware_rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isDownload2) {
                    if (!TextUtils.equals(courseWareBeans.get(position).getStatus(), "1")) {
                        ToastUtils.showShort("此课件不支持下载");
                        return;
                    }
                }
                // Finished downloads are restored from the download database each click and
                // matched by item id stored in extra1.
                List<Progress> finished = DownloadManager.getInstance().getFinished();
                List<DownloadTask> downloadTasks1 = OkDownload.restore(finished);

                isDownload = false;
                for (int i = 0; i < downloadTasks1.size(); i++) {
                    // Only tasks whose extra3 is "course" or "course2" count; extra1 of those must hold the
                    // LearnCourseWareBean.
                    if (TextUtils.equals("course", (String) downloadTasks1.get(i).progress.extra3)
                            || TextUtils.equals("course2", (String) downloadTasks1.get(i).progress.extra3)) {
                        LearnCourseWareBean course = (LearnCourseWareBean) downloadTasks1.get(i).progress.extra1;
                        if (TextUtils.equals(courseWareBeans.get(position).getId(), course.getId())) {
                            isDownload = true;
                        }
                    }
                }

                // Not downloaded opens the online detail page with the PDF URL. Downloaded opens
                // the local viewer with the name plus ".pdf", the same file name download()
                // assigns.
                if (!isDownload) {
                    startActivity(new Intent(mContext, CourseWareInfoActivity.class)
                            .putExtra("id", courseWareBeans.get(position).getId())
                            .putExtra("name", courseWareBeans.get(position).getName())
                            .putExtra("type", "learn")
                            .putExtra("pdfUrl", courseWareBeans.get(position).getUrl())
                    );
                } else {
                    startActivity(new Intent(mContext, LookPDFActivity.class).putExtra("file", courseWareBeans.get(position).getName() + ".pdf"));
                }
            }
        });

        activity_course_ware_list_download_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Only status "1" items are selected here; others keep their current flag.
                    for (int i = 0; i < courseWareBeans.size(); i++) {
                        if (TextUtils.equals("1", courseWareBeans.get(i).getStatus())) {
                            courseWareBeans.get(i).setSelete(true);
                        }
                    }
                    isAll = true;
                } else {
                    // When isAll is false the uncheck came from a single row, so the other
                    // selections are kept. Otherwise every item is cleared regardless of status.
                    if (isAll) {
                        for (int i = 0; i < courseWareBeans.size(); i++) {
                            if (TextUtils.equals("1", courseWareBeans.get(i).getStatus())) {
                                courseWareBeans.get(i).setSelete(false);
                            }
                            courseWareBeans.get(i).setSelete(false);
                        }
                    }
                }

                // Rebinds all rows so the checkboxes reflect the new flags; the row listeners are
                // detached during that bind.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // The header button text acts as the mode state: "下载" enters selection mode,
                // anything else leaves it.
                if ("下载".equals(right_tv.getText().toString())) {
                    activity_course_ware_list_ll.setVisibility(View.VISIBLE);
                    right_tv.setText("完成");
                    isDownload2 = true;
                } else {
                    activity_course_ware_list_ll.setVisibility(View.GONE);
                    right_tv.setText("下载");
                    isDownload2 = false;
                }
                // The button can be pressed before the list reply arrives, when no adapter exists
                // yet.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.activity_course_ware_list_download:
                // Guards against tapping download before the list has loaded.
                if (courseWareBeans != null) {
                    download();
                }
                break;

        }
    }

    /**
     * Queues each selected item whose URL has no existing task, since OkDownload tasks are keyed
     * by URL. Items that already have a task only get a toast. The download manager screen opens
     * only if at least one new task was started.
     */
    private void download() {
        boolean isOK = false;
        for (int i = 0; i < courseWareBeans.size(); i++) {
            if (courseWareBeans.get(i).isSelete()) {
                if (OkDownload.getInstance().getTask(courseWareBeans.get(i).getUrl()) == null) {
                    //正常任务的创建
                    GetRequest<File> request = OkGo.<File>get(courseWareBeans.get(i).getUrl())//
                            .headers("aaa", "111")//
                            .params("bbb", "222");
                    // extra1 carries the whole bean and extra3 the "course2" tag, which the row
                    // click uses to find finished downloads for this screen.
                    OkDownload.request(courseWareBeans.get(i).getUrl(), request)//
                            .fileName(courseWareBeans.get(i).getName() + ".pdf")
                            .extra1(courseWareBeans.get(i))
                            .extra2(courseWareBeans.get(i).getName())
                            .extra3("course2")
                            .save()
                            .register(new LogDownloadListener())
                            .start();
                    isOK = true;
                    ArtUtils.makeText(mContext, "操作成功，正在下载...");
                } else {
                    ArtUtils.makeText(mContext, "该课件已下载....");
                }
            }
        }
        if (isOK) {
            startActivity(new Intent(mContext, DownloadManageActivity.class).putExtra("from", "CourseWareActivity"));
        }
    }

    /**
     * Reports the share outcome as a toast for each of the three callbacks.
     */
    private class OneKeyShareCallback implements PlatformActionListener {
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            ToastUtils.showShort("分享成功");
        }

        public void onError(Platform platform, int action, Throwable t) {
            ToastUtils.showShort("分享失败");
        }

        public void onCancel(Platform platform, int action) {
            ToastUtils.showShort("分享取消");
        }
    }

    private void beginShare(String platName) {
        //准备分享内容
        Platform platform = ShareSDK.getPlatform(platName);

        // Sharing goes ahead only when the target platform's client app is installed; otherwise
        // the user gets a toast.
        if (platform.isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            //设置分享的平台
            if (platName != null) {
                oks.setPlatform(platName);
            }
            //关闭SSO授权
            oks.disableSSOWhenAuthorize();
            //标题
            oks.setTitle(shearBean.getTitle());
            //连接
            oks.setTitleUrl("" + shearBean.getUrl());
            //分享文本
            oks.setText(shearBean.getName());
            //分享图片
            oks.setImagePath("/sdcard/liuxue.png");
            //分享链接
            oks.setUrl("" + shearBean.getUrl());
            //回调函数
            oks.setCallback(new OneKeyShareCallback());
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }
    }

    private ShearBean shearBean;
    private SharePopupWindowTwo sharePopupWindow = null;

    /**
     * Writes the launcher icon to the share image path, then shows the popup. An existing popup
     * that is not currently showing is reused instead of being rebuilt.
     */
    private void openSharePopupWindow() {

        // 分享图片使用应用图标
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        saveMyBitmap("/sdcard/liuxue.png", bitmap);

        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
            return;
        }

        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }

        sharePopupWindow = new SharePopupWindowTwo((Activity) mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five platform rows start a share, three rows do nothing, and any other view id
                // dismisses the popup.
                switch (v.getId()) {
                    case R.id.wx_ll:
                        beginShare(Wechat.NAME);
                        break;
                    case R.id.cir_ll:
                        beginShare(WechatMoments.NAME);
                        break;
                    case R.id.qq_ll:
                        beginShare(QQ.NAME);
                        break;
                    case R.id.kj_ll:
                        beginShare(QZone.NAME);
                        break;
                    case R.id.wb_ll:

                        break;
                    case R.id.fb_ll:
                        break;
                    case R.id.yt_ll:

                        break;

                    case R.id.line_ll:
                        beginShare(Line.NAME);
                        break;

                    default:
                        sharePopupWindow.dismiss();
                        break;
                }
            }
        });

        sharePopupWindow.show((Activity) mContext);
    }

    /**
     * Writes the bitmap as PNG only when the file does not exist yet, so a file already at that
     * path is left untouched. Failing to create the file is only logged; failing to open the
     * stream returns without writing.
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) {
        File f = new File(bitName);
        if (!f.exists()) {
            try {
                f.createNewFile();
            } catch (IOException e) {
                Log.i("ShareSDK", "在保存图片时出错：" + e.toString());
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(f);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            try {
                fOut.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                fOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
