// Stands in for SmartRefreshLayout (com.scwang.smartrefresh, not served): a layout around one content
// view (a list) with a header above it and a footer below it. Pulling down past the header's height
// and letting go refreshes; pulling up past the footer's height, or scrolling a list to its end,
// loads more. Each stays on until finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final RefreshKernel mKernel = () -> this;
    private final int mTouchSlop;

    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mHeaderHeight = SmartUtil.dp2px(100);
    private int mFooterHeight = SmartUtil.dp2px(60);
    private int[] mPrimaryColors;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private RefreshState mState = RefreshState.None;
    /** How far the content is moved: down (header shown) when positive, up (footer shown) when negative. */
    private int mSpinner;
    private float mTouchY;
    private float mDragStartY;
    private boolean mDragging;
    private boolean mDragDown;

    private RecyclerView mWatchedList;
    private int mLastScrollOffset;
    private final RecyclerView.OnScrollListener mListScrolled = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                autoLoadAtEnd();
            }
        }
    };
    /** Lists other than RecyclerView (scroll views and the like) are watched through the window. */
    private final ViewTreeObserver.OnScrollChangedListener mWindowScrolled = () -> {
        View target = findScrollable(contentView());
        if (target == null || target instanceof RecyclerView) {
            return;
        }
        int offset = target instanceof ScrollingView
                ? ((ScrollingView) target).computeVerticalScrollOffset() : target.getScrollY();
        if (offset > mLastScrollOffset) {
            autoLoadAtEnd();
        }
        mLastScrollOffset = offset;
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(@NonNull DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(@NonNull DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- settings

    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mHeader != null && mHeader.getView() != header.getView()) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        install(header, mHeaderHeight);
        return this;
    }

    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mFooter != null && mFooter.getView() != footer.getView()) {
            removeView(mFooter.getView());
        }
        mFooter = footer;
        install(footer, mFooterHeight);
        return this;
    }

    private void install(RefreshInternal part, int height) {
        View view = part.getView();
        if (view.getParent() == null) {
            addView(view, 0, new MarginLayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        if (mPrimaryColors != null) {
            part.setPrimaryColors(mPrimaryColors);
        }
        part.onInitialized(mKernel, height, height * 2);
    }

    /** Header height in dp. */
    public RefreshLayout setHeaderHeight(float dp) {
        mHeaderHeight = SmartUtil.dp2px(dp);
        requestLayout();
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Whether scrolling the list to its end loads more by itself. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mHeader != null) {
            mHeader.setPrimaryColors(colors);
        }
        if (mFooter != null) {
            mFooter.setPrimaryColors(colors);
        }
        return this;
    }

    // ---- refreshing and loading

    /** Refreshes as if pulled down, once the current work of the main thread is done. */
    public boolean autoRefresh() {
        // The library animates the content down into the refresh. This stub just runs startRefresh
        // after the post, and so jumps the content straight to the header's height.
        mHandler.post(() -> {
            if (mState == RefreshState.None && mEnableRefresh) {
                startRefresh();
            }
        });
        // This stub always returns true, even when the posted check later does nothing. The
        // library returns false when it cannot start a refresh, as when the layout is busy or
        // refresh is turned off.
        return true;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing) {
            if (mHeader != null) {
                // The library waits for the time that onFinish returns and then slides the header
                // back. This stub ignores that value and resets at once.
                mHeader.onFinish(this, success);
            }
            reset();
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        if (mState == RefreshState.Loading) {
            if (mFooter != null) {
                // As with finishRefresh, this stub ignores the delay the footer returns and resets
                // at once, where the library waits for that delay first.
                mFooter.onFinish(this, success);
            }
            reset();
        }
        return this;
    }

    private void startRefresh() {
        ensureHeaderAndFooter();
        // With no refresh listener, this stub drops straight back to None. The library still shows
        // the refresh and finishes it by itself after a short while.
        if (mRefreshListener == null) {
            reset();
            return;
        }
        moveSpinner(mHeaderHeight);
        setState(RefreshState.Refreshing);
        mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight * 2);
        mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        ensureHeaderAndFooter();
        // With no load-more listener, this stub resets at once. The library still shows loading
        // and then finishes it by itself.
        if (mLoadMoreListener == null) {
            reset();
            return;
        }
        moveSpinner(-mFooterHeight);
        setState(RefreshState.LoadReleased);
        setState(RefreshState.Loading);
        mFooter.onStartAnimator(this, mFooterHeight, mFooterHeight * 2);
        mLoadMoreListener.onLoadMore(this);
    }

    private void reset() {
        moveSpinner(0);
        setState(RefreshState.None);
    }

    private void autoLoadAtEnd() {
        if (mState == RefreshState.None && mEnableLoadMore && mEnableAutoLoadMore && !canScroll(1)) {
            startLoadMore();
        }
    }

    private void setState(RefreshState state) {
        if (mState == state) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void moveSpinner(int spinner) {
        // This stub sets the offset in one step. The library animates the content to it.
        mSpinner = spinner;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void ensureHeaderAndFooter() {
        if (mHeader == null) {
            setRefreshHeader(sHeaderCreator != null
                    ? sHeaderCreator.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext()));
        }
        if (mFooter == null) {
            setRefreshFooter(sFooterCreator != null
                    ? sFooterCreator.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext()));
        }
    }

    // ---- the content

    private boolean isPart(View child) {
        return (mHeader != null && child == mHeader.getView()) || (mFooter != null && child == mFooter.getView());
    }

    private View contentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isPart(child)) {
                return child;
            }
        }
        return null;
    }

    /** The view that scrolls: the content itself, or the first scrolling view inside it. */
    private static View findScrollable(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the content can still scroll that way (negative: towards its top). */
    private boolean canScroll(int direction) {
        View target = findScrollable(contentView());
        return target != null && target.canScrollVertically(direction);
    }

    private void watchList() {
        View target = findScrollable(contentView());
        if (target instanceof RecyclerView && target != mWatchedList) {
            if (mWatchedList != null) {
                mWatchedList.removeOnScrollListener(mListScrolled);
            }
            mWatchedList = (RecyclerView) target;
            mWatchedList.addOnScrollListener(mListScrolled);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                setRefreshHeader((RefreshHeader) child);
            } else if (child instanceof RefreshFooter && mFooter == null) {
                setRefreshFooter((RefreshFooter) child);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeaderAndFooter();
        getViewTreeObserver().addOnScrollChangedListener(mWindowScrolled);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mWindowScrolled);
        super.onDetachedFromWindow();
    }

    // ---- measuring and placing: the header sits above the content, the footer below it

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isPart(child) && child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            }
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        int partWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        if (mHeader != null) {
            mHeader.getView().measure(partWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mFooter != null) {
            mFooter.getView().measure(partWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        int right = r - l - getPaddingRight(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mHeader != null && child == mHeader.getView()) {
                child.layout(left, top - mHeaderHeight, right, top);
            } else if (mFooter != null && child == mFooter.getView()) {
                child.layout(left, bottom, right, bottom + mFooterHeight);
            } else if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin, ct = top + lp.topMargin;
                child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            }
            child.setTranslationY(mSpinner);
        }
        watchList();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- pulling

    /** Starts a pull once the finger has moved past the slop where the content cannot scroll on. */
    private void startDragIfPulled(float y) {
        if (mState != RefreshState.None) {
            return;
        }
        float dy = y - mTouchY;
        if (dy > mTouchSlop && mEnableRefresh && !canScroll(-1)) {
            mDragging = true;
            mDragDown = true;
            mDragStartY = mTouchY + mTouchSlop;
        } else if (dy < -mTouchSlop && mEnableLoadMore && !canScroll(1)) {
            mDragging = true;
            mDragDown = false;
            mDragStartY = mTouchY - mTouchSlop;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfPulled(ev.getY());
                    if (!mDragging) {
                        return true;
                    }
                }
                // The content follows the finger at half its pace, up to twice the header/footer height.
                float pulled = (ev.getY() - mDragStartY) / 2f;
                if (mDragDown) {
                    int spinner = (int) Math.max(0, Math.min(pulled, mHeaderHeight * 2));
                    moveSpinner(spinner);
                    setState(spinner > 0 && spinner >= mHeaderHeight
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    int spinner = (int) Math.min(0, Math.max(pulled, -mFooterHeight * 2));
                    moveSpinner(spinner);
                    setState(spinner < 0 && -spinner >= mFooterHeight
                            ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        reset();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
