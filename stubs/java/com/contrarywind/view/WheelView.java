// Stand-in for the wheel library's WheelView (not served by any registry): a vertical wheel of
// texts that scrolls by drag, fling or tap, snaps to an item and reports the item it rests on.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic;
    private int currentItem;
    private String label = "";
    private float lineSpacingMultiplier = 2.0f;
    private int textColorCenter = Color.BLACK;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    /** Scroll position in pixels: item i sits at the centre when scroll == i * itemHeight(). */
    private float scroll;
    private float lastY;
    private float downY;
    private boolean dragged;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library's WheelView, which takes its text colours, divider colour, text size
        // and line spacing from styled XML attributes, this stub passes attrs only to the View
        // constructor and reads none of them.
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        stopAnimation();
        currentItem = clamp(currentItem);
        scroll = currentItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        stopAnimation();
        this.currentItem = currentItem;
        scroll = currentItem * itemHeight();
        invalidate();
    }

    /** The item at the centre: the one the wheel rests on, or the nearest while it moves. */
    public int getCurrentItem() {
        if (animator != null || dragged) {
            return normalize(Math.round(scroll / itemHeight()));
        }
        return clamp(currentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        scroll = getCurrentItem() * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            scroll = getCurrentItem() * itemHeight();
            requestLayout();
            invalidate();
        }
    }

    /** Text drawn after every item, for example a unit. */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * Math.max(1.2f, lineSpacingMultiplier);
    }

    private int clamp(int index) {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? normalize(index) : Math.max(0, Math.min(n - 1, index));
    }

    private int normalize(int index) {
        int n = count();
        if (n == 0) return 0;
        return cyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        return (item == null ? "" : item.toString()) + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (int i = 0; i < count(); i++) {
            widest = Math.max(widest, textPaint.measureText(textAt(i)));
        }
        int w = (int) (widest + 2 * textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int h = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        dividerPaint.setColor(dividerColor);
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, dividerPaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, dividerPaint);
        int n = count();
        if (n == 0) return;
        float position = scroll / h;
        int first = (int) Math.floor(position) - (int) Math.ceil(centerY / h) - 1;
        int last = (int) Math.ceil(position) + (int) Math.ceil(centerY / h) + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = first; i <= last; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float distance = i - position;
            float y = centerY + distance * h;
            boolean centre = Math.abs(distance) < 0.5f;
            textPaint.setColor(centre ? textColorCenter : textColorOut);
            canvas.drawText(textAt(normalize(i)), centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                dragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragged && Math.abs(event.getY() - downY) > touchSlop) dragged = true;
                if (dragged) {
                    scroll -= event.getY() - lastY;
                    if (!cyclic) {
                        float max = (count() - 1) * itemHeight();
                        scroll = Math.max(-itemHeight(), Math.min(max + itemHeight(), scroll));
                    }
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float fling = -velocityTracker.getYVelocity() * 0.2f;
                    target = Math.round((scroll + fling) / itemHeight());
                } else {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                    target = Math.round(scroll / itemHeight()) + rows;
                    if (rows == 0) performClick();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                if (!cyclic) target = Math.max(0, Math.min(count() - 1, target));
                settleAt(target);
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settleAt(final int target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(scroll, target * itemHeight());
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scroll = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                animator = null;
                dragged = false;
                int previous = clamp(currentItem);
                currentItem = normalize(target);
                scroll = currentItem * itemHeight();
                invalidate();
                if (onItemSelectedListener != null && currentItem != previous) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            ValueAnimator a = animator;
            animator = null;
            a.cancel();
            currentItem = normalize(Math.round(scroll / itemHeight()));
        }
        dragged = false;
    }
}
