/* Stands in for the NIM SDK (com.netease.nimlib.sdk.avchat.model): AVChatNetworkStats, handed to the room observer; no media flows here, so it carries nothing. */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNetworkStats {
}
