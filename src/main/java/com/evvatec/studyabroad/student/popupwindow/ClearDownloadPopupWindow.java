/*
 * Shows a bottom-sheet confirmation for clearing downloads. The confirm button goes to the
 * caller's listener, and cancel dismisses the sheet. The confirm path does not dismiss the sheet,
 * so the listener has to call dismiss if the sheet should close after confirming.
 */
package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evvatec.studyabroad.student.R;

/**
 * 清空下载确认：confirming goes to the caller's listener, which removes the downloads; cancel
 * closes.
 */
public class ClearDownloadPopupWindow extends PopupWindow {

    public ClearDownloadPopupWindow(Activity mActivity, View.OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_clear_download, null);
        // The listener receives the sure_tv view as its argument, so one listener can serve
        // several buttons by checking the id.
        mMenuView.findViewById(R.id.sure_tv).setOnClickListener(listener);
        mMenuView.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the sheet takes key input such as back while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Pinned to the bottom of the activity's window; skipped if the activity is finishing.
     */
    public void show(Activity activity) {
        if (!activity.isFinishing()) {
            this.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
