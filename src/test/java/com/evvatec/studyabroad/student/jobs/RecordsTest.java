/*
 * Checks the wallet record list and the points record list. rows counts each adapter's data, and
 * text reads content_tv from a laid-out row. One test adds 25 wallet records to api.data before
 * opening the screen, to check that a second page is added after the first when the list scrolls
 * to its end.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.ForRecordActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.WaltRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The wallet's and the points' records, newest first, a page at a time. */
public class RecordsTest extends JobTest {

    @Test
    public void theWalletRecordsShowNewestFirst() {
        Activity wallet = open(WaltRecordActivity.class);
        RecyclerView list = wallet.findViewById(R.id.walt_record_rv);
        Driver.until("the records", () -> rows(list) == 2);
        // The purchase comes before the recharge: newest first.
        assertEquals("购买课程 -100.00", text(list, 0));
        assertEquals("充值 +200.00", text(list, 1));
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        JsonArray records = api.data.getAsJsonArray("wallet_records");
        // With the two seeded records this makes 27. That is a first page of 20 and a second of 7,
        // which is what the waits below expect.
        for (int i = 1; i <= 25; i++) {
            JsonObject record = new JsonObject();
            record.addProperty("user_id", 1);
            record.addProperty("remark", "充值 +" + i + ".00");
            record.addProperty("created_time", "2024-05-01 10:00:00");
            records.add(record);
        }
        Activity wallet = open(WaltRecordActivity.class);
        RecyclerView list = wallet.findViewById(R.id.walt_record_rv);
        Driver.until("the first page", () -> rows(list) == 20);

        // Jumps to the last row of the first page, then scrolls past the end to reach the point
        // where the next page is requested.
        list.scrollToPosition(19);
        list.scrollBy(0, 10000);
        Driver.until("the second page", () -> rows(list) == 27);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Index 26 is the last of the 27 rows, and it is the seeded recharge, so it sorts after
        // all 25 added records.
        assertEquals("充值 +200.00", ((com.evvatec.studyabroad.student.mvp.model.entity.WalletRecord) adapter.getData().get(26)).getRemark());
    }

    @Test
    public void thePointsRecordsShowNewestFirst() {
        Activity points = open(ForRecordActivity.class);
        RecyclerView list = points.findViewById(R.id.for_record_rv);
        // Three points records. The first is the newest and the last is the daily sign-in.
        Driver.until("the records", () -> rows(list) == 3);
        assertEquals("兑换优惠券", text(list, 0));
        assertEquals("每日签到", text(list, 2));
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(RecyclerView list, int row) {
        // Reads a laid-out row, so the row must be on screen.
        return ((TextView) list.getChildAt(row).findViewById(R.id.content_tv)).getText().toString();
    }
}
