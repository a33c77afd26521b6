/*
 * Stands in for the log helper android.log.L that ships inside the Nemo conference SDK, which no
 * registry serves. Its calls write to the Android log under the given tag.
 */
package android.log;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
