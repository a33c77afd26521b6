/*
 * Draws a circle with an ellipse through its middle around the tap point, and can replay both
 * outlines as transactions. onDraw appends each outline to the path in one-degree steps from 0 to
 * 360 via CircleRotate. send emits the same points, divided by the zoom, as two separate strokes.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyBall extends Action {

    private Float x, y;
    private Float xZoom, yZoom;
    private TransactionManager transactionManager;
    private String doodleId;
    private int bili = 2;
    private Path path;
    private Paint paint;
    private int type = 0;

    public MyBall(String doodleId, float x, float y, int currentColor, int currentBrushSize,
                 int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int status) {
        // Passes status, not type, to the base class, so Action.type ends up holding status.
        super(x, y, currentColor, currentBrushSize, userId, status);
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
        // Check canvas
        if (canvas == null) {
            return;
        }
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // The radius is 50*bili, which is 100 with bili 2. Angle 360 lands back on the angle 0
        // point after the int cast, which closes the outline.
        for (int i = 0;i <=360;i++){
            int yX = (int) CircleRotate.rotateX(x,i,50 * bili);
            int yY = (int) CircleRotate.rotateY(y,i,50 * bili);
            if (i == 0){
                path.moveTo(yX,yY);
            }else if (i==360){
                path.lineTo(yX,yY);
            }else {
                path.lineTo(yX,yY);
            }
        }
        // zhouX/2 equals the circle's radius. With bili 2 the half-axes are 100 across and 20 up,
        // so the ellipse meets the circle at (x-100, y) and (x+100, y).
        float zhouX = bili*100,zhouY = bili*20;
        for (int i = 0;i <=360;i++){
            int zhouXAx = (int) CircleRotate.rotateX(x,i,zhouX / 2);
            int zhouYAy = (int) CircleRotate.rotateY(y,i,zhouY / 2);
            if (i == 0){
                path.moveTo(zhouXAx,zhouYAy);
            } else if (i == 360) {
                path.lineTo(zhouXAx,zhouYAy);
            }else {
                path.lineTo(zhouXAx,zhouYAy);
            }
        }
        canvas.drawPath(path,paint);
    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void send(TransactionManager transactionManager) {
        // Each outline is 361 points: a start at 0 degrees, 359 moves and an end at 360, so one
        // call emits 722 transactions.
        for (int i = 0;i <=360;i++){
            int yX = (int) CircleRotate.rotateX(x,i,50 * bili);
            int yY = (int) CircleRotate.rotateY(y,i,50 * bili);
            if (i == 0){
                transactionManager.sendStartTransaction(doodleId, yX/xZoom,yY/yZoom,color,size,userId);
            }else if (i==360){
                transactionManager.sendEndTransaction(doodleId,yX/xZoom,yY/yZoom,color,size,userId);
            }else {
                transactionManager.sendMoveTransaction(doodleId,yX/xZoom,yY/yZoom,color,size,userId);
            }
        }
        // These are the same half-axes as in onDraw. Changing one copy without the other makes the
        // sent ellipse differ from the drawn one.
        float zhouX = bili*100,zhouY = bili*20;
        for (int i = 0;i <=360;i++){
            int zhouXAx = (int) CircleRotate.rotateX(x,i,zhouX / 2);
            int zhouYAy = (int) CircleRotate.rotateY(y,i,zhouY / 2);
            if (i == 0){
                transactionManager.sendStartTransaction(doodleId, zhouXAx/xZoom,zhouYAy/yZoom,color,size,userId);
            } else if (i == 360) {
                transactionManager.sendEndTransaction(doodleId, zhouXAx/xZoom,zhouYAy/yZoom,color,size,userId);
            }else {
                transactionManager.sendMoveTransaction(doodleId, zhouXAx/xZoom,zhouYAy/yZoom,color,size,userId);
            }
        }
    }
}
