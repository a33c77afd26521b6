/* Stands in for ShareSDK's Wechat platform (cn.sharesdk.wechat.friends): the platform's name, as ShareSDK.getPlatform takes it. */
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
