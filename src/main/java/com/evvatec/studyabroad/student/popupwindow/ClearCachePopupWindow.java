/*
 * Shows a bottom-sheet confirmation for clearing the cache. Confirm dismisses the sheet and then
 * opens ClearCacheDialog on the same activity; cancel only dismisses. The sheet keeps no state of
 * its own. Nothing is displayed until show is called, and show does nothing for an activity that
 * is finishing.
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
import com.evvatec.studyabroad.student.dialog.ClearCacheDialog;

/**
 * 清除缓存确认：confirming opens ClearCacheDialog, which clears the cache and posts "cache" when
 * done; cancel closes.
 */
public class ClearCachePopupWindow extends PopupWindow {

    public ClearCachePopupWindow(Activity mActivity) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_clear_cache, null);
        mMenuView.findViewById(R.id.sure_tv).setOnClickListener(v -> {
            // Dismisses before showing the dialog, so the sheet is not left open underneath it.
            dismiss();
            new ClearCacheDialog(mActivity).show();
        });
        mMenuView.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the sheet takes key input such as back while it is up.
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
