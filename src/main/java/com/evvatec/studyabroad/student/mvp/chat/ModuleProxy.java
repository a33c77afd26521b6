/*
 * Lets a chat module send NIM messages through its host and share long-click and input panel state
 * with it.
 */
package com.evvatec.studyabroad.student.mvp.chat;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 模块工作代理
 *
 */
public interface ModuleProxy {
    /**
     * 发送消息，调用者实现
     */
    boolean sendMessage(IMMessage message);

    boolean isLongClickEnabled();

    void shouldCollapseInputPanel();

    void onInputPanelExpand();
}
