/* Stands in for DanmakuFlameMaster's Danmakus (master.flame.danmaku.danmaku.model.android): a set of items kept in the order of their times. */
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        // Returns true even for an item already held, where DanmakuFlameMaster's set-backed
        // Danmakus returns false.
        int at = items.size();
        while (at > 0 && items.get(at - 1).time > item.time) {
            at--;
        }
        items.add(at, item);
        return true;
    }

    @Override
    public synchronized boolean removeItem(BaseDanmaku item) {
        return items.remove(item);
    }

    @Override
    public synchronized int size() {
        return items.size();
    }

    @Override
    public synchronized List<BaseDanmaku> getItems() {
        return new ArrayList<>(items);
    }
}
