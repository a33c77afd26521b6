package com.evvatec.studyabroad.student.view.doodle.action;

import android.graphics.Canvas;
import android.graphics.Color;

import com.evvatec.studyabroad.student.view.doodle.TransactionManager;

/**
 * Drawing action base class
 */
public abstract class Action {

    public int color = Color.BLACK;
    public int type = 0;
    public float startX;
    public float startY;
    public float stopX;
    public float stopY;
    /**
     * The user ID of the current brush
     */
    public String userId;
    public int size;

    /**
     * The stop point starts equal to the start point, so a new action has zero length until it
     * moves.
     */
    Action(float startX, float startY, int color, int size, String userId,int type) {
        this.startX = startX;
        this.startY = startY;
        this.stopX = startX;
        this.stopY = startY;
        this.color = color;
        this.size = size;
        this.userId = userId;
        // Shapes pass their status argument here, while their own private type field hides this
        // one.
        this.type = type;
    }

    public abstract void onDraw(Canvas canvas);

    /**
     * Does nothing by default; subclasses override it only when they need setup before drawing.
     */
    public void onStart(Canvas canvas) {
    }

    /**
     * Get the user ID of the current brush
     *
     * @return The user ID of the brush
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Subclasses that draw a fixed shape leave this empty, so dragging does not change them.
     */
    public abstract void onMove(float x, float y);

    /**
     * Sends this action's data through the transaction manager
     *
     * @param transactionManager Transaction Manager
     */
    public void send(TransactionManager transactionManager) {

    }

    /**
     * False unless a subclass overrides it.
     */
    public boolean isSequentialAction() {
        return false;
    }

}
