/*
 * A load-more footer for SmartRefreshLayout that changes its title text as the refresh layout
 * reports each footer state. The constructor inflates the header layout and reads ClassicsFooter
 * attributes to set margins, sizes, drawables, colours, finish duration and spinner style. Each of
 * the seven status texts is chosen in this order: an XML attribute, then a static override, then a
 * string resource. The mNoMoreData flag, set through setNoMoreData, fixes the title on the
 * "nothing" text. While it is set, state changes, start animations and finish handling leave the
 * view alone.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * 加载更多
 */

public class MyFooterView extends MyInternalClassics<MyFooterView> implements RefreshFooter {

    /**
     * Process-wide text overrides, null by default. A non-null value set before a footer is built
     * becomes that footer's text whenever its XML attribute is absent.
     */
    public static String REFRESH_FOOTER_PULLING = null;
    public static String REFRESH_FOOTER_RELEASE = null;
    public static String REFRESH_FOOTER_LOADING = null;
    public static String REFRESH_FOOTER_REFRESHING = null;
    public static String REFRESH_FOOTER_FINISH = null;
    public static String REFRESH_FOOTER_FAILED = null;
    public static String REFRESH_FOOTER_NOTHING = null;

    protected String mTextPulling;
    protected String mTextRelease;
    protected String mTextLoading;
    protected String mTextRefreshing;
    protected String mTextFinish;
    protected String mTextFailed;
    protected String mTextNothing;
    /**
     * When true, the footer stays on mTextNothing and ignores state changes.
     */
    protected boolean mNoMoreData = false;

    public MyFooterView(Context context) {
        this(context, null);
    }

    public MyFooterView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        View.inflate(context, R.layout.miyuan_refresh_head, this);
        ImageView arrowView = findViewById(R.id.srl_classics_arrow);
        ImageView progressView = findViewById(R.id.srl_classics_progress);

        mArrowView = arrowView;
        mProgressView = progressView;
        mTitleText = findViewById(R.id.srl_classics_title);

        // The numbers below are indexes into the ClassicsFooter styleable, and each call falls
        // back to the value already in place.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The progress margin defaults to 20dp, and the arrow copies it so both icons stay
        // aligned.
        lpProgress.rightMargin = ta.getDimensionPixelSize(4, SmartUtil.dp2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;

        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is read last, so when present it overrides the sizes set from indexes 3 and 6
        // for both icons.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        mFinishDuration = ta.getInt(8, mFinishDuration);
        // The integer attribute is used directly as an index, so it must be a valid SpinnerStyle
        // ordinal.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // An attribute drawable wins. Otherwise a grey default is created only when the inflated
        // layout supplied no image.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }

        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, SmartUtil.dp2px(16)));
        }

        if (ta.hasValue(9)) {
            super.setPrimaryColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setAccentColor(ta.getColor(0, 0));
        }

        // For example, with no attribute and REFRESH_FOOTER_PULLING set to "Pull", mTextPulling
        // becomes "Pull". With neither, it comes from R.string.srl_footer_pulling. The six blocks
        // after this one follow the same pattern.
        if (ta.hasValue(14)) {
            mTextPulling = ta.getString(14);
        } else if (REFRESH_FOOTER_PULLING != null){
            mTextPulling = REFRESH_FOOTER_PULLING;
        } else {
            mTextPulling = context.getString(R.string.srl_footer_pulling);
        }

        if (ta.hasValue(16)) {
            mTextRelease = ta.getString(16);
        } else if (REFRESH_FOOTER_RELEASE != null){
            mTextRelease = REFRESH_FOOTER_RELEASE;
        } else {
            mTextRelease = context.getString(R.string.srl_footer_release);
        }

        if (ta.hasValue(12)) {
            mTextLoading = ta.getString(12);
        } else if (REFRESH_FOOTER_LOADING != null){
            mTextLoading = REFRESH_FOOTER_LOADING;
        } else {
            mTextLoading = context.getString(R.string.srl_footer_loading);
        }

        if (ta.hasValue(15)) {
            mTextRefreshing = ta.getString(15);
        } else if (REFRESH_FOOTER_REFRESHING != null){
            mTextRefreshing = REFRESH_FOOTER_REFRESHING;
        } else {
            mTextRefreshing = context.getString(R.string.srl_footer_refreshing);
        }

        if (ta.hasValue(11)) {
            mTextFinish = ta.getString(11);
        } else if (REFRESH_FOOTER_FINISH != null){
            mTextFinish = REFRESH_FOOTER_FINISH;
        } else {
            mTextFinish = context.getString(R.string.srl_footer_finish);
        }

        if (ta.hasValue(10)) {
            mTextFailed = ta.getString(10);
        } else if (REFRESH_FOOTER_FAILED != null){
            mTextFailed = REFRESH_FOOTER_FAILED;
        } else {
            mTextFailed = context.getString(R.string.srl_footer_failed);
        }

        if (ta.hasValue(13)) {
            mTextNothing = ta.getString(13);
        } else if (REFRESH_FOOTER_NOTHING != null){
            mTextNothing = REFRESH_FOOTER_NOTHING;
        } else {
            mTextNothing = context.getString(R.string.srl_footer_nothing);
        }

        // Recycled only after every attribute read, since the array cannot be used afterward.
        ta.recycle();

        // The layout preview shows the loading text. At runtime the footer starts on the pulling
        // text with both icons hidden.
        mTitleText.setText(isInEditMode() ? mTextLoading : mTextPulling);
        arrowView.setVisibility(GONE);
        progressView.setVisibility(GONE);
    }

    /**
     * 开始动画
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // The superclass animation is skipped entirely once there is no more data.
        if (!mNoMoreData) {
            super.onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // With no more data the title keeps mTextNothing, and the method returns 0 instead of the
        // superclass's value.
        if (!mNoMoreData) {
            mTitleText.setText(success ? mTextFinish : mTextFailed);
            return super.onFinish(layout, success);
        } else {
            return 0;
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colours are forwarded only for the FixedBehind style. For every other style the call is
        // ignored.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The text changes only on a real toggle, so repeated calls with the same value have no
        // effect. The method returns true either way.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                mTitleText.setText(mTextNothing);
            } else {
                mTitleText.setText(mTextPulling);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // States not listed here, and every state while no more data is flagged, leave the current
        // title unchanged.
        if (!mNoMoreData) {
            switch (newState) {
                case None:
                case PullUpToLoad:
                    mTitleText.setText(mTextPulling);
                    break;
                case Loading:
                case LoadReleased:
                    mTitleText.setText(mTextLoading);
                    break;
                case ReleaseToLoad:
                    mTitleText.setText(mTextRelease);
                    break;
                case Refreshing:
                    mTitleText.setText(mTextRefreshing);
                    break;
            }
        }
    }
}
