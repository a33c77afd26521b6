/* Stands in for the NIM SDK (com.netease.nimlib.sdk.team.constant): TeamMessageNotifyTypeEnum, when a team's messages are notified. */
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All, Manager, Mute
}
