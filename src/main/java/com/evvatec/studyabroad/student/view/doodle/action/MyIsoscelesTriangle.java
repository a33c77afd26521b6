/*
 * Outlines an isosceles triangle with its apex at (x, y) and a horizontal base below it, with
 * proportions chosen by type and scaled by bili. onDraw adds apex, two base corners and apex again
 * to the path, then strokes it. send emits the same four points as one stroke through the
 * TransactionManager, dividing by xZoom and yZoom. onMove does nothing.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

//等腰三角形
public class MyIsoscelesTriangle extends Action {

    private Float x;
    private Float y;

    private Float xZoom;
    private Float yZoom;

    private int bili = 2;

    private Paint paint;
    private Path path;

    private TransactionManager transactionManager;
    private String doodleId;

    /**
     * Selects one of four base shapes, 0 to 3. Any other value leaves both base corners at the
     * apex.
     */
    private int type = 0;//形状类型
    /**
     * @param doodleId 涂鸦Id
     * @param x      中心点
     * @param y      中心点
     * @param color  画笔颜色
     * @param size   画笔大小
     * @param bili   背景视图的比例
     * @param xZoom  父View相对于它父View的x轴缩放比
     * @param yZoom  父View相对于它父View的y轴缩放比
     * @param transactionManager 涂鸦传输管理器
     * @param type   图形正反面
     * @param userId   用户Id
     */
    public MyIsoscelesTriangle(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int value) {
        super(x, y, color, size, userId, value);
        this.x = x;
        this.y = y;
        this.xZoom = xZoom;
        this.yZoom = yZoom;
        this.bili = bili;
        this.type = type;
        this.transactionManager = transactionManager;
        this.doodleId = doodleId;
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A null canvas returns before the paint is created or the path grows.
        if (canvas == null) {
            return;
        }

        // Created only on the first draw, so it keeps the color and size current at that moment.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);    //结合处为圆弧
            paint.setStrokeCap(Paint.Cap.ROUND);      //设置线冒样式
        }

        // Both base corners start at the apex, so an unmatched type draws a path that never leaves
        // (x, y).
        float x1=x,y1=y,x2=x,y2=y;
        if(type == 0){//正三角形
            // With bili = 2, type 0 puts the base corners at (x - 120, y + 100) and (x + 120, y +
            // 100), giving a base 240 wide and 100 below the apex.
            x1 = x - 60 * bili;
            y1 = y + 50 * bili;

            x2 = x + 60 * bili;
            y2 = y + 50 * bili;
        }else if(type == 1){//正三角形反面
            x1 = x - 50 * bili;
            y1 = y + 60 * bili;

            x2 = x + 50 * bili;
            y2 = y + 60 * bili;
        }else if(type == 2){//长等腰三角形
            // Type 2 is narrower and taller: with bili = 2 the base is 120 wide and 140 below the
            // apex.
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;

            x2 = x + 30 * bili;
            y2 = y + 70 * bili;
        }else if(type == 3){//长等腰三角形反面
            x1 = x - 40 * bili;
            y1 = y + 70 * bili;

            x2 = x + 40 * bili;
            y2 = y + 70 * bili;
        }
        path.moveTo(x, y);
        path.lineTo(x1,y1);
        path.lineTo(x2,y2);
        // Returning to the apex closes the outline explicitly rather than relying on close().
        path.lineTo(x, y);
        canvas.drawPath(path, paint);
    }

    @Override
    public void send(TransactionManager transactionManager) {
        // Repeats onDraw's corner selection so the sent triangle matches the drawn one; the two
        // chains must be changed together.
        float x1=x,y1=y,x2=x,y2=y;
        if(type == 0){//正三角形
            x1 = x - 60 * bili;
            y1 = y + 50 * bili;

            x2 = x + 60 * bili;
            y2 = y + 50 * bili;
        }else if(type == 1){//正三角形反面
            x1 = x - 50 * bili;
            y1 = y + 60 * bili;

            x2 = x + 50 * bili;
            y2 = y + 60 * bili;
        }else if(type == 2){//长等腰三角形
            x1 = x - 30 * bili;
            y1 = y + 70 * bili;

            x2 = x + 30 * bili;
            y2 = y + 70 * bili;
        }else if(type == 3){//长等腰三角形反面
            x1 = x - 40 * bili;
            y1 = y + 70 * bili;

            x2 = x + 40 * bili;
            y2 = y + 70 * bili;
        }

        // The stroke is start at the apex, moves to each base corner, and end back at the apex,
        // four transactions in all.
        transactionManager.sendStartTransaction(doodleId, x / xZoom, y / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x1 / xZoom, y1 / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x2 / xZoom, y2 / yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, x / xZoom, y / yZoom, color, size, userId);
    }

    @Override
    public void onMove(float x, float y) {

    }

}
