// Stand-in for the calendar library's CalendarView (not served by any registry): a month grid
// (Sunday first, six weeks) that starts at the present month, pages to the next or previous month
// on a horizontal swipe, draws the days given to setSchemeDate as filled circles in their colour,
// and reports a tapped day (a day of the next or previous month also turns the page).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the shown year and month and works out each of the 42 cells from them through dayAt. A
 * swipe wider than a sixth of the width turns the page through turnPage. A tap within the touch
 * slop selects that cell's day, copies its mark onto it and moves to its month. Unlike the
 * library, where CalendarView is a layout holding paged month views with a settable date range,
 * this is one plain view.
 */
public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        /**
         * Never called here; the library calls it when a day outside its minimum and maximum range
         * is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        /** month counts from 1 */
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private OnCalendarSelectListener onCalendarSelectListener;
    private OnYearChangeListener onYearChangeListener;
    private OnMonthChangeListener onMonthChangeListener;
    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today = new Calendar();
    private Calendar selected;
    /** The month shown, month from 1. */
    private int year, month;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        year = today.getYear();
        month = today.getMonth();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        onCalendarSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        onYearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** Replaces the marked days; the keys are the toString() of the marked days. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        invalidate();
    }

    /** The day in a cell of the grid: row 0..5, column 0..6 (Sunday first). */
    private Calendar dayAt(int row, int column) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        Calendar day = new Calendar();
        day.setYear(c.get(java.util.Calendar.YEAR));
        day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return day;
    }

    private void showMonth(int newYear, int newMonth) {
        int oldYear = year;
        year = newYear;
        month = newMonth;
        invalidate();
        if (year != oldYear && onYearChangeListener != null) onYearChangeListener.onYearChange(year);
        if (onMonthChangeListener != null) onMonthChangeListener.onMonthChange(year, month);
    }

    private void turnPage(int by) {
        int index = year * 12 + month - 1 + by;
        showMonth(index / 12, index % 12 + 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = (int) (textPaint.getTextSize() * 21);
        setMeasuredDimension(width, resolveSize(width, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 7f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        float radius = Math.min(cellW, cellH) * 0.4f;
        textPaint.setColor(0xFF9B9B9B);
        for (int c = 0; c < 7; c++) {
            canvas.drawText(WEEK[c], cellW * (c + 0.5f), cellH * 0.5f + baseline, textPaint);
        }
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                Calendar day = dayAt(r, c);
                float cx = cellW * (c + 0.5f), cy = cellH * (r + 1.5f);
                Calendar mark = schemes.get(day.toString());
                if (mark != null) {
                    circlePaint.setStyle(Paint.Style.FILL);
                    circlePaint.setColor(mark.getSchemeColor());
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
                if (day.equals(selected)) {
                    circlePaint.setStyle(Paint.Style.STROKE);
                    circlePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
                    circlePaint.setColor(0xFF36C493);
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                }
                boolean inMonth = day.getMonth() == month;
                textPaint.setColor(!inMonth ? 0xFFCCCCCC : day.equals(today) ? 0xFF36C493 : Color.BLACK);
                canvas.drawText(String.valueOf(day.getDay()), cx, cy + baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > getWidth() / 6f && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    turnPage(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    int row = (int) (event.getY() / (getHeight() / 7f)) - 1;
                    int column = (int) (event.getX() / (getWidth() / 7f));
                    if (row >= 0 && row < 6 && column >= 0 && column < 7) {
                        performClick();
                        select(dayAt(row, column));
                    }
                }
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void select(Calendar day) {
        Calendar mark = schemes.get(day.toString());
        if (mark != null) {
            day.setScheme(mark.getScheme());
            day.setSchemeColor(mark.getSchemeColor());
        }
        selected = day;
        if (day.getMonth() != month || day.getYear() != year) showMonth(day.getYear(), day.getMonth());
        invalidate();
        if (onCalendarSelectListener != null) onCalendarSelectListener.onCalendarSelect(day, true);
    }
}
