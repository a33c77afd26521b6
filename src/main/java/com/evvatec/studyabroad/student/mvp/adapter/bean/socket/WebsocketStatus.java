package com.evvatec.studyabroad.student.mvp.adapter.bean.socket;

import org.java_websocket.handshake.ServerHandshake;

/**
 * Description:socket连接 通道状况
 */
public interface WebsocketStatus {
    /**
     * 连接已建立
     */
    void onOpen(ServerHandshake handshakedata);

    /**
     * 接收到文本消息
     */
    void onMessage(String message);

    /**
     * 连接已关闭
     */
    void onClose(int code, String reason, boolean remote);

    /**
     * 连接出错
     */
    void onError(Exception ex);


}
