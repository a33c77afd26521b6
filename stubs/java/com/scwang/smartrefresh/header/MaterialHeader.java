// Stands in for SmartRefreshLayout's MaterialHeader (library not served): a turning circle shown while
// pulling down and refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class MaterialHeader extends InternalAbstract implements RefreshHeader {

    protected final ProgressDrawable mProgress = new ProgressDrawable();
    protected final ImageView mCircle;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    /**
     * This stub centres a fixed circle in the header and only shows or hides it as the state
     * changes. The library's circle drops down with the pull as the user drags.
     */
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mProgress.setColor(0xff0099cc);
        mCircle = new ImageView(context);
        mCircle.setImageDrawable(mProgress);
        LayoutParams lp = new LayoutParams(SmartUtil.dp2px(32), SmartUtil.dp2px(32));
        lp.addRule(CENTER_IN_PARENT);
        mCircle.setVisibility(GONE);
        addView(mCircle, lp);
        setMinimumHeight(SmartUtil.dp2px(60));
    }

    /** The circle takes the foreground colour (the second), or the only one given. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setColor(colors[colors.length > 1 ? 1 : 0]);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case Refreshing:
                mCircle.setVisibility(VISIBLE);
                break;
            case None:
                mCircle.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mProgress.stop();
        return 0;
    }
}
