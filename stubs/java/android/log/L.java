/*
 * Stands in for the logging class the Nemo conference SDK ships (android.log.L), which no
 * registry serves: the calls the app makes, written to the platform log.
 */
package android.log;

import android.util.Log;

public final class L {

    private L() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
