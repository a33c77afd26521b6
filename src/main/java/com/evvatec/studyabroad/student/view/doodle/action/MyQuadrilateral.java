/*
 * Draws and transmits one fixed-size, closed four-sided outline anchored at the construction point
 * (x, y). The constructor stores the position, the scale factor bili, the zoom factors and a shape
 * type. onDraw strokes the outline onto a canvas, and send reports the same four corners to the
 * TransactionManager as one stroke. Both methods derive the three other corners from the same
 * type-based table, so the drawn and sent shapes match only while the two tables are kept
 * identical. onMove does nothing, so the shape stays where it was created.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyQuadrilateral extends Action {
    private Float x;
    private Float y;
    /**
     * Divisors that send applies to canvas coordinates before passing them to TransactionManager;
     * a zero value gives infinite or NaN floats.
     */
    private Float xZoom;
    private Float yZoom;
    private Paint paint;
    private Path path;
    /**
     * Multiplier for every corner offset except the fixed 10-pixel raise in type 2; with the
     * default 2, an offset of 100 becomes 200.
     */
    private int bili = 2;
    /**
     * Picks the corner table in onDraw and send; values outside 0 to 7 keep the initial defaults.
     */
    private int type = 0;
    private TransactionManager transactionManager;
    private String doodleId;

    public MyQuadrilateral(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int tool) {
        //userId是谁画的，tool 画的什么东西
        super(x, y, color, size, userId, tool);
        this.x = x;
        this.y = y;
        this.xZoom = xZoom;
        this.yZoom = yZoom;
        this.bili = bili;
        this.type = type;
        this.transactionManager = transactionManager;
        this.doodleId = doodleId;
        // Created once here and reused by every onDraw call.
        path = new Path();
    }

    /**
     * Ignored, because the corners depend only on values fixed in the constructor.
     */
    @Override
    public void onMove(float x, float y) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The paint is built on the first draw, so color and size are read only then; it is never
        // rebuilt afterwards.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);//抗锯齿
            paint.setDither(true);//防抖动
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);//设置填充式样为描边
            paint.setStrokeJoin(Paint.Join.ROUND);//设置笔刷转弯处的连接风格
            paint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷的图形样式
        }

        // Corners run from (x, y) to (x1, y1), (x2, y2), (x3, y3) and back; y grows downward on a
        // canvas, so positive y offsets lie below the anchor.
        float x1 = x, y1 = x, x2 = x, y2 = y, x3 = x, y3 = y;

        if (type == 0) {
            x1 = x;
            // With bili 2 and anchor (10, 20), type 0 gives (10, 220), (210, 220) and (130, 20): a
            // top 120 wide over a base 200 wide.
            y1 = y + 100 * bili;
            x2 = x + 100 * bili;
            y2 = y + 100 * bili;
            x3 = x + 60 * bili;
            y3 = y;
        } else if (type == 1) {//等腰梯形
            // With bili 2 and anchor (10, 20): (-50, 160), (130, 160) and (70, 20); the top spans
            // 10 to 70 and the base -50 to 130, both centred on x = 40.
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x + 60 * bili;
            y2 = y + 70 * bili;
            x3 = x + 30 * bili;
            y3 = y;
        } else if (type == 2) {
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x + 60 * bili;
            y2 = y + 70 * bili;
            x3 = x + 30 * bili;
            // Unlike every other offset, this 10-pixel raise of the fourth corner is not
            // multiplied by bili.
            y3 = y - 10;
        } else if (type == 3) {
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x + 60 * bili;
            y2 = y + 70 * bili;
            x3 = x + 90 * bili;
            y3 = y;
        } else if (type == 4) {
            x1 = x - 30 * bili;
            y1 = y + 35 * bili;
            x2 = x + 60 * bili;
            y2 = y + 35 * bili;
            x3 = x + 90 * bili;
            y3 = y;
        } else if (type == 5) {
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            // Rhombus with its top at the anchor; the vertical diagonal is 140*bili and the
            // horizontal one 60*bili.
            x2 = x;
            y2 = y + 140 * bili;
            x3 = x + 30 * bili;
            y3 = y + 70 * bili;
        } else if (type == 6) {
            x1 = x;
            y1 = y + 50 * bili;
            x2 = x + 100 * bili;
            y2 = y + 50 * bili;
            x3 = x + 100 * bili;
            y3 = y;
        } else if (type == 7) {//正方形
            // With bili 2 this is a 200 by 200 square hanging below and right of the anchor.
            x1 = x;
            y1 = y + 100 * bili;
            x2 = x + 100 * bili;
            y2 = y + 100 * bili;
            x3 = x + 100 * bili;
            y3 = y;
        }
        path.moveTo(x, y);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x, y);
        canvas.drawPath(path, paint);
        // Also marks the anchor; the round cap makes this a dot as wide as the stroke.
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void send(TransactionManager transactionManager) {
        // Repeats the corner table from onDraw; a change to one table must be made in the other
        // too.
        float x1 = x, y1 = x, x2 = x, y2 = y, x3 = x, y3 = y;

        if (type == 0) {
            x1 = x;
            y1 = y + 100 * bili;
            x2 = x + 100 * bili;
            y2 = y + 100 * bili;
            x3 = x + 60 * bili;
            y3 = y;
        } else if (type == 1) {//等腰梯形
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x + 60 * bili;
            y2 = y + 70 * bili;
            x3 = x + 30 * bili;
            y3 = y;
        } else if (type == 2) {
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x + 60 * bili;
            y2 = y + 70 * bili;
            x3 = x + 30 * bili;
            y3 = y - 10;
        } else if (type == 3) {
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x + 60 * bili;
            y2 = y + 70 * bili;
            x3 = x + 90 * bili;
            y3 = y;
        } else if (type == 4) {
            x1 = x - 30 * bili;
            y1 = y + 35 * bili;
            x2 = x + 60 * bili;
            y2 = y + 35 * bili;
            x3 = x + 90 * bili;
            y3 = y;
        } else if (type == 5) {
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;
            x2 = x;
            y2 = y + 140 * bili;
            x3 = x + 30 * bili;
            y3 = y + 70 * bili;
        } else if (type == 6) {
            x1 = x;
            y1 = y + 50 * bili;
            x2 = x + 100 * bili;
            y2 = y + 50 * bili;
            x3 = x + 100 * bili;
            y3 = y;
        } else if (type == 7) {//正方形
            x1 = x;
            y1 = y + 100 * bili;
            x2 = x + 100 * bili;
            y2 = y + 100 * bili;
            x3 = x + 100 * bili;
            y3 = y;
        }

        // Each coordinate is divided by its zoom factor, so anchor (200, 100) with zoom 2 is sent
        // as (100, 50). One start, three moves and an end back at the anchor form one closed
        // stroke.
        transactionManager.sendStartTransaction(doodleId, x / xZoom, y / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x1 / xZoom, y1 / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x2 / xZoom, y2 / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x3 / xZoom, y3 / yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, x / xZoom, y / yZoom, color, size, userId);
    }
}
