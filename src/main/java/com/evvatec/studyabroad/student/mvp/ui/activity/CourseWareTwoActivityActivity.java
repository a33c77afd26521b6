/*
 * Shows the course-ware list that the presenter returns, lets the user select items and download
 * them as PDFs, opens items, and shares one item's link. initData reads the "id" extra, sets the
 * OkDownload folder and thread pool, and then asks the presenter for the list. The reply reaches
 * handleMessage with what 0, which stores the list and builds the adapter. The title-bar button
 * switches a selection mode that convert reads on every rebind. Each bean's selected flag is
 * shared by the row checkboxes, the select-all box and download(). The share icon fills shearBean
 * before openSharePopupWindow runs, and beginShare later reads it.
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
import com.evvatec.studyabroad.student.mvp.presenter.CourseWareTwoActivityPresenter;
import com.evvatec.studyabroad.student.mvp.ui.widget.Divider;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindowTwo;
import com.evvatec.studyabroad.student.view.LogDownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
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

public class CourseWareTwoActivityActivity extends BaseActivity<CourseWareTwoActivityPresenter> implements IView {


    /**
     * The view fields without a modifier are assigned by the generated ViewBinding class, so they
     * stay null until binding has run.
     */
    TextView right_tv;
    ImageView back_iv;
    TextView title_tv;
    RecyclerView activity_course_ware_rv;
    private List<LearnCourseWareBean> courseWareBeans;
    private BaseQuickAdapter<LearnCourseWareBean, BaseViewHolder> mAdapter;
    private String id;
    LinearLayout activity_course_ware_list_ll;
    CheckBox activity_course_ware_list_download_all;
    /**
     * Set by the row listener: after a row is checked, it is true if at least one bean is still
     * unselected.
     */
    private boolean all;
    /**
     * When false, an uncheck of the select-all box is treated as coming from a row, and the other
     * selections are kept.
     */
    private boolean isAll = true;
    /**
     * Holds the result of the most recent row tap: whether a finished download record matches that
     * item.
     */
    boolean isDownload = false;
    /**
     * Selection mode flag. It is set by the title button and read by convert and by the row click
     * handler.
     */
    boolean isDownload2 = false;
    //分享弹窗封装类
    private SharePopupWindowTwo sharePopupWindow = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_course_ware_two;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("课件下载");
        id = getIntent().getStringExtra("id");
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText("下载");
        // Downloaded PDFs go to a LiuxueDownload folder on external storage, and the core pool of
        // the download queue is limited to one thread.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getAbsolutePath() + "/LiuxueDownload/");
        OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
        getCourseWare();
    }

    private void getCourseWare() {
        // The result comes back asynchronously through handleMessage. Until then courseWareBeans
        // and mAdapter are null.
        mPresenter.get_live_class_courseware_list(Message.obtain(this, "msg"), id);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                // The button's label doubles as its state: "下载" means selection mode is off, so a
                // click turns it on.
                if ("下载".equals(right_tv.getText().toString())) {
                    activity_course_ware_list_ll.setVisibility(View.VISIBLE);
                    right_tv.setText("完成");
                    isDownload2 = true;
                } else {
                    activity_course_ware_list_ll.setVisibility(View.GONE);
                    right_tv.setText("下载");
                    isDownload2 = false;
                }
                if (mAdapter != null) {
                    // A rebind makes convert show or hide the row checkboxes to match the bar that
                    // was just toggled.
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.activity_course_ware_list_download:
                // The list is null until the presenter has replied, so a download click before
                // then does nothing.
                if (courseWareBeans != null) {
                    download();
                }
                break;
        }
    }

    @Override
    public CourseWareTwoActivityPresenter obtainPresenter() {
        return new CourseWareTwoActivityPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showMessage(String message) {
        Preconditions.checkNotNull(message);
        ArtUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // Message what 0 carries the course-ware list as an unchecked List cast.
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
        mAdapter = new BaseQuickAdapter<LearnCourseWareBean, BaseViewHolder>(R.layout.item_courseware_rv2, courseWareBeans) {
            @Override
            protected void convert(BaseViewHolder helper, LearnCourseWareBean item) {
                CheckBox cb = helper.getView(R.id.item_courseware_rv_cb);
                helper.setText(R.id.item_courseware_rv_name, item.getName());
                ImageView shareView = helper.getView(R.id.fenxiang_img);
                shareView.setVisibility(View.VISIBLE);
                // Row checkboxes are visible only while the selection bar is visible.
                if (activity_course_ware_list_ll.getVisibility() == View.VISIBLE) {
                    cb.setVisibility(View.VISIBLE);
                } else {
                    cb.setVisibility(View.GONE);
                }
                // Recycled holders still carry the previous row's listener. It is removed first so
                // that setChecked below cannot change another item's selection.
                cb.setOnCheckedChangeListener(null);
                if (item.isSelete()) {
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
                // In selection mode only items with status "1" can be ticked. Outside that mode
                // the enabled state is left as the holder last had it.
                if (isDownload2) {
                    if (!TextUtils.equals(item.getStatus(), "1")) {
                        cb.setEnabled(false);
                    } else {
                        cb.setEnabled(true);
                    }
                }
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    private boolean deleteType = false;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            item.setSelete(true);
                            // all stays false only when every bean is selected. For example, with
                            // 3 beans of which 2 are now selected, all becomes true and the
                            // select-all box is left unchecked.
                            all = false;
                            for (int i = 0; i < courseWareBeans.size(); i++) {
                                if (courseWareBeans.get(i).isSelete() == false) {
                                    all = true;
                                }
                            }
                            if (all == false) {
                                activity_course_ware_list_download_all.setChecked(true);
                            }
                        } else {
                            item.setSelete(false);
                            // isAll is cleared before setChecked(false) fires the select-all
                            // listener, so that listener skips clearing the remaining selections.
                            isAll = false;
                            activity_course_ware_list_download_all.setChecked(false);
                        }
                    }
                });
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // shearBean is the shared state read later by beginShare.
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

        //子项点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In selection mode, tapping an item whose status is not "1" only shows a toast.
                if (isDownload2) {
                    if (!TextUtils.equals(courseWareBeans.get(position).getStatus(), "1")) {
                        ToastUtils.showShort("此课件不支持下载");
                        return;
                    }
                }
                isDownload = false;
                // Rebuilds tasks from finished download records. An item counts as local only if a
                // task tagged "course" or "course2" in extra3 holds a bean with the same id.
                List<DownloadTask> list = OkDownload.restore(DownloadManager.getInstance().getFinished());
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.equals("course", (String) list.get(i).progress.extra3)
                            || TextUtils.equals("course2", (String) list.get(i).progress.extra3)) {
                        LearnCourseWareBean learnTypeBean = (LearnCourseWareBean) list.get(i).progress.extra1;
                        // Matching uses the bean stored as extra1 when the task was created in
                        // download(). Only the id is compared, not the URL.
                        if (TextUtils.equals(courseWareBeans.get(position).getId(), learnTypeBean.getId())) {
                            isDownload = true;
                        }
                    }
                }
                if (!isDownload) {
                    startActivity(new Intent(mContext, CourseWareInfoActivity.class)
                            .putExtra("id", courseWareBeans.get(position).getId())
                            .putExtra("name", courseWareBeans.get(position).getName())
                            .putExtra("type", "learn")
                            .putExtra("pdfUrl", courseWareBeans.get(position).getUrl()));
                } else {
                    // The viewer receives the same sanitized name that download() gave the file,
                    // so it can find it in the download folder.
                    startActivity(new Intent(mContext, LookPDFActivity.class).putExtra("file", pdfFileName(courseWareBeans.get(position).getName())));
                }
            }
        });

        activity_course_ware_list_download_all.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box selects only items with status "1". Items that cannot be
                // downloaded keep their current flag.
                if (isChecked) {
                    for (int i = 0; i < courseWareBeans.size(); i++) {
                        if (TextUtils.equals("1", courseWareBeans.get(i).getStatus())) {
                            courseWareBeans.get(i).setSelete(true);
                        }
                    }
                    isAll = true;
                } else {
                    // The box is unchecked either by the user or by a row being unticked. Only the
                    // first case, where isAll is true, clears every bean.
                    if (isAll) {
                        for (int j = 0; j < courseWareBeans.size(); j++) {
                            if (TextUtils.equals("1", courseWareBeans.get(j).getStatus())) {
                                courseWareBeans.get(j).setSelete(false);
                            }
                            courseWareBeans.get(j).setSelete(false);
                        }
                    }
                }
                // A rebind pushes the changed flags back into the visible checkboxes.
                mAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Queues one OkDownload task per selected bean and gives one toast per item. Tasks are keyed
     * by URL, so an item that already has a task in any state is reported as downloaded rather
     * than queued again. The tag "course2" and extra1 let the row click handler recognize the file
     * later. The download manager screen opens only if at least one new task started.
     */
    private void download() {
        // This local flag tracks whether any task was started in this call, not the selection-mode
        // field.
        boolean isDownload2 = false;
        for (int i = 0; i < courseWareBeans.size(); i++) {
            if (courseWareBeans.get(i).isSelete() == true) {
                DownloadTask task = OkDownload.getInstance().getTask(courseWareBeans.get(i).getUrl());
                //判断任务是否存在
                if (task == null) {
                    GetRequest<File> request = OkGo.<File>get(courseWareBeans.get(i).getUrl())//
                            .headers("aaa", "111")//
                            .params("bbb", "222");
                    OkDownload.request(courseWareBeans.get(i).getUrl(), request)//
                            .fileName(pdfFileName(courseWareBeans.get(i).getName()))//
                            .extra1(courseWareBeans.get(i))//
                            .extra2(courseWareBeans.get(i).getName())//
                            .extra3("course2")//
                            .save()//
                            .register(new LogDownloadListener())//
                            .start();
                    isDownload2 = true;
                    ArtUtils.makeText(mContext, "操作成功，正在下载...");
                } else {
                    ArtUtils.makeText(mContext, "该课件已下载....");
                }
            }
        }
        if (isDownload2) {
            startActivity(new Intent(mContext, DownloadManageActivity.class).putExtra("from", "CourseWareActivity"));
        }
    }

    /**
     * Path separators are replaced so that a name cannot create subfolders. For example, "Unit
     * 1/2" becomes "Unit 1_2.pdf".
     */
    private static String pdfFileName(String name) {
        return (name + ".pdf").replace('/', '_').replace('\\', '_');
    }

    //分享
    private ShearBean shearBean;

    //打开分享弹框
    private void openSharePopupWindow() {
        // Writes the launcher icon to the image path that beginShare passes to OnekeyShare.
        // saveMyBitmap skips the write when the file already exists.
        saveMyBitmap("/sdcard/liuxue.png", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // An existing hidden window is reused. If there is none, or it is already showing, a new
        // window is built.
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
            return;
        } else {
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                ids.add(i);
            }
            sharePopupWindow = new SharePopupWindowTwo((Activity) mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each platform row starts a share for that platform. The default branch
                    // closes the window.
                    switch (view.getId()) {
                        case R.id.wx_ll://微信
                            beginShare(Wechat.NAME);
                            break;
                        case R.id.cir_ll://朋友圈
                            beginShare(WechatMoments.NAME);
                            break;
                        case R.id.qq_ll://qq好友
                            beginShare(QQ.NAME);
                            break;
                        case R.id.kj_ll://qq空间
                            beginShare(QZone.NAME);
                            break;
                        case R.id.wb_ll:
                            break;
                        case R.id.yt_ll:
                            break;
                        case R.id.fb_ll:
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
    }

    /**
     * Writes the bitmap only when no file exists at that path, so an existing image is never
     * replaced. If createNewFile fails, this is only logged and the open is still tried. If the
     * open fails, the method returns without writing. PNG is lossless, so the quality value 100
     * has no effect.
     */
    public void saveMyBitmap(String bitName, Bitmap bitmap) {
        File file = new File(bitName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e1) {
                Log.i("ShareSDK", "在保存图片时出错：" + e1.toString());
            }
            FileOutputStream fOut = null;
            try {
                fOut = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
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

    private void beginShare(final String platform) {
        // If the platform's client app is not valid, the share is skipped and a toast is shown
        // instead.
        if (ShareSDK.getPlatform(platform).isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            if (platform != null) {
                oks.setPlatform(platform);
            }
            oks.disableSSOWhenAuthorize();
            // Title, text and both URLs come from shearBean, which the row's share click set.
            oks.setTitle(shearBean.getTitle());
            //如果是qq的platform，将地址放入该方法中
            oks.setTitleUrl(shearBean.getUrl() + "");
            //给微信/qq的朋友给的文本
            oks.setText(shearBean.getName());
            // The image path is the same file that openSharePopupWindow wrote before the window
            // opened.
            oks.setImagePath("/sdcard/liuxue.png");//确保SDcard下面存在此张图片
            //微信的朋友圈与微信的title无效，将地址放入该方法中
            oks.setUrl(shearBean.getUrl() + "");
            //启动分享GUI
            oks.setCallback(new OneKeyShareCallback());
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }

    }

    //回调
    private class OneKeyShareCallback implements PlatformActionListener {

        /**
         * Each callback only shows a toast, for success, failure or cancel.
         */
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShort("分享取消");
        }
    }

}
