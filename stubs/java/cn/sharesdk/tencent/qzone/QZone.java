/* Stands in for ShareSDK's QZone platform (cn.sharesdk.tencent.qzone): the platform's name, as ShareSDK.getPlatform takes it. */
package cn.sharesdk.tencent.qzone;

public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
