/*
 * Draws one of four fixed elliptical arcs around the tap point and can replay it as a stroke of
 * start, move and end transactions. onDraw and send each rebuild the same half-axes and angle
 * range from bili and the shape selector. Both step one degree at a time through CircleRotate, so
 * the drawn and sent points match only while their two switch blocks stay alike. onMove is empty,
 * so the shape is fixed once built.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyArc extends Action {

    private Float x, y;
    private Float xZoom, yZoom;
    private TransactionManager transactionManager;
    private String doodleId;
    private int bili = 2;
    private Path path;
    private Paint paint;
    /**
     * Shape selector for the switches below, separate from the inherited Action.type, which the
     * constructor fills from the status argument instead.
     */
    private int type = 0;

    public MyArc(String doodleId, float x, float y, int currentColor, int currentBrushSize,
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
        // Paint is built lazily on the first draw and takes color and size as they stand then, so
        // later changes to those fields do not reach it.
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
        // These defaults are used by types 2 and 3. With bili 2, yZhou is 180 and xZhou is 240,
        // giving a horizontal half-axis of 90 and a vertical one of 120.
        float yZhou = bili*90, xZhou = bili*120;
        int starAngle = 0, endAngle = 0;
        switch (type){// 0.Right Arc 1.Left Arc 2.Lower Arc 3.Upper Arc
            case 0:
                yZhou = bili*160;
                xZhou = bili*80;
                starAngle = -60;
                endAngle = 60;
                break;
            case 1:
                yZhou = bili*160;
                xZhou = bili*80;
                starAngle = 120;
                endAngle= 240;
                break;
            case 2:
                starAngle = -150;
                endAngle= -30;
                break;
            case 3:
                starAngle = 30;
                endAngle= 150;
                break;
        }
        for (int i = starAngle;i<=endAngle;i++){
            // yZhou/2 is the horizontal reach and xZhou/2 the vertical one. rotateY subtracts the
            // sine, so positive angles land above the centre; type 0 with bili 2 at 60 degrees
            // gives (x+80, y-69.28) before the int cast.
            int zxAx = (int) CircleRotate.rotateX(x,i,yZhou / 2);
            int zxAy = (int) CircleRotate.rotateY(y,i,xZhou / 2);
            // A type outside 0 to 3 leaves both angles at 0, so the loop adds only a moveTo and no
            // line is stroked.
            if (i == starAngle){
                path.moveTo(zxAx,zxAy);
            } else if (i == endAngle) {
                path.lineTo(zxAx,zxAy);
            }else {
                path.lineTo(zxAx,zxAy);
            }
        }
        canvas.drawPath(path,paint);
    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void send(TransactionManager transactionManager) {
        // Recomputes the same half-axes and angles as onDraw. For a type outside 0 to 3, a single
        // start transaction is sent with no end.
        float yZhou = bili*90, xZhou = bili*120;
        int starAngle = 0, endAngle = 0;
        switch (type){// 0.Right Arc 1.Left Arc 2.Lower Arc 3.Upper Arc
            case 0:
                yZhou = bili*160;
                xZhou = bili*80;
                starAngle = -60;
                endAngle = 60;
                break;
            case 1:
                yZhou = bili*160;
                xZhou = bili*80;
                starAngle = 120;
                endAngle= 240;
                break;
            case 2:
                starAngle = -150;
                endAngle= -30;
                break;
            case 3:
                starAngle = 30;
                endAngle= 150;
                break;
        }
        // Points are divided by the zoom before sending so they leave in unscaled coordinates. The
        // final angle is sent as the end transaction, which closes the stroke on the remote side.
        for (int i = starAngle;i<=endAngle;i++){
            int zxAx = (int) CircleRotate.rotateX(x,i,yZhou / 2);
            int zxAy = (int) CircleRotate.rotateY(y,i,xZhou / 2);
            if (i == starAngle){
                transactionManager.sendStartTransaction(doodleId, zxAx/xZoom,zxAy/yZoom,color,size,userId);
            } else if (i == endAngle) {
                transactionManager.sendEndTransaction(doodleId,zxAx/xZoom,zxAy/yZoom,color,size,userId);
            } else {
                transactionManager.sendMoveTransaction(doodleId,zxAx/xZoom,zxAy/yZoom,color,size,userId);
            }
        }
    }
}
