package com.evvatec.studyabroad.student.xyvideo.share.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 会议中的屏幕共享：共享时页面退到后台，在其他应用上方显示“正在共享屏幕”浮窗，点浮窗回到页面；
 * 页面回到前台时收起浮窗。没有悬浮窗权限时不显示浮窗。
 */
public class ScreenPresenter {

    private final Activity activity;
    private boolean sharingScreen;
    private TextView floatView;

    public ScreenPresenter(Activity activity) {
        this.activity = activity;
    }

    public boolean isSharingScreen() {
        return sharingScreen;
    }

    /**
     * 页面退到后台
     */
    public void onStop() {
        if (!sharingScreen || floatView != null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            return;
        }
        floatView = new TextView(activity.getApplicationContext());
        floatView.setText("正在共享屏幕");
        floatView.setTextColor(Color.WHITE);
        floatView.setBackgroundColor(Color.parseColor("#CC36C493"));
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        floatView.setPadding(pad * 2, pad, pad * 2, pad);
        floatView.setOnClickListener(v -> activity.startActivity(new Intent(activity, activity.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK)));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.END;
        windowManager().addView(floatView, lp);
    }

    /**
     * 收起浮窗
     */
    public void hideFloatView() {
        if (floatView != null) {
            windowManager().removeView(floatView);
            floatView = null;
        }
    }

    private WindowManager windowManager() {
        return (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
