// Stands in for RWidgetHelper's RBaseHelper (com.ruffian.library, not served): draws a widget's
// background from a fill colour, a border colour, a corner radius and a shadow, made again on each
// change.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.util.TypedValue;
import android.view.View;

public class RBaseHelper {

    private final View mView;
    private float mCornerRadius;
    private int mBackgroundColorNormal;
    private int mBorderColorNormal;
    private boolean mHasBorder;

    public RBaseHelper(View view) {
        mView = view;
        if (view.getBackground() instanceof ColorDrawable) {
            mBackgroundColorNormal = ((ColorDrawable) view.getBackground()).getColor();
        }
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    /** Corner radius in pixels. */
    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        updateBackground();
    }

    public int getBackgroundColorNormal() {
        return mBackgroundColorNormal;
    }

    public void setBackgroundColorNormal(@ColorInt int color) {
        mBackgroundColorNormal = color;
        updateBackground();
    }

    /** A one-dp border in this colour. */
    public void setBorderColorNormal(@ColorInt int color) {
        mBorderColorNormal = color;
        mHasBorder = true;
        updateBackground();
    }

    /** Shadow size in pixels: the widget is raised that far, its shadow following the rounded shape. */
    public void setShadowRadius(int shadowRadius) {
        mView.setElevation(shadowRadius);
    }

    public void setShadowColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 28) {
            mView.setOutlineAmbientShadowColor(color);
            mView.setOutlineSpotShadowColor(color);
        }
    }

    private void updateBackground() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(mBackgroundColorNormal);
        background.setCornerRadius(mCornerRadius);
        if (mHasBorder) {
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    mView.getResources().getDisplayMetrics());
            background.setStroke(width, mBorderColorNormal);
        }
        mView.setBackground(background);
    }
}
