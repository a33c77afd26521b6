/*
 * Shows one course or news item whose id arrives as the "newsId" intent extra. initData shows the
 * loading dialog and asks CourseDetailsPresenter for the details, and the presenter answers
 * through handleMessage: code 0 fills the title, time, teacher, HTML body and like icon, code 1
 * fetches again, and code 2 stores the share data. The click handler covers back, like, share and
 * comment, and sends logged-out users to LoginActivity first. Sharing asks the presenter for the
 * share data, writes an image to external storage and opens a popup whose platform entries call
 * beginShare.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.chat.widget.CircleImageView;
import com.evvatec.studyabroad.student.mvp.model.entity.NewsBean;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.presenter.CourseDetailsPresenter;
import com.evvatec.studyabroad.student.popupwindow.SharePopupWindow;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.Utils;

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

import org.simple.eventbus.Subscriber;

/**
 * 课程详情
 */

public class CourseDetailsActivity extends BaseActivity<CourseDetailsPresenter> implements IView {

    /**
     * These views are assigned by id in CourseDetailsActivity_ViewBinding and set back to null by
     * its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.title_tv)
    TextView title_tv;

    @BindView(R.id.time_tv)
    TextView time_tv;

    @BindView(R.id.teacher_name_tv)
    TextView teacher_name_tv;

    @BindView(R.id.teacher_img)
    CircleImageView teacher_img;

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.like_img)
    ImageView like_img;

    /**
     * Set only in handleMessage case 0. The like and comment clicks read its id, so they depend on
     * the details having arrived.
     */
    private NewsBean newsBean;

    /**
     * Read once in initData and reused by every later fetch of the details (the event, case 1).
     */
    private String newsId;

    /**
     * Created on the first share tap and kept so that later taps can show the same popup again.
     */
    private SharePopupWindow sharePopupWindow = null;


    /**
     * Filled by handleMessage case 2 after register. beginShare refuses to share while it is still
     * null.
     */
    private ShearBean shearBean;

    /**
     * Runs on the event bus tag "update_user_info", for example after logging in from one of the
     * gates below. It fetches the details again so that is_collect and the like icon match the new
     * user.
     */
    @Subscriber(tag = "update_user_info")
    public void fin(User user) {
        loadingDialog.show();
        mPresenter.get_news_info(Message.obtain(this, "msg"), newsId);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_course_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        newsId = this.getIntent().getStringExtra("newsId");
        // The dialog is shown here rather than in showLoading, which is empty. hideLoading
        // dismisses it.
        loadingDialog.show();
        mPresenter.get_news_info(Message.obtain(this, "msg"), newsId);
    }

