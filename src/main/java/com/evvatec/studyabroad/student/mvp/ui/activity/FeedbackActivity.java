/*
 * Collects a feedback text plus up to three images and submits them. Each image slot opens a
 * picker whose request code is the slot number, 1 to 3. The picked image is previewed, and its
 * compressed file is uploaded with that same number. The presenter's reply carries the number as
 * message.what and stores the returned path in the matching field. On submit the non-empty paths
 * are gathered in slot order and sent with the text; reply 0 opens the success screen and closes
 * this one.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ainemo.sdk.otf.NemoSDK;
import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.ImageBean;
import com.evvatec.studyabroad.student.mvp.presenter.FeedbackPresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * @desc: 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IView {
    TextView title_tv;
    ImageView feedback_iv1;
    ImageView feedback_iv2;
    ImageView feedback_iv3;
    EditText activity_feedback_et;


    List<Uri> mSelected;
    //意见反馈图片地址
    private String absolute_path1 = "", absolute_path2 = "", absolute_path3 = "";
    /**
     * Rebuilt on every submit from the three slot paths.
     */
    private List<String> imgs = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv.setText("意见反馈");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.feedback_commit:
                add_feedback();
                break;
            case R.id.feedback_iv1:
                openPhone(1);
                break;
            case R.id.feedback_iv2:
                openPhone(2);
                break;
            case R.id.feedback_iv3:
                openPhone(3);
                break;
        }
    }

    /**
     * 提交意见反馈
     */
    private void add_feedback() {
        String msg_content = activity_feedback_et.getText().toString();

        imgs = new ArrayList<>();
        // Empty slots are skipped, so the list holds 0 to 3 paths in slot order; with only slots 1
        // and 3 uploaded it becomes [path1, path3].
        if (!TextUtils.isEmpty(absolute_path1)) imgs.add(absolute_path1);
        if (!TextUtils.isEmpty(absolute_path2)) imgs.add(absolute_path2);
        if (!TextUtils.isEmpty(absolute_path3)) imgs.add(absolute_path3);

        // Sends the NemoSDK feedback log before the presenter call.
        NemoSDK.getInstance().sendFeedbackLog("");
        mPresenter.add_feedback(Message.obtain(this,"msg"),msg_content,imgs);
    }

    /**
     * 打开相机调取相册
     *
     * @param type 1、2、3 区分三个不同的图片位置
     */
    private void openPhone(int type) {
        // Single-image pick with camera allowed and compression on; the slot number is the request
        // code, which onActivityResult uses to choose the preview view and the upload number.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .isCamera(true)
                .forResult(type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so the slot keeps its earlier preview and path.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case 1:
                    if (list.size() != 0) {
                        // The preview uses the original path while the upload sends the compressed
                        // file; the slot's stored path changes only when handleMessage gets the
                        // upload reply, so picking again overwrites it at that point.
                        GlideUtils.loadPic(mContext,list.get(0).getPath(), feedback_iv1);
                        mPresenter.uploadImg(Message.obtain(this,"msg"), new File(list.get(0).getCompressPath()), 1);
                    }
                    break;
                case 2:
                    if (list.size() != 0) {
                        GlideUtils.loadPic(mContext,list.get(0).getPath(), feedback_iv2);
                        mPresenter.uploadImg(Message.obtain(this,"msg"), new File(list.get(0).getCompressPath()), 2);
                    }
                    break;
                case 3:
                    if (list.size() != 0) {
                        GlideUtils.loadPic(mContext,list.get(0).getPath(), feedback_iv3);
                        mPresenter.uploadImg(Message.obtain(this,"msg"), new File(list.get(0).getCompressPath()), 3);
                    }
                    break;
            }
        }
    }

    @Override
    public FeedbackPresenter obtainPresenter() {
        return new FeedbackPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // The success screen is opened and this one finished, so going back does not
                // return to the filled form.
                startActivity(new Intent(mContext,FeedbackSuccessActivity.class));
                finish();
                break;
            case 1:
                //图片路径
                absolute_path1 = ((ImageBean)message.obj).getAbsolute_path();
                break;
            case 2:
                //图片路径
                absolute_path2 = ((ImageBean)message.obj).getAbsolute_path();
                break;
            case 3:
                //图片路径
                absolute_path3 = ((ImageBean)message.obj).getAbsolute_path();
                break;
        }
    }
}
