/* Stands in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq): the platform's name, as ShareSDK.getPlatform takes it. */
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