    @Override
    public CourseDetailsPresenter obtainPresenter() {
        return new CourseDetailsPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @OnClick({R.id.back_img, R.id.like_img, R.id.transmit_img, R.id.comment_tv, R.id.comment_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.like_img:

                // Each action except back goes through the same gate: logged-out users get
                // LoginActivity, and the action itself is not carried out.
                if (!LoginUserInfoUtils.isLogin())
                {
                    startActivity(new Intent(mContext,LoginActivity.class));
                    return;
                }

                // Uses the loaded item's id rather than newsId.
                mPresenter.collect_news(Message.obtain(this, "msg"), newsBean.getId());
                break;
            case R.id.transmit_img:

                if (!LoginUserInfoUtils.isLogin())
                {
                    startActivity(new Intent(mContext,LoginActivity.class));
                    return;
                }


                // register and the popup start together, so a platform tapped before the case-2
                // reply has arrived gets the failure toast from beginShare.
                mPresenter.register(Message.obtain(this, "msg"));
                openSharePopupWindow();
                break;

            case R.id.comment_tv:
            case R.id.comment_img:

                if (!LoginUserInfoUtils.isLogin())
                {
                    startActivity(new Intent(mContext,LoginActivity.class));
                    return;
                }

                Intent intent = new Intent(CourseDetailsActivity.this, CommentDetailsActivity.class);
                // CommentDetailsActivity gets the id of the loaded item under the same "newsId"
                // key.
                intent.putExtra("newsId", newsBean.getId());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {

        // Branches on the code the presenter put in message.what. Any other code is ignored.
        switch (message.what) {
            case 0:
                //  新闻详情
                newsBean = (NewsBean) message.obj;

                title_tv.setText(newsBean.getTitle());

                time_tv.setText("发布时间：" + newsBean.getCreated_time());

                teacher_name_tv.setText(newsBean.getTeacher().getName());

                // The teacher is dereferenced without a check, so each reply with code 0 needs a
                // teacher in it.
                GlideUtils.loadPic(mContext, newsBean.getTeacher().getHead_pic(), teacher_img);

                // The body is first passed through Utils.getNewContent and then loaded as HTML
                // with a null base URL.
                webview.loadDataWithBaseURL(null, Utils.getNewContent(newsBean.getContent()), "text/html", "UTF-8", null);

                // The filled icon appears only when the user is logged in and is_collect is not
                // "0". For example, "1" shows like_sure, while a logged-out user always sees the
                // plain icon whatever is_collect holds.
                if (LoginUserInfoUtils.isLogin()) {
                    if (TextUtils.equals("0", newsBean.getIs_collect())) {
                        like_img.setImageResource(R.mipmap.icon_class_detail_like);
                    } else {
                        like_img.setImageResource(R.mipmap.icon_class_detail_like_sure);
                    }
                } else {
                    like_img.setImageResource(R.mipmap.icon_class_detail_like);
                }

                break;
            case 1:
                // A reply with code 1 repeats the initial fetch and redraws the whole screen.
                loadingDialog.show();
                mPresenter.get_news_info(Message.obtain(this, "msg"), newsId);

                break;
                case 2:
                    //分享注册
                    shearBean=(ShearBean)message.obj;
                    break;
        }
    }


    /**
     * 展示分享面版
     */
    private void openSharePopupWindow() {

        // The launcher icon is saved as the share image each time the popup opens. saveMyBitmap
        // does nothing when the file already exists, so the first image written stays in place.
        saveMyBitmap(Environment.getExternalStorageDirectory() + "/liuxue.png", BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

        // An existing popup that is hidden is shown again. If it is still showing, the code goes
        // on and a new popup replaces it.
        if (sharePopupWindow != null && !sharePopupWindow.isShowing()) {
            sharePopupWindow.show((Activity) mContext);
            return;
        }

        List<Object> list = new ArrayList<Object>();
        for (int i = 0; i < 10; i++) {
            list.add(i);
        }
        sharePopupWindow = new SharePopupWindow((Activity) mContext, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The three entries that do nothing, and unknown ids, still reach the dismiss at
                // the end. Every tap therefore closes the popup.
                switch (v.getId()) {

                    case R.id.wb_ll:// 新浪微博
                        break;
                    case R.id.yt_ll:// youtube
                        break;
                    case R.id.fb_ll:// facebook
                        break;
                    case R.id.wx_ll:// 微信
                        beginShare(Wechat.NAME);
                        break;
                    case R.id.cir_ll:// 朋友圈
                        beginShare(WechatMoments.NAME);
                        break;
                    case R.id.qq_ll:// QQ
                        beginShare(QQ.NAME);
                        break;
                    case R.id.kj_ll:// QQ空间
                        beginShare(QZone.NAME);
                        break;
                    case R.id.line_ll:// line
                        beginShare(Line.NAME);
                        break;
                    default:
                        sharePopupWindow.dismiss();
                        break;
                }
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow.show((Activity) mContext);
    }


    /**
     * Writes the bitmap as PNG only when no file exists at that path. A failed createNewFile is
     * only logged. If the stream cannot be opened, the method returns without writing, and flush
     * and close errors are printed but the method carries on.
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


    /**
     * Shows a short toast for each outcome the share library reports: success, error or cancel.
     */
    private class OneKeyShareCallback implements PlatformActionListener {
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

    /**
     * 分享到指定平台
     */
    private void beginShare(String platformToShare) {
        // Without the data from case 2 there is no URL to share, so this ends with the failure
        // toast.
        if (shearBean == null) {
            ToastUtils.showShort("分享失败");
            return;
        }
        // Shares only when the chosen platform's client app is installed. Otherwise the
        // not-installed toast is shown.
        if (ShareSDK.getPlatform(platformToShare).isClientValid()) {
            OnekeyShare oks = new OnekeyShare();
            if (platformToShare != null) {
                oks.setPlatform(platformToShare);
            }

            oks.disableSSOWhenAuthorize();
            oks.setTitle("日本名校通");

            // Adding an empty string turns the URL into a String; a null URL becomes the text
            // "null".
            oks.setTitleUrl(shearBean.getUrl()+"");

            oks.setText("快去注册使用吧!");

            // The same path that openSharePopupWindow writes the launcher icon to.
            oks.setImagePath(Environment.getExternalStorageDirectory() + "/liuxue.png");
            oks.setUrl(shearBean.getUrl()+"");

            oks.setCallback(new OneKeyShareCallback());

            oks.show(this);
            return;
        }
        ToastUtils.showShort("您没有安装此应用，暂时不能分享");

    }


}
