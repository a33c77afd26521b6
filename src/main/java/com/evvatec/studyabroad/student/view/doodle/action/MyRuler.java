package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

public class MyRuler extends Action {
    private Float x;
    private Float y;
    private Float xZoom;
    private Float yZoom;
    private Paint paint;
    private Path path;
    /**
     * Scales every size below except the 6- and 2-pixel tick lengths; with 2, the ruler body is
     * 300 long.
     */
    private int bili = 2;
    private int type = 0;
    private TransactionManager transactionManager;
    private String doodleId;

    public MyRuler(String doodleId, float x, float y, int color, int size, int bili, float xZoom, float yZoom, TransactionManager transactionManager, int type, String userId, int tool) {
        super(x, y, color, size, userId, tool);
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
        if (canvas == null) {
            return;
        }
        // Built on the first draw only, so color and size are read once.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);//抗锯齿
            paint.setDither(true);//防抖动
            paint.setColor(color);
            paint.setStrokeWidth(size);
            paint.setStyle(Paint.Style.STROKE);//设置填充式样为描边
            paint.setStrokeJoin(Paint.Join.ROUND);//设置笔刷转弯处的连接风格
            paint.setStrokeCap(Paint.Cap.ROUND);//设置笔刷的图形样式
        }


        // length is half the tip's widest row and a is the tip's height; with bili 2 these are 4
        // and 8, and sumLength is 300.
        float length = 2*bili;
        float a = 4*bili; //高度;
        float h =a + y;
        int sumLength = 150*bili;


        // 图画三角形的
         for (int i = (int) (y+a); i >=y ; i--) {
             for (int j = (int) (x - length+h-i); j <=x + length-(h-i); j++) {
                 // Moving to the anchor before each lineTo makes the tip a fan of lines from (x,
                 // y) to every lattice point, which fills the wedge.
                 path.moveTo(x, y);
                 // The first point, the left end of the widest row when x and y are whole, is only
                 // moved to, so no line is drawn to it.
                 if(j==(int)(x-length)&&i==(int)(y+a)){
                     int x1 = (int) RotatePoint.rotateX((float)j, i, x, y, 0f);
                     int y1 = (int) RotatePoint.rotateY((float)j, i, x, y, 0f);
                     path.moveTo(x1, y1);
                 }else
                 if(j==x&&i==y){
                     int x1 = (int) RotatePoint.rotateX((float)j, i, x, y, 0f);
                     int y1 = (int) RotatePoint.rotateY((float)j, i, x, y, 0f);
                     path.lineTo(x1, y1);
                 }else {
                     int x1 = (int) RotatePoint.rotateX((float)j, i, x, y, 0f);
                     int y1 = (int) RotatePoint.rotateY((float)j, i, x, y, 0f);
                     path.lineTo(x1, y1);
                 }
             }
         }


        //画尺子的主体部分
        //尺子主体部分  (x, y+a) (x, y+a+sumLength);
        int x11 = x.intValue();
        int y11 = (int) (y + a);
        int x22 = x.intValue();
        int y22 = (int) (y + a + sumLength);
        int rx11 = (int) RotatePoint.rotateX((float)x11, y11, x, y, 0f);
        int ry11 = (int) RotatePoint.rotateY((float)x11, y11, x, y, 0f);
        int rx22 = (int) RotatePoint.rotateX((float)x22, y22, x, y, 0f);
        int ry22 = (int) RotatePoint.rotateY((float)x22, y22, x, y, 0f);
        path.moveTo(rx11, ry11);
        path.lineTo(rx22, ry22);



        //画尺子中间刻画线
        int x1 = x.intValue();
        // sumLength / 2 is integer division and exact, since sumLength is 150*bili; this tick
        // reaches 6 pixels left of the line whatever bili is.
        int y1 = (int)(y + a + sumLength / 2);
        int x2 = (int)(x-6);
        int y2 = (int)(y + a + sumLength / 2);
        int rx1 = (int) RotatePoint.rotateX((float)x1, y1, x, y, 0f);
        int ry1 = (int) RotatePoint.rotateY((float)x1, y1, x, y, 0f);
        int rx2 = (int) RotatePoint.rotateX((float)x2, y2, x, y, 0f);
        int ry2 = (int) RotatePoint.rotateY((float)x2, y2, x, y, 0f);
        path.moveTo(rx1, ry1);
        path.lineTo(rx2, ry2);


