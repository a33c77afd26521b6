// Stands in for RWidgetHelper's RLinearLayout (com.ruffian.library, not served): a linear layout whose background
// its helper draws.
package com.ruffian.library.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.util.AttributeSet;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RLinearLayout extends LinearLayout {

    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
