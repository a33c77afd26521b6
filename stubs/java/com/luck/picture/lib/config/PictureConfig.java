// Stand-in for the picture selector library's PictureConfig (not served by any registry).
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** selectionMode: one picture */
    public static final int SINGLE = 1;
    /** selectionMode: several pictures */
    public static final int MULTIPLE = 2;
    /** The request code of a pick. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
