/* Stands in for DanmakuFlameMaster's DrawHandler (master.flame.danmaku.controller): holds the Callback a DanmakuView tells of its drawing. */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public final class DrawHandler {

    private DrawHandler() {
    }

    /** Told on the main thread. */
    public interface Callback {
        /** The view is ready; start() may be called. */
        void prepared();

        /** Each frame, with the view's clock. */
        void updateTimer(DanmakuTimer timer);

        /** An item comes on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** Every item given has crossed the screen. */
        void drawingFinished();
    }
}
