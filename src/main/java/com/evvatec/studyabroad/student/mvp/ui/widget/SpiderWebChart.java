/*
 * Draws a radar chart from lists of title/value pairs. onDraw lays out the axes from the first
 * list, draws latitudeNum nested polygons, then the spokes with their titles, then fills and
 * outlines one polygon per list. polygon, angle, x and y share one geometry, so rings, spokes,
 * labels and data shapes all use the same axis directions. setData and setLatitudeNum only store
 * their values; the chart uses them on its next draw.
 */
package com.evvatec.studyabroad.student.mvp.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.evvatec.studyabroad.student.mvp.model.entity.TitleValueEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The radar ("spider web") of a teacher's abilities: one axis per title of the first data set,
 * latitudeNum rings, and each data set drawn as a filled shape whose corners lie at value / 10
 * of the way out along the axes (scores are out of 10).
 */
public class SpiderWebChart extends View {
    private static final float MAX_VALUE = 10f;
    /**
     * Colors cycle by data set index, so the fourth set takes the first color again.
     */
    private static final int[] COLORS = {0xFF81D2A1, 0xFF5081D2, 0xFFDE1D13};

    /**
     * Each inner list is one data set; the first list also fixes the number of axes and their
     * titles.
     */
    private List<List<TitleValueEntity>> data = new ArrayList<>();
    private int latitudeNum = 4;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SpiderWebChart(Context context) {
        this(context, null);
    }

    public SpiderWebChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpiderWebChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.LTGRAY);
        webPaint.setStrokeWidth(1f);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp converted to pixels. The text size also sets the margin left around the web for
        // labels.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<List<TitleValueEntity>> data) {
        // Null becomes an empty list, which onDraw treats as nothing to draw.
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setLatitudeNum(int latitudeNum) {
        // Sets the number of rings. Zero or less draws no rings, since the ring loop starts at 1.
        this.latitudeNum = latitudeNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (data.isEmpty() || data.get(0).size() < 3) {
            return;
        }
        int count = data.get(0).size();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text heights free outside the web for labels. For example, a 400x300 view
        // with 36px text gives 150 - 72 = 78.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // Rings, then spokes.
        for (int ring = 1; ring <= latitudeNum; ring++) {
            // Ring r of n sits at r/n of the radius. With 4 rings the radii are 25%, 50%, 75% and
            // 100%.
            canvas.drawPath(polygon(cx, cy, radius * ring / latitudeNum, count, null), webPaint);
        }
        for (int i = 0; i < count; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, count), y(cy, radius, i, count), webPaint);
            float labelRadius = radius + textPaint.getTextSize();
            // Places labels one text height beyond the spoke's end. Adding a third of the text
            // size lowers the baseline, so the text sits roughly centred on that point.
            canvas.drawText(data.get(0).get(i).getTitle(), x(cx, labelRadius, i, count),
                    y(cy, labelRadius, i, count) + textPaint.getTextSize() / 3, textPaint);
        }
        for (int set = 0; set < data.size(); set++) {
            List<TitleValueEntity> values = data.get(set);
            // A set whose length differs from the first set is skipped, so values.get(i) never
            // reads past its end.
            if (values.size() != count) {
                continue;
            }
            Path area = polygon(cx, cy, radius, count, values);
            areaPaint.setStyle(Paint.Style.FILL);
            // Masking with 0x80FFFFFF sets the alpha byte to 0x80 for a translucent fill. The
            // outline then uses the full color.
            areaPaint.setColor(COLORS[set % COLORS.length] & 0x80FFFFFF);
            canvas.drawPath(area, areaPaint);
            areaPaint.setStyle(Paint.Style.STROKE);
            areaPaint.setColor(COLORS[set % COLORS.length]);
            canvas.drawPath(area, areaPaint);
        }
    }

    /** The shape through the axes at radius, or at each value's share of it when values given. */
    private Path polygon(float cx, float cy, float radius, int count, List<TitleValueEntity> values) {
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            float r = radius;
            if (values != null) {
                // Clamps values to 0..10. For example, 7.5 on radius 100 puts the corner at 75, 12
                // is drawn as 10, and -3 as 0.
                r = radius * Math.max(0f, Math.min(values.get(i).getValue(), MAX_VALUE)) / MAX_VALUE;
            }
            if (i == 0) {
                path.moveTo(x(cx, r, i, count), y(cy, r, i, count));
            } else {
                path.lineTo(x(cx, r, i, count), y(cy, r, i, count));
            }
        }
        path.close();
        return path;
    }

    /** Axis i points up for i = 0 and the others follow clockwise. */
    private static double angle(int i, int count) {
        // Starting at -pi/2 points axis 0 up, since screen y grows downward. With count 5, each
        // axis lies 72 degrees clockwise from the one before.
        return -Math.PI / 2 + 2 * Math.PI * i / count;
    }

    private static float x(float cx, float r, int i, int count) {
        return (float) (cx + r * Math.cos(angle(i, count)));
    }

    private static float y(float cy, float r, int i, int count) {
        return (float) (cy + r * Math.sin(angle(i, count)));
    }
}
