package com.evvatec.studyabroad.student.mvp.adapter.bean.socket;

/**
 * Description:发往聊天socket的消息：登录、心跳、退出，带房间号与用户
 */
public class MsgDataBeanA {
    private String type;
    private String room_id;
    private String user_id;
    private String nickname;

    public MsgDataBeanA(String type, String room_id, String user_id, String nickname) {
        this.type = type;
        this.room_id = room_id;
        this.user_id = user_id;
        this.nickname = nickname;
    }
}
