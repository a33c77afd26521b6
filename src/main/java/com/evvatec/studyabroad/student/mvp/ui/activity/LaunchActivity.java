/*
 * Shows the launch screen. It fades in a text view and, when a user is logged in, records a login
 * through the presenter. It then either asks the user to accept a protocol dialog or waits five
 * seconds before leaving. JumpTarget schedules the exit on a Handler: it goes to MainActivity when
 * a first-time value is stored and to GuidePageActivity otherwise. onDestroy drops any pending
 * exit, and the back key is swallowed so the user cannot leave this screen with back.
 */
package com.evvatec.studyabroad.student.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.dialog.DialogProtocol;
import com.evvatec.studyabroad.student.mvp.presenter.LaunchPresenter;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.utils.SharedPreferenceUtilss;

import me.jessyan.art.base.BaseActivity;
import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;
import me.jessyan.art.utils.ArtUtils;
import me.jessyan.art.utils.Preconditions;

public class LaunchActivity extends BaseActivity<LaunchPresenter> implements IView {

    @BindView(R.id.tv_ceshi)
    TextView tv_ceshi;
    /**
     * Fade-in length for tv_ceshi, in milliseconds.
     */
    private int mShortAnimationDuration = 500;
    private DialogProtocol dialogProtocol;
    private Handler mHandler = new Handler();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_launch;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        init_view();
        // add_login_record runs only for a logged-in user. Nothing acts on its reply, because
        // handleMessage handles no cases.
        if(LoginUserInfoUtils.isLogin()){
            mPresenter.add_login_record(Message.obtain(this,"msg"));
        }
        // The dialog appears until the user accepts it once. Accepting stores the flag, so later
        // launches go straight to the five-second wait.
        if (!SharedPreferenceUtilss.getShowDialog()){
            dialogProtocol=new DialogProtocol(this);
            dialogProtocol.setOnDialogClickListener(new DialogProtocol.OnDialogClickListener() {
                @Override
                public void onCancel() {
                    // Declining closes the launch screen without saving the flag, so the dialog
                    // appears again on the next launch.
                    finish();
                }

                @Override
                public void onSure() {
                    SharedPreferenceUtilss.saveShowDialog(true);
                    JumpTarget(1);
                }
            });
            dialogProtocol.show();
        }else {
            JumpTarget(5);
        }

    }

    private void init_view() {
        tv_ceshi.setAlpha(0f);
        tv_ceshi.setVisibility(View.VISIBLE);
        tv_ceshi.animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);
    }

    /**
     * delay is in seconds and is multiplied by 1000 for postDelayed. For example, JumpTarget(1)
     * fires after 1000 ms and JumpTarget(5) after 5000 ms.
     */
    private void JumpTarget(int delay){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-empty stored first-time value sends the user to MainActivity, and an empty
                // or missing one sends them to GuidePageActivity. Both paths finish the launch
                // screen, so back cannot return to it.
                if (!TextUtils.isEmpty(SharedPreferenceUtilss.getFirstTime())){
                    startActivity(new Intent(LaunchActivity.this, MainActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(LaunchActivity.this, GuidePageActivity.class));//直接跳引导页
                    finish();
                }
            }
        }, delay * 1000);
    }

    @Override
    public LaunchPresenter obtainPresenter() {
        return new LaunchPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
    }

    @Override
    public void handleMessage(Message message) {
        Preconditions.checkNotNull(message);
        switch (message.what) {
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Removes the delayed runnable, so it cannot start another activity after this screen is
        // destroyed during the one- or five-second wait.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back keeps the user on this screen until the delay or the dialog decides where
        // to go.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
