/*
 * A view that draws the pointer: a white circle with a red circle on top, both centred on the
 * public coordinates, which callers set before the view redraws.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 老师的指示点：在(currentX, currentY)画一个红点，外加一圈白边
 */
public class MyPlane extends View {

    public float currentX;
    public float currentY;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public MyPlane(Context context) {
        super(context);
        // The radius is 8dp and the white ring is a quarter wider, so at density 2 the circles
        // have radii of 16 and 20 px.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(currentX, currentY, radius + radius / 4, paint);
        paint.setColor(Color.parseColor("#E53935"));
        canvas.drawCircle(currentX, currentY, radius, paint);
    }
}
