/*
 * Wraps a PopupWindow set up through the nested builder. The builder writes straight into one
 * CustomPopWindow's fields, and create calls build, which makes the PopupWindow from them. When
 * dimming is on and the context is an Activity, build lowers that activity window's alpha at once,
 * and the dismiss listener restores it to 1 before calling the caller's listener. showAsDropDown
 * and dissmiss do nothing until create has run.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow put together by PopupWindowBuilder: the content view, its size, what to do on
 * dismiss, and whether the screen behind dims (to bgDarkAlpha) while it shows. page names the
 * list the spinner shows in it.
 */
public class CustomPopWindow {
    private final Context mContext;
    private View mContentView;
    private int mWidth;
    private int mHeight;
    private boolean isBackgroundDark;
    /**
     * Used only when dimming is enabled. It stays 0.7 unless setBgDarkAlpha changes it.
     */
    private float mBackgroundDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;
    private String page;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private CustomPopWindow build() {
        // The true flag makes the popup focusable. Together with the transparent background and
        // outside-touchable setting below, a tap outside closes it and runs the dismiss listener.
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOutsideTouchable(true);
        if (isBackgroundDark && mContext instanceof Activity) {
            // Dims at create time, not at show time. The dismiss listener below is the only place
            // the alpha goes back to 1.
            setWindowAlpha((Activity) mContext, mBackgroundDarkAlpha);
        }
        mPopupWindow.setOnDismissListener(() -> {
            if (isBackgroundDark && mContext instanceof Activity) {
                setWindowAlpha((Activity) mContext, 1f);
            }
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        return this;
    }

    /**
     * Changes the alpha of the whole activity window, so 0.7 draws everything behind the popup at
     * 70% opacity, while the popup's own window is unaffected.
     */
    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static class PopupWindowBuilder {
        /**
         * Each builder owns one CustomPopWindow, so calling create twice builds a new PopupWindow
         * on the same object.
         */
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        /** Width and height in pixels, or the LayoutParams constants (-1 match, -2 wrap). */
        public PopupWindowBuilder size(int width, int height) {
            mCustomPopWindow.mWidth = width;
            mCustomPopWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mCustomPopWindow.mOnDismissListener = listener;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.isBackgroundDark = isDark;
            return this;
        }

        /**
         * Takes effect only with enableBackgroundDark(true). Window alpha runs from 0, fully
         * transparent, to 1, unchanged.
         */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBackgroundDarkAlpha = darkValue;
            return this;
        }

        public CustomPopWindow create() {
            return mCustomPopWindow.build();
        }
    }
}
