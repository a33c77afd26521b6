/* Stands in for DanmakuFlameMaster's DanmakuContext (master.flame.danmaku.danmaku.model.android): how a danmaku view draws (text style, merging of repeats, speed) and the factory of items. */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.IDisplayer;

public class DanmakuContext {

    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    public int danmakuStyle = IDisplayer.DANMAKU_STYLE_DEFAULT;
    /** For DANMAKU_STYLE_STROKEN the stroke width, for DANMAKU_STYLE_SHADOW the shadow radius (px). */
    public float styleValue;
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValue = values.length > 0 ? values[0] : 0f;
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    /** Above 1 the items cross the screen faster. */
    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }
}
