/*
 * Draws a circle of radius bili*50 around the base point (x, y). onDraw traces 361 points from
 * CircleRotate into a Path and strokes it with a Paint built on the first draw. send emits the
 * same points as one remote stroke through the given TransactionManager, scaled by 1/xZoom and
 * 1/yZoom.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyCircle extends Action {
    private Float x;
    private Float y;
    private Float xZoom;
    private Float yZoom;
    /**
     * Radius factor: the radius is bili*50, which is 100 for bili = 2.
     */
    private int bili = 2;
    private Path path;
    private  Paint paint;
    private TransactionManager transactionManager=null;
    private String doodleId=null;
    private int type = 0;
    /*
     * baseX baseY 起点位置
     * color 颜色
     * size 尺寸
     * userId 用户
     * */
    public MyCircle(String doodleId, float baseX, float baseY, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int id) {
        super(baseX, baseY, color, size, userId,id);
        this.x=baseX;
        this.y=baseY;
        this.xZoom = xZoom;
        this.yZoom = yZoom;
        this.bili = bili;
        this.type=type;
        this.transactionManager=transactionManager;
        this.doodleId = doodleId;
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            // canvas 为空直接返回
            return;
        }
        // Built once, so the color and size at the first draw stay in effect.
        if (paint == null) {
            paint=new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        int rx = 0;
        int ry =0;
        // i runs from 0 to 360 inclusive; the first point uses moveTo and all 360 later points use
        // lineTo.
        for (int i= 0; i <=360; i++) {

            rx = (int)(CircleRotate.rotateX(x, i, bili * 50));
            ry = (int)(CircleRotate.rotateY(y, i, bili * 50));
            if (i == 0) {
                path.moveTo(rx, ry);

            } else if (i == 360) {
                path.lineTo(rx, ry);
            } else{
                path.lineTo(rx,ry);
            }
        }

        canvas.drawPath(path, paint);
    }

    /**
     * Left empty, so the circle stays at its base point.
     */
    @Override
    public void onMove(float mX, float mY) {

    }

    /**
     * Uses the transactionManager parameter, not the field: a start at i = 0, 359 moves and an end
     * at i = 360. Pixel values are divided by the zoom factors, so 250 with xZoom 2.5 goes out as
     * 100.
     */
    @Override
    public void send(TransactionManager transactionManager) {
        int rx = 0;
        int ry =0;
        for (int i= 0; i <=360; i++) {
            rx = (int)(CircleRotate.rotateX(x, i, bili * 50));
            ry = (int)(CircleRotate.rotateY(y, i, bili * 50));
            if (i == 0) {
                transactionManager.sendStartTransaction(doodleId,rx / xZoom, ry / yZoom, color, size,userId);

            } else if (i == 360) {
                transactionManager.sendEndTransaction(doodleId,rx / xZoom, ry / yZoom, color, size,userId);
            } else{
                transactionManager.sendMoveTransaction(doodleId,rx / xZoom, ry / yZoom, color, size,userId);
            }
        }
    }
}
