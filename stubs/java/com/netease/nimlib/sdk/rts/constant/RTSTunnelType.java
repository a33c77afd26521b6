/* Stands in for the NIM SDK (com.netease.nimlib.sdk.rts.constant): RTSTunnelType, the tunnels of a session (data for the whiteboard, audio). */
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTunnelType {
    DATA, AUDIO
}
