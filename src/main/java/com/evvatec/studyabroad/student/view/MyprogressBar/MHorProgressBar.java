/*
 * Horizontal bar that fills its background drawable and then draws a solid rectangle from the left
 * edge. The rectangle's width is the ratio of current progress to maximum progress. Setters store
 * values and call invalidate. When touch is enabled, down, move and up events set the value from
 * the finger's x position through the same clamping setter.
 */
package com.evvatec.studyabroad.student.view.MyprogressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evvatec.studyabroad.student.R;

/**
 * 水平进度条：背景铺满，前景按 当前值/最大值 从左画起；可触摸时手指所在处即为当前值
 */
public class MHorProgressBar extends View {

    /**
     * The defaults give a range of 0..100, starting empty.
     */
    private float maxProgress = 100;
    private float durProgress = 0;
    private Drawable bgDrawable;
    private boolean canTouch = true;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MHorProgressBar(Context context) {
        this(context, null);
    }

    public MHorProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.color_36C493));
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    public void setBgDrawable(Drawable bgDrawable) {
        this.bgDrawable = bgDrawable;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** 超出 0..最大值 的取边界 */
    public void setDurProgress(float durProgress) {
        // Clamps the value. With max 100, 150 becomes 100 and -5 becomes 0.
        this.durProgress = Math.max(0, Math.min(maxProgress, durProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgDrawable != null) {
            // Bounds are reset on every draw, so the background follows size changes.
            bgDrawable.setBounds(0, 0, getWidth(), getHeight());
            bgDrawable.draw(canvas);
        }
        // Skips the fill for a zero or negative max, which avoids dividing by zero.
        if (maxProgress > 0) {
            // Fill width example: width 200 and progress 30 of 100 give 60px.
            canvas.drawRect(0, 0, getWidth() * durProgress / maxProgress, getHeight(), progressPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width would make the ratio below divide by zero.
        if (!canTouch || getWidth() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Finger x maps linearly to progress. On a 200px bar with max 100, x 50 gives 25,
                // and x past either edge is clamped by setDurProgress.
                setDurProgress(event.getX() / getWidth() * maxProgress);
                // Consuming the down event keeps the move and up events coming to this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
