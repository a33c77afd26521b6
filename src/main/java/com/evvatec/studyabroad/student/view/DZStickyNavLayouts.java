/*
 * A horizontal LinearLayout that is the nested-scroll parent of a horizontally scrolling child.
 * The child scrolls normally until it can go no further right; after that the rest of the drag
 * scrolls this layout itself and shows a label added after the child, up to the label's width. On
 * release, onStopNestedScroll calls the listener if the label was fully shown, then animates the
 * scroll back to 0. Dragging back while the label is showing hides the label before the child
 * scrolls again.
 */
package com.evvatec.studyabroad.student.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 横向列表的“左滑查看更多”：包着一个横向RecyclerView，列表滑到最右边后继续左拉，
 * 右侧露出“查看更多”，拉满后松手回调OnStartActivityListener（打开更多页面），然后弹回。
 */
public class DZStickyNavLayouts extends LinearLayout implements NestedScrollingParent {

    /** 右侧提示的宽度（dp），也是最多能拉出的距离 */
    private static final int MORE_WIDTH_DP = 50;

    /**
     * Keeps the accepted axes so getNestedScrollAxes can report them.
     */
    private final NestedScrollingParentHelper mParentHelper = new NestedScrollingParentHelper(this);
    private final TextView mMoreView;
    /**
     * Label width in pixels, which is also the largest scrollX; 50dp at density 3 is 150px.
     */
    private final int mMoreWidth;
    private ValueAnimator mBackAnimator;
    private OnStartActivityListener mListener;

    public interface OnStartActivityListener {
        void onStart();
    }

    public DZStickyNavLayouts(Context context) {
        this(context, null);
    }

    public DZStickyNavLayouts(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mMoreWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MORE_WIDTH_DP, getResources().getDisplayMetrics());
        mMoreView = new TextView(context);
        mMoreView.setGravity(Gravity.CENTER);
        mMoreView.setTextSize(12);
        mMoreView.setTextColor(Color.parseColor("#999999"));
        // One em wide, so the text wraps to about one character per line and reads top to bottom.
        mMoreView.setEms(1);
        mMoreView.setText("左滑查看更多");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里的列表占满宽度，提示排在它后面，平时在屏幕外
        addView(mMoreView, new LayoutParams(mMoreWidth, LayoutParams.MATCH_PARENT));
    }

    public void setOnStartActivity(OnStartActivityListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes) {
        // Accepts only horizontal nested scrolls; vertical ones are refused.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_HORIZONTAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
        // A new drag stops a running spring-back, so the drag continues from the current offset.
        if (mBackAnimator != null) {
            mBackAnimator.cancel();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed) {
        // dx>0：手指左拉。列表到头后才拉出提示；提示拉出时往回拉先收提示
        boolean pullOut = dx > 0 && !target.canScrollHorizontally(1);
        boolean pushBack = dx < 0 && getScrollX() > 0;
        if (pullOut || pushBack) {
            // Clamped to 0..mMoreWidth: scrollX 140, dx 30 and a width of 150 give 150; consumed
            // takes the whole dx even when the clamp used less, so the child scrolls none of it.
            scrollTo(Math.max(0, Math.min(mMoreWidth, getScrollX() + dx)), 0);
            mMoreView.setText(getScrollX() >= mMoreWidth ? "释放查看更多" : "左滑查看更多");
            consumed[0] = dx;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    /**
     * Returning true takes the fling, so the child does not fling while the label is showing.
     */
    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // 提示拉出时不让列表惯性滑动
        return getScrollX() > 0;
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target) {
        mParentHelper.onStopNestedScroll(target);
        // The clamp never goes past mMoreWidth, so a full reveal means scrollX equals it.
        if (getScrollX() >= mMoreWidth && mListener != null) {
            mListener.onStart();
        }
        if (getScrollX() > 0) {
            // Returns from the current offset to 0 over 200 ms; onNestedScrollAccepted cancels it
            // if a new drag starts.
            mBackAnimator = ValueAnimator.ofInt(getScrollX(), 0);
            mBackAnimator.setDuration(200);
            mBackAnimator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
            mBackAnimator.start();
        }
        mMoreView.setText("左滑查看更多");
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}
