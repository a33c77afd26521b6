/*
 * Draws a fixed set of right-angle axes anchored at (x, y): a vertical and a horizontal arrowed
 * ruler, a small closed loop near the corner, and text from ShowText, with every offset scaled by
 * bili. onDraw appends all of these to the shared path and strokes it once. send computes the same
 * points but emits each piece as its own start/move/end stroke through the TransactionManager,
 * dividing coordinates by xZoom and yZoom. Both entry points rely on the same constructor-set
 * fields, and onMove does nothing, so the figure stays where it was built.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

//画直角坐标系
public class MyCoordinate extends Action {

    /**
     * Kept as boxed Float because drawRuler takes Float and calls intValue, which truncates toward
     * zero; the constructor always sets them from primitives, so they are never null.
     */
    private Float x;
    private Float y;

    /**
     * Divisors used only when sending, so local view coordinates become coordinates relative to
     * the parent's scale.
     */
    private Float xZoom;
    private Float yZoom;

    /**
     * Multiplier applied to every length and offset below; the default 2 is always replaced by the
     * constructor argument.
     */
    private int bili = 2;

    private Paint paint;
    /**
     * Created once here and only appended to afterwards; onDraw and ShowText both add to it, and
     * onDraw strokes the whole accumulated path.
     */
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
     * @param type    形状类型
     * @param userId    用户Id
     */
    public MyCoordinate(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int value) {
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
        // Returning before the paint is built or any segment is added means a null canvas leaves
        // both untouched.
        if (canvas == null) {
            return;
        }

        // The paint is built on the first draw only, so it keeps the color and size that were
        // current then.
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

        // 画Y轴
        drawRuler(x, y, 90, 150 * bili);
        // 画X轴
        drawRuler(x + 157 * bili / 2f, y + 157 * bili / 2f, 0, 150 * bili);
        //手绘波形，中心点绕(x, y)旋转90度
        int waveX = (int) (x - 4 * bili);
        // With bili = 2 the loop centre starts at (x - 8, y + 175), because 157 * 2 / 2 + 9 * 2 =
        // 175. It is then passed through RotatePoint with angle 90 about (x, y), and width 8 and
        // height 14 are used.
        int waveY = (int) (y + 157 * bili / 2f + 9 * bili);
        drawWaveform((int) RotatePoint.rotateX(waveX, waveY, x, y, 90),
                (int) RotatePoint.rotateY(waveX, waveY, x, y, 90),
                4 * bili, 7 * bili);

        //y轴
        ShowText.showYText(this.doodleId,x,y,path,bili,xZoom,yZoom,color,size,transactionManager,userId);

        //x轴
        ShowText.showXText(this.doodleId,x + 157*bili/2f,y + 157*bili/2f,90,path,bili,xZoom,yZoom,color,size,transactionManager,userId);

        // A single stroke call draws the axes, the loop and whatever ShowText added to the path.
        canvas.drawPath(path, paint);
    }

    @Override
    public void send(TransactionManager transactionManager) {
        // 画Y轴
        drawRulerSend(x, y, 90, 150 * bili);
        // 画X轴
        drawRulerSend(x + 157 * bili / 2f, y + 157 * bili / 2f, 0, 150 * bili);
        //手绘波形，中心点绕(x, y)旋转90度
        int waveX = (int) (x - 4 * bili);
        // Same centre as in onDraw, so the sent loop lands where the drawn one does.
        int waveY = (int) (y + 157 * bili / 2f + 9 * bili);
        drawWaveformSend((int) RotatePoint.rotateX(waveX, waveY, x, y, 90),
                (int) RotatePoint.rotateY(waveX, waveY, x, y, 90),
                4 * bili, 7 * bili);

        //x轴
        ShowText.showXTextSend(this.doodleId,x + 157*bili/2f,y + 157*bili/2f,90,path,bili,xZoom,yZoom,color,size,transactionManager,userId);
        //y轴
        ShowText.showYTextSend(this.doodleId,x,y,path,bili,xZoom,yZoom,color,size,transactionManager,userId);
    }

    // 画线段
    // x, y为起点 a为旋转角度 scale为长度
    private void drawRuler(Float x, Float y, float a, float scale) {
        // 箭头
        int x0 = (int) RotatePoint.rotateX(x, y + 7 * bili, x, y, a + 30);
        int y0 = (int) RotatePoint.rotateY(x, y + 7 * bili, x, y, a + 30);
        int x1 = (int) RotatePoint.rotateX(x, y + 7 * bili, x, y, a - 30);
        int y1 = (int) RotatePoint.rotateY(x, y + 7 * bili, x, y, a - 30);
        // Each arrow side is a separate moveTo/lineTo pair from (x, y), so the two sides share
        // only their start point. The tips come from the point 7 * bili below (x, y), passed
        // through RotatePoint with a + 30 and a - 30.
        path.moveTo(x, y);
        path.lineTo(x0, y0);
        path.moveTo(x, y);
        path.lineTo(x1, y1);
        // 线段

        int startX = x.intValue();
        int startY = y.intValue();
        int endX = x.intValue();
        // The shaft runs from (x, y) to 7 * bili + scale below it before rotation. With bili = 2
        // and scale 300 that is y + 314, so the shaft starts at the arrow's tip, not at its base.
        int endY = (int) (y + 7 * bili + scale);
        // 旋转 startX, startY, endX, endY
        x0 = (int) RotatePoint.rotateX(startX, startY, x, y, a);
        y0 = (int) RotatePoint.rotateY(startX, startY, x, y, a);
        x1 = (int) RotatePoint.rotateX(endX, endY, x, y, a);
        y1 = (int) RotatePoint.rotateY(endX, endY, x, y, a);
        path.moveTo(x0, y0);
        path.lineTo(x1, y1);
    }

    // 画线段
    private void drawRulerSend(Float x, Float y, float a, float scale) {
        // 箭头
        int x0 = (int) RotatePoint.rotateX(x, y + 7 * bili, x, y, a + 30);
        int y0 = (int) RotatePoint.rotateY(x, y + 7 * bili, x, y, a + 30);
        int x1 = (int) RotatePoint.rotateX(x, y + 7 * bili, x, y, a - 30);
        int y1 = (int) RotatePoint.rotateY(x, y + 7 * bili, x, y, a - 30);
        // Each arrow side becomes its own start, move, end sequence. For example, with x = 300 and
        // xZoom = 2, the sent start x is 150. End repeats the move point.
        transactionManager.sendStartTransaction(doodleId, x / xZoom, y / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);

        transactionManager.sendStartTransaction(doodleId, x / xZoom, y / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x1 / xZoom, y1 / yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, x1 / xZoom, y1 / yZoom, color, size, userId);
        // 线段

        int startX = x.intValue();
        int startY = y.intValue();
        int endX = x.intValue();
        int endY = (int) (y + 7 * bili + scale);
        // 旋转 startX, startY, endX, endY
        x0 = (int) RotatePoint.rotateX(startX, startY, x, y, a);
        y0 = (int) RotatePoint.rotateY(startX, startY, x, y, a);
        x1 = (int) RotatePoint.rotateX(endX, endY, x, y, a);
        y1 = (int) RotatePoint.rotateY(endX, endY, x, y, a);
        // The shaft is sent as a third independent stroke, after the two arrow sides.
        transactionManager.sendStartTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, x1 / xZoom, y1 / yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, x1 / xZoom, y1 / yZoom, color, size, userId);
    }

    // 手绘波形
    private void drawWaveform(float x, float y, float width, float height) {
        // The loop samples 361 steps, 0 to 360 inclusive, passing half the width and half the
        // height to CircleRotate. The last step therefore lands back on the start angle.
        for (int i = 0; i <= 360; i++) {
            int x0 = (int) CircleRotate.rotateX(x, i, width / 2);
            int y0 = (int) CircleRotate.rotateY(y, i, height / 2);

            // For the path, the i == 360 branch and the general branch do the same lineTo; the
            // split only matters in the send version.
            if (i == 0) {
                path.moveTo(x0, y0);
            } else if (i == 360) {
                path.lineTo(x0, y0);
            } else {
                path.lineTo(x0, y0);
            }
        }
    }

    // 手绘波形
    private void drawWaveformSend(float x, float y, float width, float height) {
        for (int i = 0; i <= 360; i++) {
            int x0 = (int) CircleRotate.rotateX(x, i, width / 2);
            int y0 = (int) CircleRotate.rotateY(y, i, height / 2);

            if (i == 0) {
                // The first sample opens the stroke, the last closes it, and the 359 samples in
                // between are moves.
                transactionManager.sendStartTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
            } else if (i == 360) {
                transactionManager.sendEndTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
            } else {
                transactionManager.sendMoveTransaction(doodleId, x0 / xZoom, y0 / yZoom, color, size, userId);
            }

        }
    }

    /**
     * No-op: the figure is placed entirely at construction and never follows the pointer.
     */
    @Override
    public void onMove(float x, float y) {

    }


}
