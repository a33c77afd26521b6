// Stands in for RWidgetHelper's RTextView (com.ruffian.library, not served): a text view whose background
// its helper draws.
package com.ruffian.library.widget;

import android.content.Context;
import android.widget.TextView;
import android.util.AttributeSet;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends TextView {

    private final RBaseHelper mHelper = new RBaseHelper(this);

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper getHelper() {
        return mHelper;
    }
}
