package com.evvatec.studyabroad.student.mvp.chat.actions;

import android.app.Activity;

import com.evvatec.studyabroad.student.mvp.chat.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 输入栏“更多”面板里的一个功能：图标、标题，点了之后做的事
 */
public abstract class BaseAction {

    private final int iconResId;
    private final int titleId;
    private Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public abstract void onClick();

    /**
     * 交给页面发送
     */
    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }
}
