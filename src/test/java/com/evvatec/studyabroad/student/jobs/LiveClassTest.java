/*
 * Signs the student in, edits the server data held in api.data so a lesson is on or still to come,
 * then drives the screens and checks three live-class flows. The first test follows the open class
 * into AttendClassActivity. There it sends two chat lines and checks that they show in the chat
 * list, add two chat_records and appear as danmaku once frames are drawn. The other two tests move
 * course 2 into the NetEase classroom reached through netEaseClassroom. One joins the rooms, sends
 * a team line and shows a stroke received over the RTS tunnel. The other plays a recorded lesson
 * picked from the catalogue popup. The private helpers search view trees, the JSON data and
 * rendered bitmaps.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.bean.socket.ChatClient;
import com.evvatec.studyabroad.student.mvp.ui.activity.AttendClassActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LiveBuyDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.evvatec.studyabroad.student.view.doodle.DoodleView;
import com.evvatec.studyabroad.student.view.doodle.Transaction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.rts.RTSManager2;
import com.netease.nimlib.sdk.rts.model.RTSTunData;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The open class's live stream with the class chat and its danmaku. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveClassTest extends JobTest {

    /**
     * The test ends by checking that two back taps close the page: the first leaves the full view
     * entered by img_Zoom_in, and the second leaves the class.
     */
    @Test
    public void chatLinesSentInTheOpenClassShowInTheChatAndAsDanmaku() {
        Driver.signIn("86-13800000001", "123456");
        // the user wants the open class, whose lesson started a minute ago
        JsonObject want = new JsonObject();
        want.addProperty("user_id", 1);
        want.addProperty("kind", "open");
        want.addProperty("id", "1");
        api.data.getAsJsonArray("wants").add(want);
        // The lesson object is taken straight from api.data's open_classes array, so editing it
        // changes what the screens load later.
        JsonObject lesson = openClass("1").getAsJsonArray("classify").get(0).getAsJsonObject();
        // start_time is kept as a string of epoch seconds, so the millisecond clock is divided by
        // 1000 before the 60 is taken off.
        lesson.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));

        Activity main = mainScreen(1);
        Driver.wait(Duration.ofSeconds(1));
        RecyclerView today = main.findViewById(R.id.today_audition_recycler);
        // The open class's lesson is the second of the two items, so the list is scrolled to
        // position 1; row only looks at attached children, so a row left off screen would not be
        // found.
        Driver.until("today's lessons", () -> today.getAdapter().getItemCount() == 2);
        today.scrollToPosition(1);
        Driver.until("the open class's lesson", () -> row(today, "留学规划公开课") != null);
        Driver.tap(row(today, "留学规划公开课"));
        Activity page = Driver.follow(main);
        TextView room = page.findViewById(R.id.class_number_tv);
        // contentEquals compares against the CharSequence itself, so a styled or spanned text
        // still matches without a toString.
        Driver.until("the room number", () -> "房间号：920101".contentEquals(room.getText()));
        Driver.tap(page.findViewById(R.id.input_tv));
        Activity live = Driver.follow(page);
        assertEquals(AttendClassActivity.class, live.getClass());

        Driver.tap(live.findViewById(R.id.img_Zoom_in));
        RecyclerView chat = live.findViewById(R.id.rv_chat_with);
        EditText field = live.findViewById(R.id.edit_send);
        // No line is typed until the ChatClient singleton reports its connection open, so the
        // sends below are not made before the room is joined.
        Driver.until("the chat room", LiveClassTest::joined);
        // The record count is read before sending so the check below measures only the lines added
        // here, whatever the data held at the start.
        int records = api.data.getAsJsonArray("chat_records").size();
        send(field, "老师好");
        // Each send waits for its own row before the next, so row 0 holds the first line and row 1
        // the second.
        Driver.until("the first line", () -> chat.getAdapter().getItemCount() == 1);
        send(field, "听得很清楚");
        Driver.until("the second line", () -> chat.getAdapter().getItemCount() == 2);
        // Idling lets the list lay out, so getChildAt returns bound rows rather than null.
        Driver.idle();
        // Each row is expected to read as the sender's name, a full-width colon, then the line.
        assertEquals("小明：老师好", ((TextView) chat.getChildAt(0).findViewById(R.id.user_conten)).getText().toString());
        assertEquals("小明：听得很清楚", ((TextView) chat.getChildAt(1).findViewById(R.id.user_conten)).getText().toString());
        assertEquals(2, api.data.getAsJsonArray("chat_records").size() - records);

        // the lines fly in from the right edge of the video, as frames are drawn
        DanmakuView danmaku = live.findViewById(R.id.mDanmakuView);
        // The view is blank right after the sends and inked half a second later, so the lines are
        // drawn over time rather than at once.
        assertEquals(false, drawn(danmaku));
        Driver.wait(Duration.ofMillis(500));
        assertEquals(true, drawn(danmaku));

        // back leaves the full view, then the class
        Driver.tap(live.findViewById(R.id.back_iv));
        Driver.tap(live.findViewById(R.id.back_iv));
        // isFinishing turns true only after the second back, which shows the first tap left just
        // the full view.
        assertEquals(true, live.isFinishing());
    }

    /**
     * The team observer is registered before the classroom opens, so the sent line is collected
     * however soon it arrives.
     */
    @Test
    public void theNetEaseClassroomJoinsItsRoomsSendsATeamChatLineAndShowsTheTeachersStroke() {
        Driver.signIn("86-13800000001", "123456");
        // the course bought is held in the NetEase classroom; its lesson started a minute ago
        find("courses", "2").addProperty("live_broadcast", "0");
        find("lessons", "201").addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        List<IMMessage> team = new ArrayList<>();
        // The lambda adds each batch the observer receives to team; the second argument true
        // registers it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(team::addAll, true);

        Activity classroom = netEaseClassroom();
        View start = classroom.findViewById(R.id.activity_live_detail_start_class_iv);
        // The start icon is waited on rather than tapped at once, because it shows only once the
        // page has loaded the lesson as on now.
        Driver.until("the lesson on now", start::isShown);

        Driver.tap(start);
        // showedToast checks whether a toast with that text was shown at any time, so the check
        // holds even after the toast has gone.
        Driver.until("the rooms joined", () -> ShadowToast.showedToast("加入多人白板房间成功"));
        assertEquals(View.VISIBLE, classroom.findViewById(R.id.activity_live_buy_detail_lianmai).getVisibility());

        // the one box the user types in is the page's; a line sent leaves it empty
        ViewGroup chat = classroom.findViewById(R.id.chat_rl);
        // No EditText sits inside chat_rl, which is why the line is typed into editTextMessage on
        // the page itself.
        assertNull(first(chat, EditText.class));
        EditText line = classroom.findViewById(R.id.editTextMessage);
        line.setText("老师好");
        // withText skips EditTexts, so this finds the label "发送" and not a field that happens to
        // hold that text.
        Driver.tap(withText(chat, "发送"));
        Driver.until("the line in the team", () -> !team.isEmpty());
        assertEquals("room-2", team.get(0).getSessionId());
        assertEquals("老师好", team.get(0).getContent());
        // The sent line must also show as a TextView in the chat, besides reaching the team.
        assertEquals(true, withText(chat, "老师好") != null);
        Driver.until("the box emptied", () -> line.getText().length() == 0);

        // the teacher turns to the whiteboard and draws a stroke on it; it shows on the board
        CustomNotification toBoard = new CustomNotification();
        toBoard.setContent("{\"OpenVideo\":[]}");
        NIMClient.getService(MsgService.class).sendCustomNotification(toBoard);
        Driver.idle();
        DoodleView board = classroom.findViewById(R.id.activity_live_detail_doodle_view);
        // The board is checked blank before any stroke, so the later inked result can only come
        // from the data sent below.
        assertEquals(false, inked(board.drawBitmap()));
        // Transaction.pack joins the three transactions into one string, which is sent as UTF-8
        // bytes with the byte count as the length.
        byte[] stroke = Transaction.pack(Arrays.asList(new Transaction((byte) 1, "1", 0.1f, 0.1f, 0xFF0000, 6, "teacher1"),
                new Transaction((byte) 2, "1", 0.5f, 0.5f, 0xFF0000, 6, "teacher1"),
                new Transaction((byte) 3, "1", 0.5f, 0.5f, 0xFF0000, 6, "teacher1"))).getBytes(StandardCharsets.UTF_8);
        // The bytes go out through RTSManager2 on the session "lesson-201", and the board is
        // expected to draw them after the idle.
        RTSManager2.getInstance().sendData(new RTSTunData("lesson-201", null, stroke, stroke.length));
        Driver.idle();
        assertEquals(true, inked(board.drawBitmap()));
    }

    /**
     * Lesson 201 is set to start later today and lesson 202 is added with a recording from a day
     * ago. Picking 202 in the catalogue must then start the player.
     */
    @Test
    public void aBoughtNetEaseClassPlaysARecordingWithNoLessonOn() {
        Driver.signIn("86-13800000001", "123456");
        // the course bought is held in the NetEase classroom: today's lesson is still to come
        // (it starts at the day's last second), yesterday's was recorded; two lessons of two class hours
        find("courses", "2").addProperty("live_broadcast", "0");
        find("courses", "2").addProperty("class_hour", "2");
        // lastSecond is today's 23:59:59 in the local zone, in epoch seconds; run at 10:00, the
        // lesson starts 13 h 59 min 59 s later, so it is still to come.
        long lastSecond = LocalDate.now().atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond();
        find("lessons", "201").addProperty("start_time", String.valueOf(lastSecond));
        JsonObject recorded = new JsonObject();
        recorded.addProperty("id", "202");
        recorded.addProperty("course_id", "2");
        recorded.addProperty("name", "口语试听：问路");
        recorded.addProperty("class_time", "45");
        // 24 * 3600 = 86400 seconds, so the recorded lesson started one day before now.
        recorded.addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 24 * 3600));
        // The recording is a file served at the API's base URL, and the empty live_video_url_list
        // leaves the recording as the only video.
        recorded.addProperty("recorded_video", api.baseUrl() + "/files/lesson.avi");
        recorded.add("live_video_url_list", new JsonArray());
        api.data.getAsJsonArray("lessons").add(recorded);

        Activity classroom = netEaseClassroom();
        // The preview block showing and the player hidden together mean no lesson is on and
        // nothing plays until a lesson is picked.
        Driver.until("the lesson to come", classroom.findViewById(R.id.activity_live_buy_detail_yugao_ll)::isShown);
        StandardGSYVideoPlayer player = classroom.findViewById(R.id.video_player);
        assertEquals(false, player.isShown());

        Driver.tap(classroom.findViewById(R.id.catalogue_tv));
        // The catalogue opens in a PopupWindow, so its views are reached through the latest popup
        // that Robolectric's shadow application records.
        View catalogue = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView lessons = catalogue.findViewById(R.id.catalogue_rv);
        Driver.until("the lessons", () -> row(lessons, "口语试听：问路") != null);
        // class_hour "2" over lessons 201 and 202 is expected to show as 1.0 each; splitting on
        // "上课" keeps only the text before it.
        assertEquals("【1.0课时】", ((TextView) row(lessons, "口语试听：问路").findViewById(R.id.content_tv)).getText().toString().split("上课")[0]);
        Driver.tap(row(lessons, "口语试听：问路").findViewById(R.id.item_catalogue_rv_ll));
        Driver.tap(catalogue.findViewById(R.id.ok_btn_tv));
        assertEquals(true, player.isShown());
        // The player leaves the preparing state once the file is read, and only then must it be
        // playing with a reported duration of 2000.
        Driver.until("the recording read", () -> player.getCurrentState() != StandardGSYVideoPlayer.CURRENT_STATE_PREPAREING);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        assertEquals(2000, player.getDuration());
    }

    /**
     * Every pixel is read, and the first non-zero one returns true, whether that is any colour or
     * any alpha; a fully transparent bitmap returns false.
     */
    private static boolean inked(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The matching object is returned live from api.data, so callers edit served data in place;
     * when no item has the id, an AssertionError fails the test.
     */
    private static JsonObject find(String list, String id) {
        for (JsonElement item : api.data.getAsJsonArray(list)) {
            if (id.equals(((JsonObject) item).get("id").getAsString())) {
                return (JsonObject) item;
            }
        }
        throw new AssertionError("no " + id + " in " + list);
    }

    /** The NetEase classroom of the first of today's lessons on 首页. */
    private static Activity netEaseClassroom() {
        // Tab 0's today_course_recycler is used here, unlike the open-class test, which uses tab
        // 1's today_audition_recycler.
        Activity main = mainScreen(0);
        RecyclerView today = main.findViewById(R.id.today_course_recycler);
        Driver.until("today's lessons", () -> today.getChildCount() > 0);
        Driver.tap(today.getChildAt(0));
        // The tap starts the next activity only after the course's live info arrives, so this
        // waits for a started activity before follow reads it.
        Driver.until("the course's live info", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity classroom = Driver.follow(main);
        assertEquals(LiveBuyDetailActivity.class, classroom.getClass());
        return classroom;
    }

    /**
     * The search is depth first in child order and returns the first match, or null when nothing
     * matches.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text is set, then the field fires IME_ACTION_SEND as the keyboard's send key would, then
     * idles so the listener's work runs before the caller's checks.
     */
    private static void send(EditText field, String line) {
        field.setText(line);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Driver.idle();
    }

    private static boolean joined() {
        return ChatClient.getInstance().isOpen();
    }

    /** Whether anything is drawn on the view. */
    private static boolean drawn(View view) {
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a zero width
        // or height when the view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Every second pixel is read each way, a quarter of them: 2500 reads on a 100×100 view.
        for (int x = 0; x < bitmap.getWidth(); x += 2) {
            for (int y = 0; y < bitmap.getHeight(); y += 2) {
                if (bitmap.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only attached children are searched, and the first row whose subtree contains the title is
     * returned, or null when none does.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Searches open_classes the way find searches other lists, and returns the live object so its
     * lessons can be edited.
     */
    private static JsonObject openClass(String id) {
        for (JsonElement open : api.data.getAsJsonArray("open_classes")) {
            if (id.equals(((JsonObject) open).get("id").getAsString())) {
                return (JsonObject) open;
            }
        }
        throw new AssertionError("no open class " + id);
    }
}
