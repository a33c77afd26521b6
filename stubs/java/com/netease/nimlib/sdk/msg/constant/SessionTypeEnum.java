/* Stands in for the NIM SDK (com.netease.nimlib.sdk.msg.constant): SessionTypeEnum, whom a message goes to (one user or a team). */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
