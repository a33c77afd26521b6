// Stands in for SmartRefreshLayout's InternalClassics (library not served): the base of the classic
// header and footer, a title with an arrow and a progress icon beside it, in two colours.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.SmartUtil;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends InternalAbstract {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected ArrowDrawable mArrowDrawable;
    protected ProgressDrawable mProgressDrawable;
    /** How long (ms) the finished text stays, as returned by onFinish. */
    protected int mFinishDuration = 500;
    /** Colours given to this view itself win over the layout's primary colours. */
    protected boolean mSetPrimaryColor;
    protected boolean mSetAccentColor;

    protected InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the title, centred, with the arrow and the progress icon to its left; returns the
     * centred column so that a subclass can add a line under the title.
     */
    protected LinearLayout addClassicViews() {
        Context context = getContext();
        LinearLayout center = new LinearLayout(context);
        center.setId(View.generateViewId());
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setTextSize(16);
        center.addView(mTitleText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutParams lpCenter = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpCenter.addRule(CENTER_IN_PARENT);
        addView(center, lpCenter);

        mArrowDrawable = new ArrowDrawable();
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        mProgressDrawable = new ProgressDrawable();
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        for (ImageView icon : new ImageView[]{mArrowView, mProgressView}) {
            LayoutParams lp = new LayoutParams(SmartUtil.dp2px(20), SmartUtil.dp2px(20));
            lp.addRule(CENTER_VERTICAL);
            lp.addRule(LEFT_OF, center.getId());
            lp.rightMargin = SmartUtil.dp2px(20);
            icon.setVisibility(GONE);
            addView(icon, lp);
        }
        setMinimumHeight(SmartUtil.dp2px(60));
        return center;
    }

    protected T self() {
        return (T) this;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        } else {
            RotateAnimation turn = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            turn.setDuration(1000);
            turn.setRepeatCount(Animation.INFINITE);
            turn.setInterpolator(new LinearInterpolator());
            mProgressView.startAnimation(turn);
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        mProgressView.clearAnimation();
        mProgressView.setVisibility(GONE);
        return mFinishDuration;
    }

    /** Shows the arrow while pulling, pointing the way to pull, and turns it once release will act. */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        boolean footer = this instanceof RefreshFooter;
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToRefresh:
                mArrowView.setVisibility(footer ? GONE : VISIBLE);
                mArrowView.setRotation(newState == RefreshState.ReleaseToRefresh ? 180 : 0);
                break;
            case PullUpToLoad:
            case ReleaseToLoad:
                mArrowView.setVisibility(footer ? VISIBLE : GONE);
                mArrowView.setRotation(newState == RefreshState.PullUpToLoad ? 180 : 0);
                break;
            default:
                mArrowView.setVisibility(GONE);
                break;
        }
    }

    /** Background colour first, then foreground colour; each only where this view was given none. */
    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0 && !mSetPrimaryColor) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1 && !mSetAccentColor) {
            applyAccentColor(colors[1]);
        }
    }

    public T setPrimaryColor(@ColorInt int primaryColor) {
        mSetPrimaryColor = true;
        setBackgroundColor(primaryColor);
        return self();
    }

    public T setAccentColor(@ColorInt int accentColor) {
        mSetAccentColor = true;
        applyAccentColor(accentColor);
        return self();
    }

    public T setPrimaryColorId(@ColorRes int colorId) {
        return setPrimaryColor(ContextCompat.getColor(getContext(), colorId));
    }

    public T setAccentColorId(@ColorRes int colorId) {
        return setAccentColor(ContextCompat.getColor(getContext(), colorId));
    }

    protected void applyAccentColor(@ColorInt int color) {
        mTitleText.setTextColor(color);
        if (mArrowDrawable != null) {
            mArrowDrawable.setColor(color);
        }
        if (mProgressDrawable != null) {
            mProgressDrawable.setColor(color);
        }
    }

    /** Replaces the progress icon with an image, which turns while loading. */
    public T setProgressResource(@DrawableRes int resId) {
        mProgressDrawable = null;
        mProgressView.setImageResource(resId);
        return self();
    }

    /** Size (dp) of the arrow and the progress icon. */
    public T setDrawableSize(float dp) {
        resize(mArrowView, dp);
        resize(mProgressView, dp);
        return self();
    }

    /** Size (dp) of the progress icon. */
    public T setDrawableProgressSize(float dp) {
        resize(mProgressView, dp);
        return self();
    }

    /** Size (sp) of the title. */
    public T setTextSizeTitle(float sp) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return self();
    }

    private static void resize(View view, float dp) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = lp.height = SmartUtil.dp2px(dp);
        view.setLayoutParams(lp);
    }
}
