package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

/**
 * A pointer position on the whiteboard; value tells the guidance action (2 moves the plane).
 */
public class CoordinateBean implements Serializable {

    private float touchX;
    private float touchY;
    private int value;

    public float getTouchX() {
        return touchX;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public float getTouchY() {
        return touchY;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
