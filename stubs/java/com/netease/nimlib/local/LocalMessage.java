/* Part of the stand-in for the NIM SDK: the messages MessageBuilder makes. */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.UUID;

/**
 * Keeps the file without reading it; the sender stays null and the time 0 until sent() is called
 * from this package.
 */
public class LocalMessage implements IMMessage {

    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final File file;
    private String fromAccount;
    private long time;

    public LocalMessage(String sessionId, SessionTypeEnum sessionType, String content, File file) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.file = file;
    }

    void sent(String fromAccount, long time) {
        this.fromAccount = fromAccount;
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public long getTime() {
        return time;
    }
}
