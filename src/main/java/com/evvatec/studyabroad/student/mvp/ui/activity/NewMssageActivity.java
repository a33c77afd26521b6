/*
 * Message centre screen that shows rows for platform, course and customer service messages, with
 * red badges for the unread course and platform counts. Each time the screen resumes it asks the
 * presenter for both counts. The presenter answers through handleMessage: what 0 carries a
 * NewMessageEntity and what 1 carries an UnderMessageCountBean. Taps on the rows reach Onclick
 * through the binding class and either open MyMessageActivity with a type extra or show the
 * customer service dialog.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.CustomerServiceDialog;
import com.evvatec.studyabroad.student.mvp.model.entity.NewMessageEntity;
import com.evvatec.studyabroad.student.mvp.model.entity.UnderMessageCountBean;
import com.evvatec.studyabroad.student.mvp.presenter.NewMssagePresenter;
import com.evvatec.studyabroad.student.utils.TimeUtil;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

/**
 * @描述: 消息
 */
public class NewMssageActivity extends BaseActivity<NewMssagePresenter> implements IView {

    /**
     * These are set by NewMssageActivity_ViewBinding, so they stay null until that binding has
     * run.
     */
    ImageView back_iv;
    TextView title_tv;
    TextView tv_pingtai;
    TextView tv_kecheng;
    TextView tv_kefu;
    TextView tv_red_spot;
    TextView tv_red_spot_platform;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_mssage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        title_tv.setText("消息");

        // All three rows show the same value from TimeUtil.getcurrentTime(), taken when the screen
        // is first set up.
        tv_pingtai.setText(TimeUtil.getcurrentTime());
        tv_kecheng.setText(TimeUtil.getcurrentTime());
        tv_kefu.setText(TimeUtil.getcurrentTime());

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The counts are requested in onResume rather than initData so the badges refresh whenever
        // the user returns, for example after reading messages in MyMessageActivity.
        mPresenter.get_course_information_num(Message.obtain(this, "msg"));
        mPresenter.get_unread_system_msg_count(Message.obtain(this, "msg"));

    }

    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.ll_kefu:

                CustomerServiceDialog.Companion.showDialog(NewMssageActivity.this, true, null);

                break;
            case R.id.ll_kecheng:

                // The type extra is a string: "2" for this course row and "0" for the platform row
                // below.
                startActivity(new Intent(mContext, MyMessageActivity.class).putExtra("type", "2"));

                break;
            case R.id.ll_pingtai:

                startActivity(new Intent(mContext, MyMessageActivity.class).putExtra("type", "0"));

                break;
        }
    }

    @Override
    public NewMssagePresenter obtainPresenter() {
        return new NewMssagePresenter(ArtUtils.obtainAppComponentFromContext(this));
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
            // Badge rule: a count below 1 hides the badge, a count above 99 shows "99+", and
            // anything else shows the number. For example, 150 gives "99+", 7 gives "7" and 0
            // hides it. The view is made visible first so that a badge hidden by an earlier zero
            // reappears.
            case 0:
                tv_red_spot.setVisibility(View.VISIBLE);
                NewMessageEntity newMessageEntity = (NewMessageEntity) message.obj;
                if (newMessageEntity.getNum() < 1) {
                    tv_red_spot.setVisibility(View.GONE);
                } else {
                    if (newMessageEntity.getNum() > 99) {
                        tv_red_spot.setText("99+");
                    } else {
                        tv_red_spot.setText(newMessageEntity.getNum() + "");
                    }
                }
                break;
            case 1:
                tv_red_spot_platform.setVisibility(View.VISIBLE);
                UnderMessageCountBean messageCountBean = (UnderMessageCountBean) message.obj;
                // The total arrives as a string and is parsed at each comparison; a value that is
                // not an integer makes parseInt throw NumberFormatException here.
                if (Integer.parseInt(messageCountBean.getTotal()) < 1) {
                    tv_red_spot_platform.setVisibility(View.GONE);
                } else {
                    if (Integer.parseInt(messageCountBean.getTotal()) > 99) {
                        tv_red_spot_platform.setText("99+");
                    } else {
                        tv_red_spot_platform.setText(messageCountBean.getTotal() + "");
                    }
                }

                break;
            default:

                break;
        }
    }
}
