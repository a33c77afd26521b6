/* Stands in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one comment flying over the video, with its look and its time (ms on the view's clock). */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    /** Space around the text, in px. */
    public int padding;
    /** Text size, in px. */
    public float textSize;
    public int textColor;
    /** When it comes on screen, on the view's clock (ms). */
    public long time;
    /** A border is drawn around the text unless this is 0. */
    public int borderColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }
}
