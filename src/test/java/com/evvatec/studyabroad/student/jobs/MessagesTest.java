/*
 * Opens the message hub from the Me tab, then the platform notices list, and checks the screens
 * against the messages in api.data. The first test expects an unread count of 3 on the tab, and 2
 * course and 1 platform in the hub. Marking the unread row read hides its dot and, on reopening,
 * the hub's platform dot. The second test opens a notice's detail, then deletes the other row and
 * checks that it is gone from both the data and the list. The helpers hub and platform do the
 * navigation that both tests share.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.MessageDetailActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyMessageActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewMssageActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

/** Messages: the hub's unread counts, a channel's list, marking read, a message's detail, deleting. */
public class MessagesTest extends JobTest {

    @Test
    public void theHubCountsTheUnreadAndMarkingAllReadClearsTheirDots() {
        Activity main = mainScreen(4);
        TextView badge = main.findViewById(R.id.under_message_count_tv);
        // The tab's 3 equals the hub's course and platform counts added, 2 + 1.
        Driver.until("the Me tab's count", () -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString()));
        Activity hub = hub(main);
        TextView course = hub.findViewById(R.id.tv_red_spot);
        TextView platform = hub.findViewById(R.id.tv_red_spot_platform);
        Driver.until("the counts", () -> "2".equals(course.getText().toString()) && "1".equals(platform.getText().toString()));

        RecyclerView list = platform(hub);
        assertEquals("充值成功", text(list, 0, R.id.item_my_message_rv_type));
        // Row 0 is already read, so its dot is gone; row 1 is unread and shows its dot.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_my_message_rv_isread).getVisibility());
        assertEquals("欢迎加入，祝你学习愉快！", text(list, 1, R.id.item_my_message_rv_content));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.item_my_message_rv_isread).getVisibility());
        // The list's context is the messages activity, which holds the edit and action buttons.
        Activity messages = (Activity) list.getContext();
        Driver.tap(messages.findViewById(R.id.tv_right)); // 编辑
        ((CheckBox) list.getChildAt(1).findViewById(R.id.my_message_cb)).setChecked(true);
        // The read action applies only to the rows whose boxes are checked; here that is row 1.
        Driver.tap(messages.findViewById(R.id.activity_my_message_read));
        Driver.until("the read", () -> "操作成功".equals(Driver.toast()));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.item_my_message_rv_isread).getVisibility());
        // After the read, the record with id 1 in api.data holds unread "1".
        assertEquals("1", message("1").get("unread").getAsString());

        // The hub is opened again from the main screen, so its counts are loaded fresh rather than
        // read from the earlier page.
        TextView platformAgain = hub(main).findViewById(R.id.tv_red_spot_platform);
        Driver.until("the counts", () -> platformAgain.getVisibility() == View.GONE);
    }

    @Test
    public void aMessageOpensItsDetailAndAnotherIsDeleted() {
        RecyclerView list = platform(hub(mainScreen(4)));
        Activity messages = (Activity) list.getContext();
        // Row 1 is tapped, and the detail must show the same content seen in that row in the first
        // test.
        Driver.tap(list.getChildAt(1));
        Activity detail = Driver.follow(messages);
        assertEquals(MessageDetailActivity.class, detail.getClass());
        TextView content = detail.findViewById(R.id.message_detail_content_tv);
        Driver.until("the message", () -> content.getText().length() > 0);
        assertEquals("欢迎加入，祝你学习愉快！", content.getText().toString());
        assertEquals("系统消息", ((TextView) detail.findViewById(R.id.message_detail_type_tv)).getText().toString());
        assertEquals("2024-05-01 09:00:00", ((TextView) detail.findViewById(R.id.message_detail_time_tv)).getText().toString());
        // Opening the detail leaves the record with id 1 at unread "1".
        assertEquals("1", message("1").get("unread").getAsString());

        Driver.tap(messages.findViewById(R.id.tv_right)); // 编辑
        ((CheckBox) list.getChildAt(0).findViewById(R.id.my_message_cb)).setChecked(true);
        // Only row 0's box is checked, so only that message is deleted.
        Driver.tap(messages.findViewById(R.id.activity_my_message_delete));
        Driver.until("the delete", () -> "删除成功".equals(Driver.toast()));
        assertNull(message("2"));
        // One of the two rows is left, so the list's adapter drops the deleted row without the
        // page reopening.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The message hub, opened from the Me tab's 我的消息. */
    private static Activity hub(Activity main) {
        // The eighth row of rv_type (index 7) must be attached when tapped; its My_item view takes
        // the tap.
        Driver.tap(((RecyclerView) main.findViewById(R.id.rv_type)).getChildAt(7).findViewById(R.id.My_item));
        Activity hub = Driver.follow(main);
        assertEquals(NewMssageActivity.class, hub.getClass());
        return hub;
    }

    /** The list of the platform's notices, opened from the hub. */
    private static RecyclerView platform(Activity hub) {
        Driver.tap(hub.findViewById(R.id.ll_pingtai));
        Activity messages = Driver.follow(hub);
        assertEquals(MyMessageActivity.class, messages.getClass());
        RecyclerView list = messages.findViewById(R.id.my_message_rv);
        // Exactly two rows must be laid out, matching the two platform notices that both tests
        // read.
        Driver.until("the messages", () -> list.getChildCount() == 2);
        return list;
    }

    /**
     * Returns null when no message has the id, unlike LiveClassTest's find, so a deletion can be
     * checked with assertNull.
     */
    private static JsonObject message(String id) {
        for (com.google.gson.JsonElement e : api.data.getAsJsonArray("messages")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The row must be an attached child of the list, or getChildAt returns null and this throws.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
