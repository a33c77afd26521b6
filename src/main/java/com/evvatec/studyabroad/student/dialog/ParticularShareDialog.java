/*
 * Builds a shareable course card: get_share fetches a course's details through IndexRepository and
 * fills in the cover image, QR code and title. The buttons then render the save_ll layout to a
 * bitmap, and either save it to the album as a JPEG or hand it to ShareUtil for one of four
 * platforms. While the dialog shows, the owning Activity's window is dimmed to half opacity, and
 * it is restored on dismiss. The views are found in onCreate, so the dialog must have been created
 * before get_share's response arrives.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ImageUtils;
import com.evvatec.studyabroad.student.utils.AlbumUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.app.enums.IntegralTask_Type;
import com.evvatec.studyabroad.student.mvp.model.IndexRepository;
import com.evvatec.studyabroad.student.mvp.model.entity.BaseJson;
import com.evvatec.studyabroad.student.mvp.model.entity.NewCourseDetailsEntity;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.evvatec.studyabroad.student.utils.ShareUtil;
import com.evvatec.studyabroad.student.utils.ToastUtils;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.art.utils.ArtUtils;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ParticularShareDialog extends Dialog {
    /**
     * Kept as an Activity because bgAlpha changes this Activity's window, not the dialog's own
     * window.
     */
    private Activity mContext;

    private TextView cancel_tv;
    private ImageView img_content;
    private ImageView erweima_img;
    private TextView course_name;
    private TextView save_img;
    private LinearLayout save_ll;
    private RelativeLayout rl_weixing;
    private RelativeLayout re_QZone;
    private RelativeLayout re_pyq;
    private RelativeLayout re_qq;
    public ParticularShareDialog(Activity context) {
        super(context, R.style.LOGINT_Transparent);
        mContext = (Activity) context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_particular_share);
        initView();
        initListener();
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        img_content = findViewById(R.id.img_content);
        erweima_img = findViewById(R.id.erweima_img);
        course_name = findViewById(R.id.course_name);
        save_img = findViewById(R.id.save_img);
        save_ll = findViewById(R.id.save_ll);
        rl_weixing = findViewById(R.id.rl_weixing);
        re_qq = findViewById(R.id.re_qq);
        re_pyq = findViewById(R.id.re_pyq);
        re_QZone = findViewById(R.id.re_QZone);
    }

    private void initListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Renders the card as it currently looks to a bitmap and writes it to the album; the toast
        // text depends only on whether the returned file exists.
        save_img.setOnClickListener(v -> {
            Bitmap bitmap = ImageUtils.view2Bitmap(save_ll);
            File file = AlbumUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
            ToastUtils.showShort(getContext(), file.exists() ? "保存成功" : "保存失败");
        });

        // Each share button renders save_ll again at click time, so the shared image shows
        // whatever cover, QR code and title have loaded so far; every share is tagged with the
        // course-sharing integral task type.
        rl_weixing.setOnClickListener(v -> {
            ShareUtil.Companion.getInstance().beginShare(getContext(), Wechat.NAME, ImageUtils.view2Bitmap(save_ll), IntegralTask_Type.分享课程.getType());
        });

        re_qq.setOnClickListener(v -> {
            ShareUtil.Companion.getInstance().beginShare(getContext(), QQ.NAME, ImageUtils.view2Bitmap(save_ll), IntegralTask_Type.分享课程.getType());
        });

        re_pyq.setOnClickListener(v -> {
            ShareUtil.Companion.getInstance().beginShare(getContext(), WechatMoments.NAME, ImageUtils.view2Bitmap(save_ll), IntegralTask_Type.分享课程.getType());
        });

        re_QZone.setOnClickListener(v -> {
            ShareUtil.Companion.getInstance().beginShare(getContext(), QZone.NAME, ImageUtils.view2Bitmap(save_ll), IntegralTask_Type.分享课程.getType());
        });

    }

    /**
     * Restores full opacity before dismissing; show() set it to 0.5, so skipping this would leave
     * the Activity dimmed after the dialog closes.
     */
    @Override
    public void dismiss() {
        bgAlpha(1f);
        super.dismiss();

    }

    @Override
    public void show() {
        bgAlpha(0.5f);
        super.show();
    }

    /**
     * Sets the alpha of the host Activity's window, where 1 is opaque and 0.5 is half transparent;
     * this is what dims the background behind the dialog.
     */
    private void bgAlpha(float f) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = f;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Requests share data for course_id and status on the io scheduler and delivers it on the main
     * thread. Errors go to the app's rxErrorHandler, and a response whose isSuccess is false
     * leaves the views unchanged.
     */
    public void get_share(String course_id,String status){

        ArtUtils.obtainAppComponentFromContext(mContext)
                .repositoryManager()
                .createRepository(IndexRepository.class)
                .share(course_id,status)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 2))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new ErrorHandleSubscriber<BaseJson<NewCourseDetailsEntity.CourseManagementBean>>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                    @Override
                    public void onNext(BaseJson<NewCourseDetailsEntity.CourseManagementBean> bean) {
                        if (bean.isSuccess()){
                            // Prefers cover_plan as the card image and falls back to cover when
                            // cover_plan is null or empty; for example, an empty cover_plan with
                            // cover set loads cover.
                            GlideUtils.loadPic(getContext(), TextUtils.isEmpty(bean.getData().getCover_plan()) ? bean.getData().getCover() : bean.getData().getCover_plan(), img_content);
                            GlideUtils.loadPic(getContext(), bean.getData().getCourse_qr_code(),erweima_img,R.mipmap.icon_face_my_default);
                            course_name.setText(bean.getData().getTitle());

                        }
                    }
                });
    }

}
