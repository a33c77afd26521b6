/* Stands in for ShareSDK's WechatMoments platform (cn.sharesdk.wechat.moments): the platform's name, as ShareSDK.getPlatform takes it. */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
