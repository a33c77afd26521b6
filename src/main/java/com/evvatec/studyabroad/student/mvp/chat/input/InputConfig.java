package com.evvatec.studyabroad.student.mvp.chat.input;

import java.io.Serializable;

/**
 * 输入栏显示哪些按钮。发送按钮不显示时，用键盘上的“发送”发出。
 */
public class InputConfig implements Serializable {

    public boolean isEmojiButtonShow;
    public boolean isMoreFunctionShow;
    public boolean isSendButtonShow;

    public InputConfig(boolean isEmojiButtonShow, boolean isMoreFunctionShow, boolean isSendButtonShow) {
        this.isEmojiButtonShow = isEmojiButtonShow;
        this.isMoreFunctionShow = isMoreFunctionShow;
        this.isSendButtonShow = isSendButtonShow;
    }
}
