/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.model): AVChatData, the room joined (its name, the channel id and the account in it). */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {

    private final String roomName;
    private final long chatId;
    private final String account;

    public AVChatData(String roomName, long chatId, String account) {
        this.roomName = roomName;
        this.chatId = chatId;
        this.account = account;
    }

    public String getRoomName() {
        return roomName;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    @Override
    public String toString() {
        return "AVChatData{room=" + roomName + ", chatId=" + chatId + ", account=" + account + "}";
    }
}
