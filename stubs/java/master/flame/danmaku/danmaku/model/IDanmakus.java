/* Stands in for DanmakuFlameMaster's IDanmakus (master.flame.danmaku.danmaku.model): a set of danmaku items. */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    /** The items, in the order of their times. */
    List<BaseDanmaku> getItems();
}
