package com.evvatec.studyabroad.student.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ainemo.sdk.otf.ConnectNemoCallback;
import com.ainemo.sdk.otf.LoginResponseData;
import com.ainemo.sdk.otf.MakeCallResponse;
import com.ainemo.sdk.otf.NemoSDK;
import com.evvatec.studyabroad.student.app.enums.New_Course_Type;
import com.evvatec.studyabroad.student.mvp.model.entity.User;
import com.evvatec.studyabroad.student.mvp.ui.activity.AttendClassActivity;
import com.evvatec.studyabroad.student.xyvideo.XyCallActivity;

/**
 * Enters a live class: an open class opens its stream with the class chat (AttendClassActivity);
 * another class is held in a XiaoYu (Nemo) room: signs the user in to Nemo under their remark
 * (or mobile number), calls the room and opens the call screen with the camera and microphone
 * choices saved for XiaoYu. The course and catalogue ids and the stream address go along to the
 * call screen.
 */
public class GoToXiaoYuNemoUtil {
    private static final GoToXiaoYuNemoUtil INSTANCE = new GoToXiaoYuNemoUtil();

    public static GoToXiaoYuNemoUtil getInstance() {
        return INSTANCE;
    }

    public void jump(Context context, Dialog loadingDialog, String conferenceid, int course_type, String course_id, String catalog_id, String rtmp) {
        if (TextUtils.isEmpty(conferenceid)) {
            ToastUtils.showShort(context, "暂无房间号");
            return;
        }
        User user = LoginUserInfoUtils.getLoginUserInfoBean();
        if (user == null) {
            ToastUtils.showShort(context, "你暂未登录");
            return;
        }
        if (course_type == New_Course_Type.公开课程.getType()) {
            // an open class is watched as a stream, with the class chat in the room of its number
            Intent intent = new Intent(context, AttendClassActivity.class);
            intent.putExtra("course_id", course_id);
            intent.putExtra("catalog_id", catalog_id);
            intent.putExtra("conferenceid", conferenceid);
            intent.putExtra("rtmp_url", rtmp);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        String name = TextUtils.isEmpty(user.getRemark()) ? user.getMobile() : user.getRemark();
        NemoSDK.getInstance().loginExternalAccount(name, user.getAccount(), new ConnectNemoCallback() {
            @Override
            public void onFailed(int reason) {
                onMain(context, () -> {
                    dismiss(loadingDialog);
                    ToastUtils.showShort(context, "网络连接异常，请检查网络后重试");
                });
            }

            @Override
            public void onSuccess(LoginResponseData data, boolean isNeedDetectNetwork) {
                NemoSDK.getInstance().makeCall(conferenceid, "", new MakeCallResponse() {
                    @Override
                    public void onCallSuccess() {
                        onMain(context, () -> {
                            dismiss(loadingDialog);
                            Intent intent = new Intent(context, XyCallActivity.class);
                            intent.putExtra("number", conferenceid);
                            intent.putExtra("muteVideo", Boolean.TRUE.equals(LoginUserInfoUtils.getXiaoYuSheXiangTou()));
                            intent.putExtra("muteAudio", Boolean.TRUE.equals(LoginUserInfoUtils.getXiaoYuJingYing()));
                            intent.putExtra("course_type", course_type);
                            intent.putExtra("course_id", course_id);
                            intent.putExtra("catalog_id", catalog_id);
                            intent.putExtra("rtmp", rtmp);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                        });
                    }

                    @Override
                    public void onCallFail(int error, String reason) {
                        onMain(context, () -> {
                            dismiss(loadingDialog);
                            ToastUtils.showShort(context, error == 1 ? "会议号过期" : "进入课堂失败");
                        });
                    }
                });
            }

            @Override
            public void onNetworkTopologyDetectionFinished(LoginResponseData data) {
                onMain(context, () -> dismiss(loadingDialog));
            }
        });
    }

    private static void dismiss(Dialog loadingDialog) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** Nemo answers on its own threads; what touches views runs on the main one. */
    private static void onMain(Context context, Runnable runnable) {
        new android.os.Handler(context.getMainLooper()).post(runnable);
    }
}
