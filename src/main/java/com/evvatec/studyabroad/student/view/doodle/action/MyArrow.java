/*
 * Builds an arrow whose head is a wedge with its tip at the tap point and whose shaft hangs below
 * the middle of the wedge's base. Every point is passed through RotatePoint with an angle argument
 * of 0 around (x, y). onDraw strokes the head as a fan of segments from (x, y) to each point of a
 * narrowing grid of rows, then adds the shaft. send walks the same grid as one stroke ended at (x,
 * y), then sends the shaft as a second stroke.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyArrow extends Action {

    private Float x, y;
    private Float xZoom, yZoom;
    private TransactionManager transactionManager;
    private String doodleId;
    private int bili = 2;
    private Path path;
    private Paint paint;
    private int type = 0;

    public MyArrow(String doodleId, float x, float y, int currentColor, int currentBrushSize,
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
        // With bili 2, lineXy is 4 and lineHeight is 8, so the head's base row lies 8 below y and
        // spans x-4 to x+4.
        float lineXy = 2*bili,lineHeight = 4*bili;
        float width = lineHeight + y;
        for (int i = (int) (y + lineHeight);i >= y;i--){
            // The row span shrinks by one at each end per row up. For x=y=100, row 108 covers
            // 96..104, row 105 covers 99..101, row 104 only 100, and rows 103 to 100 are empty.
            for (int j = (int) (x - lineXy + (width - i));j <= x + lineXy - (width - i);j++){
                // Restarting at (x, y) before each point makes every later lineTo a separate
                // segment from the tip, which fills the wedge as a fan.
                path.moveTo(x,y);
                // Only the first point of the base row is a bare move, so it gets no segment of
                // its own.
                if (j == (int) (x-lineXy) && i == (int) (y+lineHeight)){
                    int LTAx = (int) RotatePoint.rotateX(j, i, x, y,0);
                    int LTAy = (int) RotatePoint.rotateY(j, i, x, y,0);
                    path.moveTo(LTAx,LTAy);
                }else if (j == x && i == y) {
                    int LTAx = (int) RotatePoint.rotateX(j, i, x, y,0);
                    int LTAy = (int) RotatePoint.rotateY(j, i, x, y,0);
                    path.lineTo(LTAx,LTAy);
                } else {
                    int LTAx = (int) RotatePoint.rotateX(j, i, x, y,0);
                    int LTAy = (int) RotatePoint.rotateY(j, i, x, y,0);
                    path.lineTo(LTAx,LTAy);
                }
            }
        }
        // The shaft runs from the middle of the base row down a further 150*bili, which is 300
        // units with bili 2.
        int Y1 = (int) (y + lineHeight),Y2 = (int) (y + lineHeight + 150*bili) ;
        int XY1Ax = (int) RotatePoint.rotateX(x.intValue(), Y1, x, y,0);
        int XY1Ay = (int) RotatePoint.rotateY(x.intValue(), Y1, x, y,0);
        int XY2Ax = (int) RotatePoint.rotateX(x.intValue(), Y2, x, y,0);
        int XY2Ay = (int) RotatePoint.rotateY(x.intValue(), Y2, x, y,0);
        path.moveTo(XY1Ax,XY1Ay);
        path.lineTo(XY2Ax,XY2Ay);
        canvas.drawPath(path,paint);
    }

    @Override
    public void onMove(float x, float y) {

    }

    @Override
    public void send(TransactionManager transactionManager) {
        float lineXy = 2*bili, lineHeight = 4*bili;
        float width = lineHeight + y;
        for (int i = (int) (y + lineHeight);i >= y;i--){
            for (int j = (int) (x - lineXy + (width - i));j <= x + lineXy - (width - i);j++){
                path.moveTo(x,y);
                // Here the fan is not sent. The base row's first point starts the stroke and every
                // other grid point follows as a move, in row order from the base upward.
                if (j == (int) (x - lineXy + (width - i)) && i == (int) (y+lineHeight)){
                    int LTAx = (int) RotatePoint.rotateX(j, i, x, y,0);
                    int LTAy = (int) RotatePoint.rotateY(j, i, x, y,0);
                    transactionManager.sendStartTransaction(this.doodleId,LTAx/xZoom,LTAy/yZoom,color,size,userId);
                }else if (j == x && i == y) {
                    int LTAx = (int) RotatePoint.rotateX(j, i, x, y,0);
                    int LTAy = (int) RotatePoint.rotateY(j, i, x, y,0);
                    transactionManager.sendEndTransaction(this.doodleId,LTAx/xZoom,LTAy/yZoom,color,size,userId);
                } else {
                    int LTAx = (int) RotatePoint.rotateX(j, i, x, y,0);
                    int LTAy = (int) RotatePoint.rotateY(j, i, x, y,0);
                    transactionManager.sendMoveTransaction(this.doodleId,LTAx/xZoom,LTAy/yZoom,color,size,userId);
                }
            }
        }
        // Closes the head stroke at the tip point.
        int ETAx = (int) RotatePoint.rotateX(x.intValue(), y.intValue(), x, y,0);
        int ETAy = (int) RotatePoint.rotateY(x.intValue(), y.intValue(), x, y,0);
        transactionManager.sendEndTransaction(this.doodleId,ETAx/xZoom,ETAy/yZoom,color,size,userId);
        int Y1 = (int) (y + lineHeight),Y2 = (int) (y + lineHeight + 150*bili) ;
        int XY1Ax = (int) RotatePoint.rotateX(x.intValue(), Y1, x, y,0);
        int XY1Ay = (int) RotatePoint.rotateY(x.intValue(), Y1, x, y,0);
        int XY2Ax = (int) RotatePoint.rotateX(x.intValue(), Y2, x, y,0);
        int XY2Ay = (int) RotatePoint.rotateY(x.intValue(), Y2, x, y,0);
        // The shaft is sent as a separate two-point stroke. The end repeats the last point so the
        // remote side finishes it there.
        transactionManager.sendStartTransaction(this.doodleId,XY1Ax/xZoom,XY1Ay/yZoom,color,size,userId);
        transactionManager.sendMoveTransaction(this.doodleId,XY2Ax/xZoom,XY2Ay/yZoom,color,size,userId);
        transactionManager.sendEndTransaction(this.doodleId,XY2Ax/xZoom,XY2Ay/yZoom,color,size,userId);
    }
}
