/*
 * Shows the user's share QR code. initData binds the views, sets the title and asks the presenter
 * through register for the share, with a message addressed to this view. The presenter answers
 * through handleMessage; what 0 carries a ShearBean whose title and name fill the two texts and
 * whose url image goes into qrcode_iv. The loading dialog is shown and hidden on the presenter's
 * behalf and dismissed again in onDestroy.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.ShearBean;
import com.evvatec.studyabroad.student.mvp.presenter.QRCodePresenter;
import com.evvatec.studyabroad.student.utils.GlideUtils;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 我的二维码: the user's sign-up share from the server, its title, text and the image at its url.
 */
public class QRCodeActivity extends BaseActivity<QRCodePresenter> implements IView {
    TextView title_tv;
    TextView qrcode_title_tv;
    TextView qrcode_name_tv;
    ImageView qrcode_iv;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        qrcode_title_tv = findViewById(R.id.qrcode_title_tv);
        qrcode_name_tv = findViewById(R.id.qrcode_name_tv);
        qrcode_iv = findViewById(R.id.qrcode_iv);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);
        title_tv.setText("我的二维码");
        // The reply arrives later through handleMessage, not as a return value.
        mPresenter.register(Message.obtain(this, "msg"));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    @Override
    public QRCodePresenter obtainPresenter() {
        return new QRCodePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Dismissing after super.onDestroy keeps a dialog that was still showing from outliving the
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        // what 0: the share.
        if (message.what == 0) {
            // The cast relies on the presenter sending a ShearBean with what 0; any other object
            // would throw here.
            ShearBean bean = (ShearBean) message.obj;
            qrcode_title_tv.setText(bean.getTitle());
            qrcode_name_tv.setText(bean.getName());
            // The image loads asynchronously, so qrcode_iv may stay empty briefly after the texts
            // appear.
            GlideUtils.loadPic(mContext, bean.getUrl(), qrcode_iv);
        }
    }
}
