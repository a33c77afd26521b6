/*
 * Draws two elliptical arcs that meet end to end into one curve around the tap point, and can
 * replay them as two strokes of transactions. Both arcs have half-axes of zhouX/2 across and
 * zhouY/2 up and are stepped one degree at a time through CircleRotate. The second arc is centred
 * zhouY lower and covers angles shifted by 180, which makes it the first arc turned half a turn
 * about their shared point.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyBroken extends Action {

    private Float x, y;
    private Float xZoom, yZoom;
    private TransactionManager transactionManager;
    private String doodleId;
    private int bili = 2;
    private Path path;
    private Paint paint;
    private int type = 0;

    public MyBroken(String doodleId, float x, float y, int currentColor, int currentBrushSize,
                 int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int status) {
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
        // Paint is created on the first draw only, which fixes color and size at that moment.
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
        // With bili 2 the half-axes are 20 across and 100 up.
        float zhouX = bili*20, zhouY = bili*100;
        // Angles run past 360 to 380, that is 20 degrees. With bili 2 the arc goes from (x, y+100)
        // up the right side to about (x+18.8, y-34.2).
        for (int i = 270;i <=380; i ++){
            int zhouXAx = (int) CircleRotate.rotateX(x,i,zhouX / 2);
            int zhouYAy = (int) CircleRotate.rotateY(y,i,zhouY / 2);
            if (i == 270){
                path.moveTo(zhouXAx,zhouYAy);
            } else if (i == 380) {
                path.lineTo(zhouXAx,zhouYAy);
            }else {
                path.lineTo(zhouXAx,zhouYAy);
            }
        }

        for (int i = 90; i <=200;i ++){
            int XAx = (int) CircleRotate.rotateX(x,i,zhouX / 2);
            // The centre is moved down by zhouY, so angle 90 gives (x, y+zhouY/2), where the first
            // arc began. With bili 2 this arc runs to about (x-18.8, y+234.2).
            int XAy = (int) CircleRotate.rotateY(y + zhouY,i,zhouY / 2);
            if (i == 90){
                path.moveTo(XAx,XAy);
            } else if (i == 200) {
                path.lineTo(XAx,XAy);
            }else {
                path.lineTo(XAx,XAy);
            }
        }
        canvas.drawPath(path,paint);
    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void send(TransactionManager transactionManager) {
        float zhouX = bili*20, zhouY = bili*100;
        // Each arc is sent as its own stroke: the first angle as the start, the last angle as the
        // end transaction, which closes the stroke on the remote side.
        for (int i = 270;i <=380; i ++){
            int zhouXAx = (int) CircleRotate.rotateX(x,i,zhouX / 2);
            int zhouYAy = (int) CircleRotate.rotateY(y,i,zhouY / 2);
            if (i == 270){
                transactionManager.sendStartTransaction(doodleId, zhouXAx/xZoom,zhouYAy/yZoom,color,size,userId);
            } else if (i == 380) {
                transactionManager.sendEndTransaction(doodleId, zhouXAx/xZoom,zhouYAy/yZoom,color,size,userId);
            } else {
                transactionManager.sendMoveTransaction(doodleId, zhouXAx/xZoom,zhouYAy/yZoom,color,size,userId);
            }
        }

        // The second stroke begins at the first stroke's start point, up to the int cast, so the
        // remote curve is joined there.
        for (int i = 90; i <=200;i ++){
            int XAx = (int) CircleRotate.rotateX(x,i,zhouX / 2);
            int XAy = (int) CircleRotate.rotateY(y + zhouY,i,zhouY / 2);
            if (i == 90){
                transactionManager.sendStartTransaction(doodleId, XAx/xZoom,XAy/yZoom,color,size,userId);
            } else if (i == 200) {
                transactionManager.sendEndTransaction(doodleId, XAx/xZoom,XAy/yZoom,color,size,userId);
            } else {
                transactionManager.sendMoveTransaction(doodleId, XAx/xZoom,XAy/yZoom,color,size,userId);
            }
        }
    }
}
