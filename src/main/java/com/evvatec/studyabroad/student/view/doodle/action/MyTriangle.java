/*
 * Builds a fixed triangle hanging below its start point, then either strokes it on a canvas or
 * streams it as one stroke through the transaction manager. onDraw and send derive the same three
 * vertices from bili and type, so a change to one must be copied to the other. onMove is empty, so
 * the shape depends only on constructor values.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

/**
 * 绘制三角形
 *
 */
public class MyTriangle extends Action {
    private int bili = 2;
    private int type = 0;
    private Float x;
    private Float y;
    private Float xZoom;
    private Float yZoom;
    private String doodleId;

    private Path path;
    private Paint paint;
    private TransactionManager transactionManager;

    public MyTriangle(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom,
                      TransactionManager transactionManager, int type, String userId, int brushType) {
        super(x, y, color, size, userId, brushType);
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
    public void onMove(float x, float y) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == canvas) {
            return;
        }
        // The paint is built on the first draw only, so the color and size read here stay fixed
        // for later redraws.
        if (null == paint) {
            paint = new Paint();
            // 设置无锯齿
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(color);
            // 画笔粗细
            paint.setStrokeWidth(size);
            // 空心描边
            paint.setStyle(Paint.Style.STROKE);
            // 设置结合处样子，平滑
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // 根据type计算三角形顶点
        float xx1 = x;
        float yy1 = y + bili * 100;
        float xx2 = x;
        float yy2 = y;
        // The first vertex sits straight below the start, bili*100 down. Type picks the third
        // vertex: 0 gives (x+bili*100, y+bili*100), and 1 gives (x+bili*60, y+bili*100). With
        // bili=2 the triangle is 200 wide by 200 tall, or 120 by 200. Any other type leaves the
        // third vertex on the start point, so only the vertical edge shows.
        if (type == 0) {
            xx2 = x + bili * 100;
            yy2 = y + bili * 100;
        } else if (type == 1) {
            xx2 = x + bili * 60;
            yy2 = y + bili * 100;
        }
        // The outline is closed by a final lineTo back to the start point, not by close().
        path.moveTo(x, y);
        path.lineTo(xx1, yy1);
        path.lineTo(xx2, yy2);
        path.lineTo(x, y);
        //画路径
        canvas.drawPath(path, paint);
        // With the round cap set above, this point becomes a dot of stroke width on the start
        // corner.
        canvas.drawPoint(x, y, paint);
    }

    @Override
    public void send(TransactionManager transactionManager) {
        // 根据type计算三角形顶点
        float xx1 = x;
        float yy1 = y + bili * 100;
        float xx2 = x;
        float yy2 = y;
        if (type == 0) {
            xx2 = x + bili * 100;
            yy2 = y + bili * 100;
        } else if (type == 1) {
            xx2 = x + bili * 60;
            yy2 = y + bili * 100;
        }
        // Screen points are divided by the zoom factors before sending. The stroke starts at the
        // start point, moves to both other vertices and back, then ends on the start point again.
        transactionManager.sendStartTransaction(doodleId, (float) x / xZoom, (float) y / yZoom,
                color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, (float) xx1 / xZoom, (float) yy1 / yZoom,
                color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, (float) xx2 / xZoom, (float) yy2 / yZoom,
                color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, (float) x / xZoom, (float) y / yZoom,
                color, size, userId);
        transactionManager.sendEndTransaction(doodleId, (float) x / xZoom, (float) y / yZoom,
                color, size, userId);
    }

}
