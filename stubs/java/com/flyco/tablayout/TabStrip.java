// Part of the FlycoTabLayout stand-in (com.flyco.tablayout, not served): the row of tab titles both tab
// layouts show, the selected one in a stronger colour with a line under it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabStrip extends LinearLayout {

    interface OnTabClick {
        void onTabClick(int position);
    }

    /**
     * Both colours are fixed in this stub, while FlycoTabLayout's tab layouts take them from
     * attributes such as tl_textSelectColor, tl_textUnselectColor and tl_indicator_color.
     */
    static final int SELECTED_COLOR = 0xff333333;
    static final int UNSELECTED_COLOR = 0xff999999;

    private final Paint mIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mIndicatorHeight;
    private final int mIndicatorInset;
    private int mSelected;
    private OnTabClick mOnTabClick;

    TabStrip(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mIndicator.setColor(SELECTED_COLOR);
        mIndicatorHeight = dp(2);
        mIndicatorInset = dp(10);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    void setOnTabClick(OnTabClick onTabClick) {
        mOnTabClick = onTabClick;
    }

    /** Adds a tab; tabs share out the room left beyond their titles. */
    TextView addTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setPadding(dp(12), dp(6), dp(12), dp(6));
        final int position = getChildCount();
        tab.setOnClickListener(v -> {
            if (mOnTabClick != null) {
                mOnTabClick.onTabClick(position);
            }
        });
        addView(tab, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tab.setTextColor(position == mSelected ? SELECTED_COLOR : UNSELECTED_COLOR);
        return tab;
    }

    TextView getTab(int position) {
        return (TextView) getChildAt(position);
    }

    int getSelected() {
        return mSelected;
    }

    void select(int position) {
        mSelected = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = getTab(i);
            tab.setTextColor(i == position ? SELECTED_COLOR : UNSELECTED_COLOR);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSelected >= 0 && mSelected < getChildCount()) {
            View tab = getChildAt(mSelected);
            canvas.drawRect(tab.getLeft() + mIndicatorInset, getHeight() - mIndicatorHeight,
                    tab.getRight() - mIndicatorInset, getHeight(), mIndicator);
        }
    }
}
