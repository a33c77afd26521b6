/* Stands in for DanmakuFlameMaster's DanmakuTimer (master.flame.danmaku.danmaku.model): the clock of a danmaku view, in ms since it started. */
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public long update(long millisecond) {
        currMillisecond = millisecond;
        return currMillisecond;
    }
}
