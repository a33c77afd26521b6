/*
 * Measures as a LinearLayout whose height is forced to equal the width it resolves, so it always
 * lays out as a square.
 */
package com.evvatec.studyabroad.student.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquareLinearLayout extends LinearLayout {
    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) gives the spec size for EXACTLY or AT_MOST and 0 for
        // UNSPECIFIED, so only the width result is used below.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        widthMeasureSpec = heightMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Children are measured against the square spec; for example, width EXACTLY 300 with
        // height AT_MOST 800 makes both specs EXACTLY 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