        // numL is 10*bili; i from 0 to 15 gives 16 ticks, each 2 pixels long, from the body's top
        // to its bottom end, 20 apart when bili is 2.
        float numL = sumLength / 15;
        for (int i = 0; i <= 15; i++) {
               int x3 = x.intValue();
               int y3 = (int)(y + a + numL * i);
               int x4 = (int)(x-2);
               int y4 = (int)(y + a + numL * i);
               int rx3 = (int) RotatePoint.rotateX((float)x3, y3, x, y, 0f);
               int ry3 = (int) RotatePoint.rotateY((float)x3, y3, x, y, 0f);
               int rx4 = (int) RotatePoint.rotateX((float)x4, y4, x, y, 0f);
               int ry4 = (int) RotatePoint.rotateY((float)x4, y4, x, y, 0f);
               path.moveTo(rx3, ry3);
               path.lineTo(rx4, ry4);
          }




        //尺子中间的标记
         int f = 3*bili;
         int h2 = 5 * bili;
         int x3 = (int) (x + 7*bili);
         int y3 = (int) (y + a + sumLength / 2);
        int rx3 = (int) RotatePoint.rotateX((float)x3, y3, x, y, 0f);
        int ry3 = (int) RotatePoint.rotateY((float)x3, y3, x, y, 0f);
        drawWaveform(rx3, ry3, f, h2);

