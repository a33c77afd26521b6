// Stands in for youth Banner's BannerConfig (com.youth.banner, not served); only what the app uses.
package com.youth.banner;

public class BannerConfig {

    /** Indicator gravity: centred under the images. */
    public static final int CENTER = 6;
}
