/*
 * Shows a waiting text and logs in to the conference service; the call is placed only after the
 * login succeeds, so the two SDK steps run in that order. A connected call opens the call screen
 * with the room number and the user's saved camera and microphone settings. Every failure goes
 * through fail, which shows a toast and closes the screen.
 */
package com.evvatec.studyabroad.student.xyvideo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.utils.LoginUserInfoUtils;
import com.evvatec.studyabroad.student.xyvideo.utils.TextUtils;

/**
 * 进入直播会议：用登录用户的账号登录会议服务，呼叫会议室号（extra "number"），接通后打开通话页。
 * 登录或呼叫失败时提示后关闭。
 */
public class LoginActivity extends AppCompatActivity {

    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        status.setGravity(Gravity.CENTER);
        status.setTextColor(Color.parseColor("#333333"));
        status.setTextSize(16);
        status.setText("正在进入会议…");
        setContentView(status);

        number = getIntent().getStringExtra("number");
        User user = LoginUserInfoUtils.getLoginUserInfoBean();
        // A missing user or room number closes the screen at once, before any SDK call.
        if (user == null || TextUtils.isEmpty(number)) {
            fail("无法进入会议");
            return;
        }
        // 显示名用备注，没有备注用手机号
        String displayName = TextUtils.isEmpty(user.getRemark()) ? user.getMobile() : user.getRemark();
        NemoSDK.getInstance().loginExternalAccount(displayName, user.getAccount(), new ConnectNemoCallback() {
            @Override
            public void onFailed(int reason) {
                fail("网络连接异常，请检查网络后重试");
            }

            @Override
            public void onSuccess(LoginResponseData data, boolean isNeedDetectNetwork) {
                call();
            }

            // Nothing happens when network detection finishes; the call already starts from
            // onSuccess.
            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData data) {
            }
        });
    }

    private void call() {
        NemoSDK.getInstance().makeCall(number, "", new MakeCallResponse() {
            @Override
            public void onCallSuccess() {
                // Opening the call screen and finishing this one are moved to the UI thread rather
                // than assuming the SDK calls back on it.
                runOnUiThread(() -> {
                    startActivity(new Intent(LoginActivity.this, XyCallActivity.class)
                            .putExtra("number", number)
                            .putExtra("muteVideo", LoginUserInfoUtils.getXiaoYuSheXiangTou())
                            .putExtra("muteAudio", LoginUserInfoUtils.getXiaoYuJingYing()));
                    // Finishing removes this waiting screen, so going back from the call does not
                    // return to it.
                    finish();
                });
            }

            @Override
            public void onCallFail(int error, String reason) {
                fail("进入会议失败");
            }
        });
    }

    private void fail(String message) {
        // Using runOnUiThread lets fail be called from SDK callbacks as well as from onCreate.
        runOnUiThread(() -> {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            finish();
        });
    }
}
