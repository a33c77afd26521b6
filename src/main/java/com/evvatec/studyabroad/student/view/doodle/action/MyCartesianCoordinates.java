/*
 * Builds a set of coordinate axes for the doodle board around the base point (x, y): two straight
 * rulers, a third ruler at angle 60 ending in two wing strokes, a small closed loop near the
 * corner, and axis labels produced by ShowText. onDraw appends all of this to the one shared Path
 * and strokes it with a Paint built on first use. send computes the same points and emits them as
 * start/move/end strokes through the TransactionManager, dividing each coordinate by xZoom and
 * yZoom. Every length is a multiple of bili, so the whole figure scales with it.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyCartesianCoordinates extends Action {
    private Float x;
    private Float y;
    private Float xZoom;
    private Float yZoom;
    /**
     * Scale factor for every length in the figure; the default 2 is always overwritten by the
     * constructor.
     */
    private int bili = 2;
    /**
     * Shared by onDraw, its helpers and the ShowText calls, so the whole figure is stroked by the
     * single drawPath call at the end of onDraw.
     */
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
    public MyCartesianCoordinates(String doodleId, float baseX, float baseY, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int id) {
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

    /**
     * Returns at once on a null canvas, otherwise appends the figure to path; the corner ruler
     * length bili*100*2/3 is int arithmetic, giving 133 for bili = 2.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            // canvas 为空直接返回
            return;
        }
        // The Paint is built on the first draw only, so the color and size at that moment fix the
        // stroke for every later draw.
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
        // 画尺子
        drawRuler(x,y, 90,bili*100);
        // 画尺子
        drawRuler(x+bili*105,y+bili*105, 0,bili*100);
        // 画尺子
        drawDownRuler(x, y+bili*105, 60,bili*100*2/3);
        // 画波浪线
        int wx = (int) RotatePoint.rotateX(x.intValue(), (int)(y+bili*105+bili*9), x, y, 90);
        // wx, wy come from the point (x, y+bili*114) passed to RotatePoint with pivot (x, y) and
        // angle 90; with bili = 2 that point is 228 below the base, just past the corner ruler's
        // start at bili*105 = 210.
        int wy = (int) RotatePoint.rotateY(x.intValue(), (int)(y+bili*105+bili*9), x, y, 90);
        // The loop is bili*3 wide and bili*5 tall, for example 6 by 10 with bili = 2.
        drawWaveform(wx, wy, bili*3,bili*5);
        // 画Y轴
        ShowText.showYText(doodleId, x,y, path,bili,xZoom,yZoom, color, size,transactionManager,userId);
        // X labels start from the same corner point as the second ruler, (x+bili*105, y+bili*105),
        // with angle 90.
        ShowText.showXText(doodleId,x+bili*105,y+bili*105, 90, path,bili,xZoom,yZoom, color, size,transactionManager,userId);
        canvas.drawPath(path, paint);
    }


    // 画尺子
    private void drawRuler(Float x, Float y,float a,float b){

        // Two wing segments start at (x, y): the point bili*5 below it is handed to RotatePoint
        // with pivot (x, y) at angles a+30 and a-30, sixty apart around direction a.
        int rx1 = (int) RotatePoint.rotateX(x,y+bili*5, x, y,a+30);
        int ry1 = (int) RotatePoint.rotateY(x,y+bili*5, x, y,a+30);
        int rx2 = (int) RotatePoint.rotateX(x,y+bili*5, x, y,a-30);
        int ry2 = (int) RotatePoint.rotateY(x,y+bili*5, x, y,a-30);
        // moveTo before each lineTo keeps the wings as separate segments meeting at (x, y) rather
        // than one connected polyline.
        path.moveTo(x, y);
        path.lineTo(rx1, ry1);
        path.moveTo(x, y);
        path.lineTo(rx2, ry2);
        // Main ruler line from (x, y) to the point bili*5+b below it, both passed through
        // RotatePoint at angle a; x and y are truncated to int first, so fractional base offsets
        // are dropped. With bili = 2 and b = 200 the unrotated length is 210.
        int rx3 = (int) RotatePoint.rotateX((int)x.intValue(),(int)y.intValue(), x, y,a);
        int ry3 = (int) RotatePoint.rotateY((int)x.intValue(),(int)y.intValue(), x, y,a);
        int rx4 = (int) RotatePoint.rotateX((int)x.intValue(),(int)(y+bili*5+b), x, y,a);
        int ry4 = (int) RotatePoint.rotateY((int)x.intValue(),(int)(y+bili*5+b), x, y,a);
        path.moveTo(rx3, ry3);
        path.lineTo(rx4, ry4);
    }

    /**
     * Replays the onDraw figure as remote strokes; the corner ruler length here is bili*100/3*2,
     * which in int arithmetic gives 132 for bili = 2. Labels go out X before Y.
     */
    @Override
    public void send(TransactionManager transactionManager) {
        // 画尺子
        drawRulerSend(x,y, 90,bili*100);
        // 画尺子
        drawRulerSend(x+bili*105,y+bili*105, 0,bili*100);
        // 画尺子
        drawDownRulerSend(x, y+bili*105, 60,bili*100/3*2);
        // 画波浪线
        int wx = (int) RotatePoint.rotateX(x.intValue(), (int)(y+bili*105+bili*9), x, y, 90);
        int wy = (int) RotatePoint.rotateY(x.intValue(), (int)(y+bili*105+bili*9), x, y, 90);
        // The loop uses the same centre and size as in onDraw.
        drawWaveformSend(wx, wy, bili*3,bili*5);
        // 画X轴值
        ShowText.showXTextSend(doodleId,x+bili*105,y+bili*105, 90, path,bili,xZoom,yZoom, color, size,transactionManager,userId);
        // 画Y轴值
        ShowText.showYTextSend(doodleId, x,y, path,bili,xZoom,yZoom, color, size,transactionManager,userId);
    }
    // 画尺子
    private void drawRulerSend(Float x, Float y,float a,float b){

        int rx1 = (int) RotatePoint.rotateX(x,y+bili*5, x, y,a+30);
        int ry1 = (int) RotatePoint.rotateY(x,y+bili*5, x, y,a+30);
        int rx2 = (int) RotatePoint.rotateX(x,y+bili*5, x, y,a-30);
        int ry2 = (int) RotatePoint.rotateY(x,y+bili*5, x, y,a-30);
        // Each wing is sent as its own three-part stroke: a start at (x, y), one move to the wing
        // end and an end at that same point, all divided by the zoom factors; a wing end at (300,
        // 400) with both zooms 2 goes out as (150, 200).
        transactionManager.sendStartTransaction(doodleId,x/xZoom, y / yZoom, color, size,userId);
        transactionManager.sendMoveTransaction(doodleId,rx1/xZoom, ry1 / yZoom, color, size,userId);
        transactionManager.sendEndTransaction(doodleId,rx1/xZoom, ry1 / yZoom, color, size,userId);
        transactionManager.sendStartTransaction(doodleId,x/xZoom, y / yZoom, color, size,userId);
        transactionManager.sendMoveTransaction(doodleId,rx2/xZoom, ry2 / yZoom, color, size,userId);
        transactionManager.sendEndTransaction(doodleId,rx2/xZoom, ry2 / yZoom, color, size,userId);
        // Same main ruler points as drawRuler, sent as start, move and end, with the end repeating
        // rx4, ry4.
        int rx3 = (int) RotatePoint.rotateX((int)x.intValue(),(int)y.intValue(), x, y,a);
        int ry3 = (int) RotatePoint.rotateY((int)x.intValue(),(int)y.intValue(), x, y,a);
        int rx4 = (int) RotatePoint.rotateX((int)x.intValue(),(int)(y+bili*5+b), x, y,a);
        int ry4 = (int) RotatePoint.rotateY((int)x.intValue(),(int)(y+bili*5+b), x, y,a);
        Log.d("sendStartTransaction","sendStartTransaction");
        transactionManager.sendStartTransaction(doodleId,rx3/xZoom, ry3 / yZoom, color, size,userId);
        Log.d("sendMoveTransaction","sendMoveTransaction");
        transactionManager.sendMoveTransaction(doodleId,rx4 / xZoom, ry4 / yZoom, color, size,userId);
        Log.d("sendEndTransaction","sendEndTransaction");
        transactionManager.sendEndTransaction(doodleId,rx4/xZoom, ry4 / yZoom, color, size,userId);
    }
    // 画尺子
    private void drawDownRuler(Float x, Float y,float a,float b){
        // Ruler from (x, y) to the point b below it at angle a; unlike drawRuler there is no extra
        // bili*5.
        int rx3 = (int) RotatePoint.rotateX((int)x.intValue(),(int)y.intValue(), x, y,a);
        int ry3 = (int) RotatePoint.rotateY((int)x.intValue(),(int)y.intValue(), x, y,a);
        int rx4 = (int) RotatePoint.rotateX((int)x.intValue(),(int)(y+b), x, y,a);
        int ry4 = (int) RotatePoint.rotateY((int)x.intValue(),(int)(y+b), x, y,a);
        path.moveTo(rx3, ry3);
        path.lineTo(rx4, ry4);


        // 箭头两翼以尺子末端为中心旋转
        float y5 = (int) RotatePoint.rotateY((int)x.intValue(), y-bili*5+b, x, y, a);

        // The wings pivot on the ruler end (rx4, ry4); their start point pairs rx4 with y5,
        // truncated to int above, and is turned to a+30 and a-30.
        int rx5 = (int) RotatePoint.rotateX(rx4,y5, rx4, ry4,a+30);
        int ry5 = (int) RotatePoint.rotateY(rx4,y5, rx4, ry4,a+30);
        int rx6 = (int) RotatePoint.rotateX(rx4,y5, rx4, ry4,a-30);
        int ry6 = (int) RotatePoint.rotateY(rx4,y5, rx4, ry4,a-30);

        // Each wing restarts at the ruler end, so the two wings stay separate segments.
        path.moveTo(rx4, ry4);
        path.lineTo(rx5, ry5);
        path.moveTo(rx4, ry4);
        path.lineTo(rx6, ry6);

        // Label anchor: bili*10 right of the base and b below it, since the +bili*5 and -bili*5
        // cancel; with bili = 2 and b = 133 the unrotated point is (x+20, y+133). It is then
        // rotated at a like the ruler.
        float x7= x + bili*10;
        float y7= y + (bili*5 + b) - bili*5;

        float x8 = (float) RotatePoint.rotateX(x7,y7, x, y,a);
        float y8 = (float) RotatePoint.rotateY(x7,y7, x, y,a);

        ShowText.showZText(doodleId,x8,y8, path,bili,xZoom,yZoom, color, size,transactionManager,userId);
    }

    // 画尺子
    private void drawDownRulerSend(Float x, Float y,float a,float b){
        int rx3 = (int) RotatePoint.rotateX((int)x.intValue(),(int)y.intValue(), x, y,a);
        int ry3 = (int) RotatePoint.rotateY((int)x.intValue(),(int)y.intValue(), x, y,a);
        int rx4 = (int) RotatePoint.rotateX((int)x.intValue(),(int)(y+b), x, y,a);
        int ry4 = (int) RotatePoint.rotateY((int)x.intValue(),(int)(y+b), x, y,a);
        Log.d("sendStartTransaction","sendStartTransaction");
        transactionManager.sendStartTransaction(doodleId,rx3/xZoom, ry3 / yZoom, color, size,userId);
        // The ruler's end point goes out as the end transaction, which closes the stroke on the
        // remote side before the wings start.
        Log.d("sendEndTransaction","sendEndTransaction");
        transactionManager.sendEndTransaction(doodleId,rx4 / xZoom, ry4 / yZoom, color, size,userId);



        // 箭头两翼以尺子末端为中心旋转
        float y5 = (int) RotatePoint.rotateY((int)x.intValue(), y-bili*5+b, x, y, a);

        // Wing ends are computed as in drawDownRuler; each wing then goes out as a start at the
        // ruler end, a move to the wing end and an end there.
        int rx5 = (int) RotatePoint.rotateX(rx4,y5, rx4, ry4,a+30);
        int ry5 = (int) RotatePoint.rotateY(rx4,y5, rx4, ry4,a+30);
        int rx6 = (int) RotatePoint.rotateX(rx4,y5, rx4, ry4,a-30);
        int ry6 = (int) RotatePoint.rotateY(rx4,y5, rx4, ry4,a-30);
        transactionManager.sendStartTransaction(doodleId,rx4/xZoom, ry4 / yZoom, color, size,userId);
        transactionManager.sendMoveTransaction(doodleId,rx5/xZoom, ry5 / yZoom, color, size,userId);
        transactionManager.sendEndTransaction(doodleId,rx5/xZoom, ry5 / yZoom, color, size,userId);
        transactionManager.sendStartTransaction(doodleId,rx4/xZoom, ry4 / yZoom, color, size,userId);
        transactionManager.sendMoveTransaction(doodleId,rx6/xZoom, ry6 / yZoom, color, size,userId);
        transactionManager.sendEndTransaction(doodleId,rx6/xZoom, ry6 / yZoom, color, size,userId);
        // Label point as in drawDownRuler; showZTextSend gets the unscaled canvas point together
        // with xZoom and yZoom.
        float x7= x + bili*10;
        float y7= y + (bili*5 + b) - bili*5;

        float x8 = (float) RotatePoint.rotateX(x7,y7, x, y,a);
        float y8 = (float) RotatePoint.rotateY(x7,y7, x, y,a);
        ShowText.showZTextSend(doodleId,x8,y8, path,bili,xZoom,yZoom, color, size,transactionManager,userId);
    }

    /**
     * 绘制波浪线
     *
     * @param x2 中心点X坐标
     * @param y2 中心点Y坐标
     * @param a  椭圆横轴直径
     * @param b  椭圆纵轴直径
     */
    private void drawWaveform(float x2, float y2, float a, float b) {
        // i runs from 0 to 360 inclusive, 361 points with half-widths a/2 and b/2; only i == 0
        // uses moveTo and every later point is a lineTo, so the i == 360 branch does the same as
        // the else branch.
        for (int i = 0; i <= 360; i++) {
            int rx = (int) (CircleRotate.rotateX(x2, i, a / 2));
            int ry = (int) (CircleRotate.rotateY(y2, i, b / 2));
            if (i == 0) {
                path.moveTo(rx, ry);
            } else if (i == 360) {
                path.lineTo(rx, ry);
            } else {
                path.lineTo(rx, ry);
            }
        }
    }
    /**
     * 绘制波浪线
     *
     * @param x2 中心点X坐标
     * @param y2 中心点Y坐标
     * @param a  椭圆横轴直径
     * @param b  椭圆纵轴直径
     */
    private void drawWaveformSend(float x2, float y2, float a, float b) {
        // Same 361 points as drawWaveform: i == 0 sends the start, 1 to 359 send 359 moves and 360
        // sends the end, each divided by xZoom and yZoom.
        for (int i = 0; i <= 360; i++) {
            int rx = (int) (CircleRotate.rotateX(x2, i, a / 2));
            int ry = (int) (CircleRotate.rotateY(y2, i, b / 2));
            if (i == 0) {
                Log.d("sendStartTransaction","sendStartTransaction");
                transactionManager.sendStartTransaction(doodleId,rx / xZoom, ry / yZoom, color, size,userId);
            } else if (i == 360) {
                Log.d("sendEndTransaction","sendEndTransaction");
                transactionManager.sendEndTransaction(doodleId,rx / xZoom, ry / yZoom, color, size,userId);
            } else {
                Log.d("sendMoveTransaction","sendMoveTransaction");
                transactionManager.sendMoveTransaction(doodleId,rx / xZoom, ry / yZoom, color, size,userId);
            }
        }

    }
    /**
     * Left empty, so the figure stays at its base point.
     */
    @Override
    public void onMove(float mX, float mY) {
    }
}
