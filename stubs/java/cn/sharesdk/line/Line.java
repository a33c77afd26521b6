/* Stands in for ShareSDK's Line platform (cn.sharesdk.line): the platform's name, as ShareSDK.getPlatform takes it. */
package cn.sharesdk.line;

public final class Line {

    public static final String NAME = "Line";

    private Line() {
    }
}