        // Strokes everything added above in one call, so drawWaveform must run before this line.
        canvas.drawPath(path, paint);
    }


    @Override
    public void onMove(float x, float y) {
    }


    @Override
    public void send(TransactionManager transactionManager) {

        // Same geometry values as in onDraw; both copies must change together.
        float length = 2*bili;
        float a = 4*bili; //高度;
        float h = y + a;
        int sumLength = 150*bili;
        // tipStarted marks that the first tip point has been sent; lastX and lastY hold the latest
        // sent point so the tip stroke can end on it.
        boolean tipStarted = false;
        int lastX = 0;
        int lastY = 0;


        // 图画三角形的
        for (int i = (int) (y+a); i >=y ; i--) {
            for (int j = (int) (x - length+h-i); j <=x + length-(h-i); j++) {
                path.moveTo(x, y);
                // The first lattice point opens the tip stroke and later points become moves, so
                // the tip is sent as one polyline through the points in row order.
                if(!tipStarted){
                    tipStarted = true;
                    int x1 = (int) RotatePoint.rotateX((float)j, i, x, y, 0f);
                    int y1 = (int) RotatePoint.rotateY((float)j, i, x, y, 0f);
                    lastX = x1;
                    lastY = y1;
                    transactionManager.sendStartTransaction(doodleId, x1/ xZoom, y1/ yZoom, color, size, userId);
                }else
                if(j==x&&i==y){
                    RotatePoint.rotateX((float)j, i, x, y, 0f);
                    RotatePoint.rotateY((float)j, i, x, y, 0f);
                }else {
                    int x1 = (int) RotatePoint.rotateX((float)j, i, x, y, 0f);
                    int y1 = (int) RotatePoint.rotateY((float)j, i, x, y, 0f);
                    lastX = x1;
                    lastY = y1;
                    transactionManager.sendMoveTransaction(doodleId, x1/ xZoom, y1/ yZoom, color, size, userId);
                }
            }
        }
        // Ends the tip stroke by repeating the last point, but only if some point was sent; with
        // no points, nothing is sent for the tip.
        if (tipStarted) {
            transactionManager.sendEndTransaction(doodleId, lastX/ xZoom, lastY/ yZoom, color, size, userId);
        }


        //画尺子的主体部分
        //尺子主体部分  (x, y+a) (x, y+a+sumLength);
        int x11 = x.intValue();
        int y11 = (int) (y + a);
        int x22 = x.intValue();
        int y22 = (int) (y + a + sumLength);
        int rx11 = (int) RotatePoint.rotateX((float)x11, y11, x, y, 0f);
        int ry11 = (int) RotatePoint.rotateY((float)x11, y11, x, y, 0f);
        int rx22 = (int) RotatePoint.rotateX((float)x22, y22, x, y, 0f);
        int ry22 = (int) RotatePoint.rotateY((float)x22, y22, x, y, 0f);
        // Each segment is its own stroke: a start, one move, and an end that repeats the move's
        // point.
        transactionManager.sendStartTransaction(doodleId, rx11/ xZoom, ry11/ yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, rx22/ xZoom, ry22/ yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, rx22/ xZoom, ry22/ yZoom, color, size, userId);



        //画尺子中间刻画线
        int x1 = x.intValue();
        int y1 = (int)(y + a + sumLength / 2);
        int x2 = (int)(x-6);
        int y2 = (int)(y + a + sumLength / 2);
        int rx1 = (int) RotatePoint.rotateX((float)x1, y1, x, y, 0f);
        int ry1 = (int) RotatePoint.rotateY((float)x1, y1, x, y, 0f);
        int rx2 = (int) RotatePoint.rotateX((float)x2, y2, x, y, 0f);
        int ry2 = (int) RotatePoint.rotateY((float)x2, y2, x, y, 0f);
        transactionManager.sendStartTransaction(doodleId, rx1/ xZoom, ry1/ yZoom, color, size, userId);
        transactionManager.sendMoveTransaction(doodleId, rx2/ xZoom, ry2/ yZoom, color, size, userId);
        transactionManager.sendEndTransaction(doodleId, rx2/ xZoom, ry2/ yZoom, color, size, userId);



        // Sends 16 separate three-call strokes, one for each tick.
        float numL = sumLength / 15;
        for (int i = 0; i <= 15; i++) {
            int x3 = x.intValue();
            int y3 = (int)(y + a + numL * i);
            int x4 = (int)(x-2);
            int y4 = (int)(y + a + numL * i);
            int rx3 = (int) RotatePoint.rotateX((float)x3, y3, x, y, 0f);
            int ry3 = (int) RotatePoint.rotateY((float)x3, y3, x, y, 0f);
            int rx4 = (int) RotatePoint.rotateX((float)x4, y4, x, y, 0f);
            int ry4 = (int) RotatePoint.rotateY((float)x4, y4, x, y, 0f);
            transactionManager.sendStartTransaction(doodleId, rx3/ xZoom, ry3/ yZoom, color, size, userId);
            transactionManager.sendMoveTransaction(doodleId, rx4/ xZoom, ry4/ yZoom, color, size, userId);
            transactionManager.sendEndTransaction(doodleId, rx4/ xZoom, ry4/ yZoom, color, size, userId);
        }




        //尺子中间的标记
        int f = 3*bili;
        int h2 = 5 * bili;
        int x3 = (int) (x + 7*bili);
        int y3 = (int) (y + a + sumLength / 2);
        int rx3 = (int) RotatePoint.rotateX((float)x3, y3, x, y, 0f);
        int ry3 = (int) RotatePoint.rotateY((float)x3, y3, x, y, 0f);
        drawWaveformSend(rx3, ry3, f, h2);
    }



    /**
     * Adds 361 samples, i from 0 to 360, to the shared path, using radii f/2 across and space/2
     * down passed to CircleRotate. The first sample starts a new subpath so the curve is not
     * joined to the last tick. With bili 2 the radii are 3 and 5.
     */
    private void drawWaveform(float centreX, float centreY, float f, float space) {
        for (int i = 0; i <= 360; i++) {
            float radiusX = f / 2;
            float radiusY = space / 2;
            int x11 = (int) CircleRotate.rotateX(centreX, (float) i, radiusX);
            int y11 = (int) CircleRotate.rotateY(centreY, (float) i, radiusY);
            if (i == 0) {
                path.moveTo(x11, y11);
            } else if (i == 18 * 20) {
                path.lineTo(x11, y11);
            } else {
                path.lineTo(x11, y11);
            }
        }
    }

    /**
     * Takes the same samples as drawWaveform and sends them as one stroke: sample 0 starts it,
     * samples 1 to 359 are moves, and sample 360 (18 * 20) ends it.
     */
    private void drawWaveformSend(float centreX, float centreY, float f, float space) {
        for (int i = 0; i <= 360; i++) {
            float radiusX = f / 2;
            float radiusY = space / 2;
            int x11 = (int) CircleRotate.rotateX(centreX, (float) i, radiusX);
            int y11 = (int) CircleRotate.rotateY(centreY, (float) i, radiusY);
            if (i == 0) {
                transactionManager.sendStartTransaction(doodleId, x11/ xZoom, y11/ yZoom, color, size, userId);
            } else if (i == 18 * 20) {
                transactionManager.sendEndTransaction(doodleId, x11/ xZoom, y11/ yZoom, color, size, userId);
            } else {
                transactionManager.sendMoveTransaction(doodleId, x11/ xZoom, y11/ yZoom, color, size, userId);
            }
        }
    }

}
