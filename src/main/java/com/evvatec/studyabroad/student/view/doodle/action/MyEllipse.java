/*
 * Outlines an axis-aligned ellipse centred at (x, y) whose two diameters depend on type and are
 * scaled by bili. onDraw samples 361 points into the path and strokes it. send emits the same
 * points as a single start, moves, end stroke, with coordinates divided by xZoom and yZoom. onMove
 * does nothing.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

//椭圆
public class MyEllipse extends Action {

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
     * Selects orientation: 1 swaps the diameters, and any other value uses the same sizes as 0.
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
    public MyEllipse(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type , String userId, int value) {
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
        // A null canvas returns early, before the paint is built or points are appended.
        if (canvas == null) {
            return;
        }

        // Built once on the first draw, so later color or size changes are not applied to this
        // paint.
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

        //绘制椭圆
        float r = 60 * bili;
        float r1 = 120 * bili;
        if(type == 0){
            r = 60 * bili;
            r1 = 120 * bili;
        }else if(type == 1){
            r = 120 * bili;
            r1 = 60 * bili;
        }
        // Steps 0 to 360 inclusive give 361 points; the final one repeats the start angle, so the
        // outline closes.
        for (int i = 0; i <= 360; i++) {
            int x0 = (int) CircleRotate.rotateX(x, i, r/2);
            int y0 = (int) CircleRotate.rotateY(y, i, r1/2);

            if (i == 0) {
                path.moveTo(x0, y0);
            } else if (i == 360) {
                path.lineTo(x0, y0);
            } else {
                path.lineTo(x0, y0);
            }
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void send(TransactionManager transactionManager) {
        //绘制椭圆
        float r = 60 * bili;
        float r1 = 120 * bili;
        if(type == 0){
            r = 60 * bili;
            r1 = 120 * bili;
        }else if(type == 1){
            r = 120 * bili;
            r1 = 60 * bili;
        }
        for (int i = 0; i <= 360; i++) {
            int x0 = (int) CircleRotate.rotateX(x, i, r/2);
            int y0 = (int) CircleRotate.rotateY(y, i, r1/2);

            if (i == 0) {
                // Step 0 starts the stroke, step 360 ends it, and every step in between is a move,
                // giving one continuous stroke.
                transactionManager.sendStartTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
            } else if (i == 360) {
                transactionManager.sendEndTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
            } else {
                transactionManager.sendMoveTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
            }
        }
    }

    @Override
    public void onMove(float x, float y) {

    }
}
