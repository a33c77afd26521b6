/* Stands in for the NIM SDK (com.netease.nimlib.sdk.msg.model): SystemMessage, a notice from the service (team invitations and the like). */
package com.netease.nimlib.sdk.msg.model;

public class SystemMessage {

    private final String content;

    public SystemMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
