package com.evvatec.studyabroad.student.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.evvatec.studyabroad.student.R;

/**
 * 选择性别：男 (1), 女 (2), 保密 (0). The current sex starts checked; the one picked goes to the
 * caller's listener.
 */
public class ChooseSexPopupWindow extends PopupWindow {

    public ChooseSexPopupWindow(Activity mActivity, int sex, RadioGroup.OnCheckedChangeListener listener) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mMenuView = inflater.inflate(R.layout.popupwindow_choose_sex, null);
        RadioGroup group = mMenuView.findViewById(R.id.popwindow_choose_sex_rg);
        // Checked before the listener is set, so showing the current sex reports nothing.
        group.check(sex == 1 ? R.id.popwindow_choose_sex_man
                : sex == 2 ? R.id.popwindow_choose_sex_woman : R.id.popwindow_choose_sex_other);
        group.setOnCheckedChangeListener(listener);
        mMenuView.findViewById(R.id.cancel_tv).setOnClickListener(v -> dismiss());
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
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
