/*
 * Eraser stroke: it follows the same path as a pen stroke, but a fully transparent colour switches
 * its paint to CLEAR, so the pixels it passes become transparent.
 */
package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 橡皮擦：沿手指轨迹用背景色涂；背景透明时直接把经过处擦成透明
 */
public class MyEraser extends MyPath {

    public MyEraser(String doodleId, float x, float y, int color, int size, float offsetX, float offsetY, int width, int height, String userId, int type) {
        super(doodleId, x, y, color, size, offsetX, offsetY, width, height, userId, type);
    }

    @Override
    protected Paint createPaint() {
        Paint paint = super.createPaint();
        // Only alpha 0 triggers this; any other colour paints normally in that colour.
        if (Color.alpha(color) == 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }
}
