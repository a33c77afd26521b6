/*
 * One banner page. Type 0 is a video; any other value is an image. url goes unchanged to the
 * loaders or the video cache. time is the delay in milliseconds HBanner waits before turning from
 * this page.
 */
package com.evdebex.hbanner.loader;

/**
 * 类介绍：banner的一页
 */


public class ViewItemBean {

    //类型：0视频 1图片
    private int type;
    //标题
    private String title;
    //地址
    private Object url;
    //这一页停留的时间（毫秒）
    private int time;

    public ViewItemBean(int type, String title, Object url, int time) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Object getUrl() {
        return url;
    }

    public void setUrl(Object url) {
        this.url = url;
    }

    public int getTime() {
        return time;
    }
}
