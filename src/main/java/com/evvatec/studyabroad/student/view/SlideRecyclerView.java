/*
 * RecyclerView that lets a row slide left to reveal a menu held as the row's last child. On down,
 * onInterceptTouchEvent picks the row under the finger, and it claims the gesture once a
 * horizontal move passes the touch slop. onTouchEvent then scrolls that row by the finger's delta.
 * On release, it animates the row open or shut through mScroller, which computeScroll advances
 * each frame. mFlingView, mMenuViewWidth and mIsSlide carry state between these callbacks, and one
 * VelocityTracker collects a gesture until it is released on up or cancel.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 条目可左滑出菜单的RecyclerView。
 * 条目布局：内容在前，菜单是最后一个子View，排在内容右边（屏幕外），左滑时条目整体滚动把菜单露出来。
 * 同一时间只开一个菜单，按下别的条目或调用closeMenu()时收起。
 */
public class SlideRecyclerView extends RecyclerView {

    /** 快速左滑或右滑的速度阈值（px/s） */
    private static final int SNAP_VELOCITY = 600;

    /**
     * Smallest move, in pixels, that counts as a drag on this device.
     */
    private final int mTouchSlop;
    /**
     * Drives the snap animation. computeScroll applies its current x to mFlingView.
     */
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    /** 正在滑动或菜单打开的条目 */
    private ViewGroup mFlingView;
    /**
     * Width of the row's last child, which is also the furthest the row may scroll. A value of 0
     * disables sliding.
     */
    private int mMenuViewWidth;
    /**
     * Set when a horizontal drag has been intercepted. It tells onTouchEvent to handle the drag
     * itself rather than pass it to the list.
     */
    private boolean mIsSlide;
    private float mFirstX, mFirstY;
    private float mLastX;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        // Every intercepted event goes to the tracker, so the release velocity covers the whole
        // gesture.
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap in progress and leaves the row at its current offset.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mFirstX = mLastX = x;
                mFirstY = y;
                View child = findChildViewUnder(x, y);
                if (mFlingView != null && mFlingView != child && mFlingView.getScrollX() != 0) {
                    // 按在了别的条目上：收起已打开的菜单
                    closeMenu();
                }
                // Only a ViewGroup with at least two children can hold both content and a menu.
                // Any other row resets the target, so a later move is not claimed.
                if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 1) {
                    mFlingView = (ViewGroup) child;
                    // Uses the laid-out width. A menu that has not been laid out gives 0, and the
                    // row will not slide.
                    mMenuViewWidth = mFlingView.getChildAt(mFlingView.getChildCount() - 1).getWidth();
                } else {
                    mFlingView = null;
                    mMenuViewWidth = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the down point, not from the previous event.
                float dx = x - mFirstX;
                float dy = y - mFirstY;
                // Claims only a mostly horizontal drag beyond the slop. With a slop of 16, dx -30
                // and dy 10 is intercepted, while dx -30 and dy 40 is left to vertical scrolling.
                if (mFlingView != null && mMenuViewWidth > 0
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSlide = true;
                    // Returning true takes the gesture away from the row's children, and later
                    // events arrive at onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the tracker for gestures that finish without being claimed for sliding.
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without an active slide, normal list scrolling applies.
        if (!mIsSlide || mFlingView == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left raises scrollX and uncovers the menu. For example, scrollX
                // 0, last x 300 and x 280 scroll the row to 20. The result is clamped to
                // 0..mMenuViewWidth.
                int scrollX = mFlingView.getScrollX() + (int) (mLastX - x);
                mFlingView.scrollTo(Math.max(0, Math.min(mMenuViewWidth, scrollX)), 0);
                mLastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Units of 1000 give pixels per second, the same scale as SNAP_VELOCITY.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int current = mFlingView.getScrollX();
                // A fast left fling opens the menu. Otherwise, unless it is a fast right fling,
                // the menu opens if at least half of it shows. With a 200px menu: scrollX 120 at
                // velocity 0 opens, velocity -700 opens from any offset, and velocity 700 closes
                // from any offset.
                boolean open = velocity < -SNAP_VELOCITY
                        || (velocity <= SNAP_VELOCITY && current >= mMenuViewWidth / 2);
                // Animates over 200 ms from the current offset to either fully open or fully
                // closed.
                mScroller.startScroll(current, 0, (open ? mMenuViewWidth : 0) - current, 0, 200);
                // invalidate triggers computeScroll, which keeps the animation stepping.
                invalidate();
                mIsSlide = false;
                releaseVelocity();
                break;
        }
        // During a slide every event is consumed, so the list itself does not scroll.
        return true;
    }

    @Override
    public void computeScroll() {
        // Keeps requesting redraws until the scroller finishes. Without a target row there is
        // nothing to move.
        if (mScroller.computeScrollOffset() && mFlingView != null) {
            mFlingView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * 收起打开的菜单
     */
    public void closeMenu() {
        // Closing jumps straight to offset 0 with no animation, after cancelling any snap in
        // progress.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (mFlingView != null && mFlingView.getScrollX() != 0) {
            mFlingView.scrollTo(0, 0);
        }
    }

    /**
     * The tracker is created on first use and reused until releaseVelocity recycles it.
     */
    private void obtainVelocity(MotionEvent e) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(e);
    }

    /**
     * recycle hands the tracker back to the system pool, so the field is nulled to stop any
     * further use.
     */
    private void releaseVelocity() {
        if (mVelocityTracker != null) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
}
