/*
 * Pull-to-refresh header built from its own layout rather than views made by the base class. The
 * constructor inflates the layout into this view and hands the title, arrow and progress views to
 * the fields inherited through MyInternalClassics. It then colours both drawables and loads the
 * five status strings. After that, onStateChanged and onFinish only swap the title text for each
 * refresh state, and both still call the inherited versions for everything else.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evvatec.studyabroad.student.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

/**
 * 下拉刷新头，和加载更多（MyFooterView）用同一个布局
 */
public class MyHeaderView extends MyInternalClassics<MyHeaderView> implements RefreshHeader {

    protected String mTextPulling;
    protected String mTextRelease;
    protected String mTextRefreshing;
    protected String mTextFinish;
    protected String mTextFailed;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The lookups below find views only once this inflate has attached them. An id missing
        // from the layout leaves its field null, and the setImageDrawable calls then fail.
        View.inflate(context, R.layout.miyuan_refresh_head, this);
        mArrowView = findViewById(R.id.srl_classics_arrow);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);

        mArrowDrawable = new ArrowDrawable();
        // Both drawables get the same grey, so the arrow and the spinner match.
        mArrowDrawable.setColor(0xff666666);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressDrawable.setColor(0xff666666);
        mProgressView.setImageDrawable(mProgressDrawable);

        mTextPulling = context.getString(R.string.srl_header_pulling);
        mTextRelease = context.getString(R.string.srl_header_release);
        mTextRefreshing = context.getString(R.string.srl_header_refreshing);
        mTextFinish = context.getString(R.string.srl_header_finish);
        mTextFailed = context.getString(R.string.srl_header_failed);

        // Starts with the pulling text and with both the arrow and the spinner hidden.
        mTitleText.setText(mTextPulling);
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(GONE);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Text is set before delegating, and the base's return value goes back to the refresh
        // layout unchanged.
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        switch (newState) {
            // None and PullDownToRefresh share the pulling text, so the title resets when the
            // header returns to rest.
            case None:
            case PullDownToRefresh:
                mTitleText.setText(mTextPulling);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(mTextRelease);
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                break;
            // Other states leave the title as it is, so the finish or failure text set by onFinish
            // stays visible.
            default:
                break;
        }
    }
}
