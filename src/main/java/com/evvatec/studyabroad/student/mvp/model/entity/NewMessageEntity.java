/*
 * Wraps a single int num in a Serializable bean; it reads 0 until setNum is called.
 */
package com.evvatec.studyabroad.student.mvp.model.entity;

import java.io.Serializable;

public class NewMessageEntity implements Serializable {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
