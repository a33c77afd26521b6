/* Stands in for the NIM SDK (com.netease.nimlib.sdk.rts.model): RTSTunData, bytes sent on a session's data tunnel, with the account that sent them. */
package com.netease.nimlib.sdk.rts.model;

public class RTSTunData {

    private final String sessionId;
    private final String account;
    private final byte[] data;
    private final int length;

    public RTSTunData(String sessionId, String account, byte[] data, int length) {
        this.sessionId = sessionId;
        this.account = account;
        this.data = data;
        this.length = length;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAccount() {
        return account;
    }

    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }
}
