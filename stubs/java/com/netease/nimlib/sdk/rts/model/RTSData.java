/* Stands in for the NIM SDK (com.netease.nimlib.sdk.rts.model): RTSData, the whiteboard session joined (its name, channel id and the account in it). */
package com.netease.nimlib.sdk.rts.model;

public class RTSData {

    private final String sessionId;
    private final long channelId;
    private final String account;

    public RTSData(String sessionId, long channelId, String account) {
        this.sessionId = sessionId;
        this.channelId = channelId;
        this.account = account;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getChannelId() {
        return channelId;
    }

    public String getAccount() {
        return account;
    }
}
