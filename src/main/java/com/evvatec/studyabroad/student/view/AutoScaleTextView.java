/*
 * Keeps a single-line text view's text inside its measured width by shrinking the font. Each
 * measure pass with a bounded width reruns the fit starting from the layout's size, so the size
 * can grow back when the text gets shorter. The fit tries sizes on a separate Paint copied from
 * the view's own, so nothing drawn changes until the final size is set.
 */
package com.evvatec.studyabroad.student.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 单行显示的TextView：文字放不下时缩小字号，直到放下或到最小字号（8sp）
 */
public class AutoScaleTextView extends AppCompatTextView {

    /** 布局里给的字号，文字变短时回到这个字号 */
    private float preferredTextSize;
    private float minTextSize;
    private final Paint testPaint = new Paint();

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getTextSize() is in pixels and already reflects the style and attributes applied by
        // super, so every fit starts from this size.
        preferredTextSize = getTextSize();
        // 8sp converted to pixels with the current density and font scale; at density 2 and scale
        // 1 this is 16px.
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, getResources().getDisplayMetrics());
        setSingleLine(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With UNSPECIFIED the size carries no limit, so no fitting is done.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            refitText(getText().toString(), MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 从布局字号开始，每次减1px，直到文字宽度不超过可用宽度
     */
    private void refitText(String text, int width) {
        // Compound padding counts drawables beside the text as well as padding, so this is the
        // width left for the text itself.
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        testPaint.set(getPaint());
        float size = preferredTextSize;
        testPaint.setTextSize(size);
        // Steps of 1px, so a 48px start with a 16px minimum takes at most 32 steps; the loop stops
        // at the minimum even if the text is still too wide.
        while (size > minTextSize && testPaint.measureText(text) > available) {
            size = Math.max(minTextSize, size - 1);
            testPaint.setTextSize(size);
        }
        // setTextSize asks for a new layout, so it is only called when the fitted size differs.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
