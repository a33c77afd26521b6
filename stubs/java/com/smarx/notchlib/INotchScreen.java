// Stand-in for the notch library's INotchScreen (not served by any registry): the types that carry
// what NotchScreenManager finds out about the screen's cutout.
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public interface INotchScreen {
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        /** The cutouts, in window pixels. */
        public List<Rect> notchRects = new ArrayList<>();
    }
}
