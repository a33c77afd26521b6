/*
 * Shows one system message and then marks it read. initData reads the "id" extra and asks the
 * presenter for the message. When the reply comes as what 0, handleMessage fills the type, time
 * and content views, and only then sends the mark-read request for the same id. The id field ties
 * the two requests together.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.MessageListBean;
import com.evvatec.studyabroad.student.mvp.presenter.MessageDetailPresenter;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * 消息详情: one system message, named by the "id" extra, which is marked read once shown (the list
 * has already shown it read).
 */
public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements IView {
    TextView title_tv;
    TextView message_detail_type_tv;
    TextView message_detail_time_tv;
    TextView message_detail_content_tv;

    /**
     * Kept from the intent so the mark-read request in handleMessage can reuse it.
     */
    private String id;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        title_tv = findViewById(R.id.title_tv);
        message_detail_type_tv = findViewById(R.id.message_detail_type_tv);
        message_detail_time_tv = findViewById(R.id.message_detail_time_tv);
        message_detail_content_tv = findViewById(R.id.message_detail_content_tv);
        findViewById(R.id.back_iv).setOnClickListener(this::onClick);

        title_tv.setText("消息详情");
        id = getIntent().getStringExtra("id");
        mPresenter.get_system_msg_info(Message.obtain(this, "msg"), id);
    }

    /**
     * Only back_iv is wired to this handler, and it closes the page.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
        }
    }

    /**
     * The type names of the message list.
     */
    private static String typeName(String type) {
        // Any code outside "0" to "5", null included, yields an empty label rather than failing.
        // For example, "3" gives 版本更新.
        if ("0".equals(type)) return "系统消息";
        if ("1".equals(type)) return "投诉举报";
        if ("2".equals(type)) return "充值成功";
        if ("3".equals(type)) return "版本更新";
        if ("4".equals(type)) return "购买商品";
        if ("5".equals(type)) return "课程通知";
        return "";
    }

    @Override
    public MessageDetailPresenter obtainPresenter() {
        return new MessageDetailPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if a request is still open when the page goes away.
        hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * what 0 is the message; what 1, its being marked read, changes nothing on the page.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            case 0:
                // The cast relies on the presenter putting a MessageListBean in obj for what 0.
                MessageListBean bean = (MessageListBean) message.obj;
                message_detail_type_tv.setText(typeName(bean.getType()));
                message_detail_time_tv.setText(bean.getCreated_time());
                message_detail_content_tv.setText(bean.getTitle());
                // Ids are numeric strings, sent as numbers as the list does.
                mPresenter.read_system_msg_batch(Message.obtain(this, "msg"), Integer.parseInt(id));
                break;
        }
    }
}
