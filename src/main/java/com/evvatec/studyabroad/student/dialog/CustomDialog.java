package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.evvatec.studyabroad.student.R;

/**
 * A dialog holding a given view across the bottom of the screen, such as the payment password
 * pad. The view closes it through dismiss.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View contentView) {
        super(context, R.style.MyDialog);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
