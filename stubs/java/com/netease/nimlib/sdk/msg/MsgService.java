/* Stands in for the NIM SDK (com.netease.nimlib.sdk.msg): MsgService, sending messages and custom notifications. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    void sendCustomNotification(CustomNotification notification);
}
