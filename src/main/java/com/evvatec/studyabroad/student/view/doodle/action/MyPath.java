/*
 * Draws a freehand stroke. The constructor starts a path at the clamped touch point, and each move
 * adds a quadratic segment. Drawing uses a paint made once, on the first draw. Subclasses change
 * the look by overriding createPaint.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * 手绘笔迹：按下处起笔，移动时用二次曲线连起相邻的点，点不超出白板范围
 */
public class MyPath extends Action {

    private final Path path = new Path();
    private Paint paint;
    private final int width;
    private final int height;

    /**
     * @param doodleId 涂鸦Id
     * @param x        起点（已减去白板在屏幕上的偏移）
     * @param y        起点
     * @param color    画笔颜色
     * @param size     画笔大小
     * @param offsetX  白板在屏幕上的x偏移
     * @param offsetY  白板在屏幕上的y偏移
     * @param width    白板宽，0为不限
     * @param height   白板高，0为不限
     * @param userId   用户Id
     * @param type     笔迹类型
     */
    public MyPath(String doodleId, float x, float y, int color, int size, float offsetX, float offsetY, int width, int height, String userId, int type) {
        super(x, y, color, size, userId, type);
        this.width = width;
        this.height = height;
        path.moveTo(clampX(x), clampY(y));
        // The zero-length line lets a single tap still draw a round dot, because the paint uses
        // round caps.
        path.lineTo(clampX(x), clampY(y));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        // The paint is made here rather than in the constructor, so a subclass's createPaint runs
        // after that subclass is fully built.
        if (paint == null) {
            paint = createPaint();
        }
        canvas.drawPath(path, paint);
    }

    protected Paint createPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStrokeWidth(size);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    @Override
    public void onMove(float mx, float my) {
        mx = clampX(mx);
        my = clampY(my);
        // The previous point becomes the control point and the midpoint becomes the end, which
        // smooths corners; for example, stop (0,0) moving to (10,4) ends the segment at (5,2).
        path.quadTo(stopX, stopY, (mx + stopX) / 2, (my + stopY) / 2);
        stopX = mx;
        stopY = my;
    }

    private float clampX(float x) {
        // Example with width 300: x -20 becomes 0 and x 350 becomes 300; a width of 0 leaves x
        // unchanged.
        return width > 0 ? Math.max(0, Math.min(width, x)) : x;
    }

    private float clampY(float y) {
        return height > 0 ? Math.max(0, Math.min(height, y)) : y;
    }
}
