// Stands in for SmartRefreshLayout's ArrowDrawable (library not served): a downward arrow in one colour.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public ArrowDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xff666666);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float w = b.width(), h = b.height();
        mPaint.setStrokeWidth(Math.max(1f, Math.min(w, h) / 10f));
        float cx = b.left + w / 2f;
        mPath.reset();
        mPath.moveTo(cx, b.top + h * 0.1f);
        mPath.lineTo(cx, b.top + h * 0.9f);
        mPath.moveTo(b.left + w * 0.2f, b.top + h * 0.6f);
        mPath.lineTo(cx, b.top + h * 0.9f);
        mPath.lineTo(b.left + w * 0.8f, b.top + h * 0.6f);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
