/* Stands in for the NIM SDK (com.netease.nimlib.sdk.msg): MessageBuilder, makes the messages the chat sends. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return new LocalMessage(sessionId, sessionType, text, null);
    }

    /**
     * The display name becomes the message content, and the file is only stored, never read.
     */
    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        return new LocalMessage(sessionId, sessionType, displayName, file);
    }
}
