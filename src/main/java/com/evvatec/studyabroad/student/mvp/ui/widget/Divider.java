/*
 * Reserves space under each child of a RecyclerView equal to the drawable's intrinsic height, then
 * paints the drawable into that space across the list's width, inside its padding. getItemOffsets
 * and onDraw read the same drawable, so the gap and the line always match. When the drawable is
 * null, nothing is reserved or drawn.
 */
package com.evvatec.studyabroad.student.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line under each item of a vertical list, drawn with the given drawable at its own height.
 */
public class Divider extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public Divider(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider == null ? 0 : mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, so the line falls in the offset reserved by
            // getItemOffsets and not over the next item.
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
