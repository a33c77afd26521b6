/*
 * Holds one drawing channel's state: the finished actions in order, the action in progress, and
 * the brush colour, size, tool type and erase style. The setters only store values, except that
 * setEraseType switches the tool, the colour and the erase style together.
 */
package com.evvatec.studyabroad.student.view.doodle;

import android.graphics.Color;

import com.evvatec.studyabroad.student.view.doodle.action.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * 一支画笔（自己的，或回放时某个成员的）：画完的笔迹按先后顺序放在actions里，正在画的是action；
 * 还有这支笔当前的颜色、粗细和工具类型。
 */
public class DoodleChannel {

    public Action action;
    public List<Action> actions = new ArrayList<>();

    public int paintColor = Color.BLACK;
    public int paintSize = 1;
    /**
     * A new channel starts as the Path tool, in black, with size 1.
     */
    public int type = ActionTypeEnum.Path.getValue();
    //橡皮擦样式
    public int eraseType;

    public void setSize(int size) {
        this.paintSize = size;
    }

    public void setColor(int color) {
        this.paintColor = color;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 换成橡皮擦：用背景色擦
     */
    public void setEraseType(int bgColor, int eraseType) {
        this.type = ActionTypeEnum.Eraser.getValue();
        this.paintColor = bgColor;
        this.eraseType = eraseType;
    }
}
