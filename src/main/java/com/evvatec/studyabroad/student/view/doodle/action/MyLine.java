/*
 * Draws one straight segment of fixed length starting at (x, y), turned by a fixed 60-degree
 * argument, with its length scaled by bili. onDraw adds the segment to the path and strokes it.
 * send emits its two endpoints as a start, move, end stroke with coordinates divided by xZoom and
 * yZoom. onMove does nothing.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

//高亮工具（划）线
public class MyLine extends Action {

    /**
     * Boxed Float, read with intValue, which truncates any fractional part when the endpoints are
     * formed.
     */
    private Float x;
    private Float y;

    private Float xZoom;
    private Float yZoom;

    /**
     * Sets the segment length: 100 * bili, so 200 with the default value of 2.
     */
    private int bili = 2;

    private Paint paint;
    private Path path;

    private TransactionManager transactionManager;
    private String doodleId;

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
    public MyLine(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int value) {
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
        // A null canvas returns before the paint or path is touched.
        if (canvas == null) {
            return;
        }

        // Built once on the first draw, so it keeps the color and size from that time.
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

        //高亮 线
        int x1 = x.intValue();
        int y1 = y.intValue();
        int x2 = x.intValue();
        // Before rotation the segment is vertical, from (x, y) down to y + 100 * bili. For bili =
        // 2 that is 200 below the start.
        int y2 = (int) (y + 100 * bili);
        int rotate = 60;

        // Both endpoints go through RotatePoint with angle 60 around (x, y), so the send version
        // reproduces the same angle.
        int n1 = (int) RotatePoint.rotateX(x1, y1, x, y, rotate);
        int n2 = (int) RotatePoint.rotateY(x1, y1, x, y, rotate);
        int m1 = (int) RotatePoint.rotateX(x2, y2, x, y, rotate);
        int m2 = (int) RotatePoint.rotateY(x2, y2, x, y, rotate);

        path.moveTo(n1,n2);
        path.lineTo(m1,m2);

        canvas.drawPath(path, paint);
    }

    @Override
    public void send(TransactionManager transactionManager) {
        //高亮 线
        int x1 = x.intValue();
        int y1 = y.intValue();
        int x2 = x.intValue();
        int y2 = (int) (y + 100 * bili);
        int rotate = 60;

        int n1 = (int) RotatePoint.rotateX(x1, y1, x, y, rotate);
        int n2 = (int) RotatePoint.rotateY(x1, y1, x, y, rotate);
        int m1 = (int) RotatePoint.rotateX(x2, y2, x, y, rotate);
        int m2 = (int) RotatePoint.rotateY(x2, y2, x, y, rotate);

        // The end transaction repeats the moved-to point, so the receiver gets one two-point
        // stroke.
        transactionManager.sendStartTransaction(doodleId, n1 / xZoom, n2 / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, m1 / xZoom, m2 / yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, m1 / xZoom, m2 / yZoom, color, size, userId);
    }

    /**
     * No-op: the segment stays where the constructor placed it.
     */
    @Override
    public void onMove(float x, float y) {

    }

}
