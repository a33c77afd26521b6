/*
 * Shows one banner's details. The banner id from the launching intent goes to the presenter, and
 * its reply arrives in handleMessage, which fills a background image and a WebView with the
 * banner's HTML. The WebView keeps followed links inside itself, and after each page finishes it
 * runs a script that stretches images and videos to the page width. The share button needs a
 * login: it asks the presenter for share data, stored in shearBean, and opens a popup whose
 * platform buttons call beginShare. beginShare sends that data together with an icon that
 * saveMyBitmap has written to external storage, and onDestroy tears the WebView down.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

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
import com.bumptech.glide.Glide;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.BannerDetailBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.presenter.BannerDetailPresenter;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;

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
 * Banner详情页
 */

public class BannerDetailActivity extends BaseActivity<BannerDetailPresenter> implements IView {

    /**
     * Assigned by the view binding class; onDestroy sets it to null, which is why imgReset checks
     * it before use.
     */
    WebView activity_banner_detail;
    ImageView activity_banner_detail_bg;
    ImageView activity_banner_detail_share;
    private SharePopupWindow sharePopupWindow = null;
    /**
     * Share link data set by handleMessage for code 1; beginShare refuses to share while it is
     * still null.
     */
    private ShearBean shearBean;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_banner_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The is_new flag decides which presenter call loads the banner; both calls get a Message
        // aimed at this activity and the same banner id.
        String banner_id = getIntent().getStringExtra("banner_id");
        if (getIntent().getBooleanExtra("is_new", false)) {
            mPresenter.get_active_banner_info(Message.obtain(this, "msg"), banner_id);
        } else {
            mPresenter.get_banner_info(Message.obtain(this, "msg"), banner_id);
        }
        // JavaScript must stay enabled for the resizing script in imgReset to run; overview mode
        // and the single-column layout fit the HTML to the screen width.
        activity_banner_detail.getSettings().setJavaScriptEnabled(true);
        activity_banner_detail.getSettings().setLoadWithOverviewMode(true);
        activity_banner_detail.getSettings().setDomStorageEnabled(true);
        activity_banner_detail.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        activity_banner_detail.setWebViewClient(new MyWebViewClient());
    }

    /**
     * 让页面中的图片和视频宽度铺满
     */
    private void imgReset() {
        if (activity_banner_detail != null) {
            // Loading a javascript: URL runs the script in the current page instead of navigating
            // away. Every img and video gets width 100% and height auto, so it fills the width and
            // keeps its aspect ratio.
            activity_banner_detail.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName('img'); "
                    + "for(var i=0;i<objs.length;i++) "
                    + " {"
                    + "var img = objs[i]; "
                    + "      img.style.width = '100%'; "
                    + "      img.style.height = 'auto'; "
                    + "  }"
                    + "var objs1 = document.getElementsByTagName('video'); "
                    + "for(var i=0;i<objs1.length;i++) "
                    + " {"
                    + "var video = objs1[i]; "
                    + "      video.style.width = '100%'; "
                    + "      video.style.height = 'auto'; "
                    + "  }"
                    + "})()");
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps a followed link inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, so pages reached through links also get their images and
            // videos resized.
            imgReset();
        }
    }

    @Override
    public BannerDetailPresenter obtainPresenter() {
        return new BannerDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A null message throws here instead of reaching the toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        // Codes 0 and 2 both carry a BannerDetailBean and render it the same way, and code 1
        // carries the share data; any other code is ignored.
        switch (message.what) {
            case 0:
                setData((BannerDetailBean) message.obj);
                break;
            case 1:
                shearBean = (ShearBean) message.obj;
                break;
            case 2:
                Log.d("handleMessage: ", "cscs");
                setData((BannerDetailBean) message.obj);
                break;
            default:
                break;
        }
    }

    private void setData(BannerDetailBean bean) {
        // The header image loads asynchronously, while the HTML is rendered straight from the
        // bean's string with UTF-8 as its encoding.
        Glide.with(mContext).load(bean.getImg()).into(activity_banner_detail_bg);
        activity_banner_detail.loadDataWithBaseURL("", bean.getHtml(), "text/html", "UTF-8", null);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_banner_detail_back:
                finish();
                break;
            case R.id.activity_banner_detail_share:
                // Without a login, no share data is requested and the login screen opens instead.
                if (LoginUserInfoUtils.isLogin()) {
                    // The popup opens right after this call, and beginShare, not this step, checks
                    // whether shearBean has been set.
                    mPresenter.register(Message.obtain(this, "msg"));
                    openSharePopupWindow();
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 打开弹窗
     */
    private void openSharePopupWindow() {
        // Writes the launcher icon to the same external path that beginShare later passes as the
        // share image; saveMyBitmap skips the write once that file exists.
        saveMyBitmap(Environment.getExternalStorageDirectory() + "/liuxue.png", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // A popup built by an earlier call is reused when it is not on screen. Otherwise one is
        // built whose listener maps each platform button to its share platform name.
        if (null != sharePopupWindow && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
        } else {
            //初始化分享平台sections
            List<Integer> sections = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                sections.add(i);
            }
            //构建分享弹窗
            sharePopupWindow = new SharePopupWindow(
                    (Activity) mContext,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // These three buttons do nothing, and any id not listed closes the
                                // popup.
                                case R.id.fb_ll:
                                case R.id.wb_ll:
                                case R.id.yt_ll:
                                    break;
                                case R.id.qq_ll:
                                    beginShare(QQ.NAME);
                                    break;
                                case R.id.wx_ll:
                                    beginShare(Wechat.NAME);
                                    break;
                                case R.id.line_ll:
                                    beginShare(Line.NAME);
                                    break;
                                case R.id.kj_ll:
                                    beginShare(QZone.NAME);
                                    break;
                                case R.id.cir_ll:
                                    beginShare(WechatMoments.NAME);
                                    break;
                                default:
                                    sharePopupWindow.dismiss();
                            }
                        }
                    }
            );
            sharePopupWindow.show((Activity) mContext);
        }
    }

    /**
     * Writes the bitmap as a PNG to spath, but only when no file exists there yet, so an existing
     * file is never overwritten. If the output stream can't be opened the method returns; errors
     * on create, flush or close are only logged.
     */
    public void saveMyBitmap(String spath, Bitmap mBitmap) {
        File f = new File(spath);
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
            // The quality value of 100 is ignored for PNG, which is lossless.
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

    /**
     * 开始分享
     */
    private void beginShare(String platName) {
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // If the platform's client app isn't installed, only a toast is shown and nothing is
        // shared.
        if (ShareSDK.getPlatform(platName).isClientValid()) {
            final OnekeyShare oks = new OnekeyShare();
            if (null != platName)
                oks.setPlatform(platName);
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");
            oks.setTitleUrl("" + shearBean.getUrl());
            oks.setText("快去注册使用吧!");
            oks.setImagePath(Environment.getExternalStorageDirectory() + "/liuxue.png");
            oks.setUrl("" + shearBean.getUrl());
            //启动分享
            oks.setCallback(new OneKeyShareCallback());
            oks.show(this);
        } else {
            ToastUtils.showShort("您没有安装此应用，暂时不能分享");
        }
    }

    /**
     * 分享回调函数
     */
    private class OneKeyShareCallback implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtils.showShort("分享取消");
        }
    }
    @Override
    protected void onDestroy() {
        // The WebView is emptied, pointed at a blank page, told to free memory and have its timers
        // paused, then dropped so later imgReset calls see null. pauseTimers acts on the
        // JavaScript timers of every WebView in the process, not only this one.
        super.onDestroy();
        if (activity_banner_detail != null) {
            activity_banner_detail.removeAllViews();
            activity_banner_detail.clearHistory();
            activity_banner_detail.clearCache(true);
            activity_banner_detail.loadUrl("about:blank");
            activity_banner_detail.freeMemory();
            activity_banner_detail.pauseTimers();
            activity_banner_detail = null;
        }
    }
}
