/* Stands in for the NIM SDK (com.netease.nimlib.sdk.msg.model): IMMessage, one chat message (text, or an image file) in a P2P or team session. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.File;

public interface IMMessage {

    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    /** Who sent it; set when it is sent. */
    String getFromAccount();

    /** The text, or for an image the name shown. */
    String getContent();

    /** The image of an image message, else null. */
    File getFile();

    long getTime();
}
