package com.evvatec.studyabroad.student.mvp.adapter.bean.socket;

/**
 * Description:聊天socket收到的消息；color 不来自服务器，是聊天列表给发送者配的颜色
 */
public class MsgDataEntity {
    private String type;
    private String nickname;
    private String content;
    private String color;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
