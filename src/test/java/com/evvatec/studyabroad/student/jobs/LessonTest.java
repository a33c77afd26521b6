/*
 * Drives the XiaoYu lesson pages, the 学习 tab's video course list and its purchase and playback
 * flows through the UI against the JobTest's local API server. Tests edit the server's data first
 * where a case needs it: onNow moves a lesson's start to a minute ago, and a recording is added to
 * it. They then follow the started activities and check both the screens and the server's records,
 * read with last. The video call is checked through the NemoSDK singleton's state. learnTab,
 * grade, titles, row and text locate the tab, pick a grade and read list rows.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ainemo.sdk.otf.NemoSDK;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.PaySuccessActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendSaveActivity;
import com.evvatec.studyabroad.student.mvp.ui.fragment.LearnFragment;
import com.evvatec.studyabroad.student.view.CustomerPlayer;
import com.evvatec.studyabroad.student.xyvideo.XyCallActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The XiaoYu lesson pages: today's lessons open them with their room and directory. */
public class LessonTest extends JobTest {

    @Test
    public void todaysLessonOnTheHomeTabOpensTheLivePageWithItsRoomDirectoryAndRecordingAndJoinsTheRoom() {
        // Signs in with the phone account before the home tab opens, so today's lessons are loaded
        // for that user.
        Driver.signIn("86-13800000001", "123456");
        // The lesson's start is set 60 seconds in the past, so the live page treats it as in
        // progress.
        JsonObject lesson201 = onNow("201");
        // an earlier broadcast of the lesson was recorded
        JsonObject recording = new JsonObject();
        recording.addProperty("play_url", "${base}/files/lesson.avi");
        recording.addProperty("add_time", "2024-05-01 19:00");
        // The added entry joins the same JsonObject that is in the server's lessons array. The app
        // therefore sees the recording without any further update.
        lesson201.getAsJsonArray("live_video_url_list").add(recording);
        Activity main = mainScreen(0);
        RecyclerView today = main.findViewById(R.id.today_course_recycler);
        Driver.until("today's lessons", () -> today.getChildCount() > 0);
        Driver.tap(today.getChildAt(0));
        // The live page starts only after the course's info has arrived. Peeking leaves the intent
        // queued for Driver.follow.
        Driver.until("the course's live info", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity lesson = Driver.follow(main);
        assertEquals(XiaoYuAttendSaveActivity.class, lesson.getClass());

        TextView room = lesson.findViewById(R.id.class_number_tv);
        // The room number is polled because it is filled in after the page's own request.
        Driver.until("the room number", () -> "房间号：910201".contentEquals(room.getText()));
        assertEquals("口语试听：自我介绍", text(lesson.findViewById(R.id.catalogue_rv), 0, R.id.name_tv));

        // the lesson is on now and was recorded: the user looks at the recording
        Driver.tap(((ViewGroup) lesson.findViewById(R.id.catalogue_rv)).getChildAt(0).findViewById(R.id.item_catalogue_rv_ll));
        // Tapping an in-progress lesson that has a recording asks, in a dialog, whether to watch
        // it. look_tv picks the recording and ok_btn_tv confirms.
        Driver.tap(Driver.dialog().findViewById(R.id.look_tv));
        Driver.tap(lesson.findViewById(R.id.ok_btn_tv));
        CustomerPlayer player = lesson.findViewById(R.id.video_player);
        assertEquals(View.VISIBLE, player.getVisibility());
        // The player's title shows the recording's add_time, the same text added above.
        assertEquals("2024-05-01 19:00", player.getTitleTextView().getText().toString());

        // the camera is switched off before joining: the call starts with it off
        Driver.tap(lesson.findViewById(R.id.camera_img));
        Driver.tap(lesson.findViewById(R.id.input_tv));
        // Lets the main looper run so the call activity's start is queued before it is followed.
        Driver.idle();
        Activity call = Driver.follow(lesson);
        assertEquals(XyCallActivity.class, call.getClass());
        // The room number reaches the call both as the "number" extra and as the SDK's call
        // number.
        assertEquals("910201", call.getIntent().getStringExtra("number"));
        NemoSDK sdk = NemoSDK.getInstance();
        assertEquals("910201", sdk.getCallNumber());
        assertFalse(sdk.isCameraEnabled());
        // in the call the user switches the camera back on, mutes the mic and hangs up
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) call.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        Driver.tap(bar.getChildAt(0));
        Driver.tap(bar.getChildAt(1));
        // The camera tap turns it back on and the microphone tap mutes it, as the SDK reports.
        assertTrue(sdk.isCameraEnabled());
        assertTrue(sdk.isMicMuted());
        Driver.tap(bar.getChildAt(2));
        // After hanging up, the SDK holds no call number.
        assertNull(sdk.getCallNumber());
    }

    @Test
    public void todaysLessonOnTheCoursesTabOpensTheLessonPageWithItsRoomAndDirectory() {
        Activity main = mainScreen(1);
        Driver.wait(Duration.ofSeconds(1));
        // The courses tab lists today's lessons in its own audition list, and this one opens
        // XiaoYuAttendActivity rather than the live page.
        RecyclerView today = main.findViewById(R.id.today_audition_recycler);
        Driver.until("today's lessons", () -> today.getChildCount() > 0);
        Driver.tap(today.getChildAt(0));
        Activity lesson = Driver.follow(main);
        assertEquals(XiaoYuAttendActivity.class, lesson.getClass());

        TextView room = lesson.findViewById(R.id.class_number_tv);
        Driver.until("the room number", () -> "房间号：910201".contentEquals(room.getText()));
        assertEquals("口语试听：自我介绍", text(lesson.findViewById(R.id.catalogue_rv), 0, R.id.name_tv));

        // a comment on the lesson
        Driver.tap(lesson.findViewById(R.id.comment_tv));
        // The comment box is the latest popup window. Its list reuses the catalogue_rv id.
        View comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText field = comments.findViewById(R.id.comment_et);
        field.setText("老师讲得很清楚");
        // The send action on the keyboard submits the comment; there is no button tap.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = comments.findViewById(R.id.catalogue_rv);
        Driver.until("the comment", () -> list.getChildCount() > 0);
        assertEquals("老师讲得很清楚", text(list, 0, R.id.content_tv));
        // The newest comment on the server belongs to catalogue 201 with the text typed, so the
        // comment was actually posted.
        JsonObject comment = last(api.data.getAsJsonArray("comments"));
        assertEquals("201", comment.get("catalogue_id").getAsString());
        assertEquals("老师讲得很清楚", comment.get("content").getAsString());
    }

    @Test
    public void theLearnTabListsTheVideoCoursesByGradeAndSubject() {
        // Only the titles of rows with the course-title view are compared, so rows without one do
        // not affect the list.
        View learn = learnTab();
        RecyclerView courses = learn.findViewById(R.id.course_list_rv);
        // the courses bought with money; the points mall's course is not among them
        List<String> physics = Arrays.asList("高一物理力学精讲");
        Driver.until("the video courses", () -> titles(courses).equals(physics));

        grade(learn, "初一");
        // The other grade has no such courses, so the list empties.
        Driver.until("初一's courses", () -> titles(courses).isEmpty());
        grade(learn, "高一");
        Driver.until("高一's courses", () -> titles(courses).equals(physics));
        // After picking a grade, the selector shows its name.
        assertEquals("高一", ((TextView) learn.findViewById(R.id.fragment_learn_all_course)).getText().toString());

        // Subject tabs are read from the tab layout's first child, by position.
        ViewGroup subjects = (ViewGroup) ((ViewGroup) learn.findViewById(R.id.mTabLayout_2)).getChildAt(0);
        Driver.tap(subjects.getChildAt(1));
        // Position 1 filters to a subject with no course, and position 4 restores the physics
        // course.
        Driver.until("高一's 语文 courses", () -> titles(courses).isEmpty());
        Driver.tap(subjects.getChildAt(4));
        Driver.until("高一's 物理 courses", () -> titles(courses).equals(physics));
    }

    @Test
    public void aGradePickedAfterLoadingMoreListsThatGradesCoursesAlone() {
        View learn = learnTab();
        RecyclerView courses = learn.findViewById(R.id.course_list_rv);
        Driver.until("the video courses", () -> titles(courses).equals(Arrays.asList("高一物理力学精讲")));
        // scrolled to its end, the list loads the next page
        courses.scrollBy(0, 10000);
        // A translationY of 0 is taken as the list having settled after the load, before the grade
        // is changed.
        Driver.until("the next page", () -> courses.getTranslationY() == 0);

        grade(learn, "初一");
        // After loading more, a new grade must replace the list, not add to the pages already
        // loaded.
        Driver.until("初一's courses", () -> titles(courses).isEmpty());
    }

    private static void grade(View learn, String name) {
        // The grade list is a popup opened from the selector. Its row is matched by the grade's
        // exact text.
        Driver.tap(learn.findViewById(R.id.fragment_learn_all_course));
        RecyclerView grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.course_rv);
        Driver.tap(row(grades, name).findViewById(R.id.course));
    }

    @Test
    public void buyingAnOlderVideoCourseShowsItsAgreementAndEndsUnpaid() {
        Driver.signIn("86-13800000001", "123456");
        View learn = learnTab();
        RecyclerView courses = learn.findViewById(R.id.course_list_rv);
        // Waits until exactly one course is listed before tapping it by title.
        Driver.until("the video courses", () -> titles(courses).size() == 1);
        Driver.tap(row(courses, "高一物理力学精讲"));
        // The tab's view context is the main activity, which starts the detail page.
        Activity main = (Activity) learn.getContext();
        Activity detail = Driver.follow(main);
        Driver.until("the course", () -> "高一物理力学精讲".contentEquals(((TextView) detail.findViewById(R.id.activity_learn_detail_title_tv)).getText()));
        Driver.tap(detail.findViewById(R.id.to_buy_tv));
        Activity buy = Driver.follow(detail);

        Driver.tap(buy.findViewById(R.id.agreement_tv));
        Activity agreement = Driver.follow(buy);
        String terms = ((TextView) agreement.findViewById(R.id.content_tv)).getText().toString();
        // The agreement's text is checked for the course's name and its service period.
        assertEquals(true, terms.contains("到2031年01月01日提供高一物理力学精讲课程"));

        Driver.tap(buy.findViewById(R.id.commit_order_tv));
        // Without the agreement box ticked, submitting only raises a toast.
        assertEquals("请同意相关协议", Driver.toast());
        ((CompoundButton) buy.findViewById(R.id.item_courseware_rv_cb)).setChecked(true);
        Driver.tap(buy.findViewById(R.id.commit_order_tv));
        Activity pay = Driver.follow(buy);
        // Choosing Alipay and paying ends, under test, with the failure toast.
        Driver.tap(pay.findViewById(R.id.ali_ll));
        Driver.tap(pay.findViewById(R.id.to_buy_tv));
        Driver.until("Alipay's answer", () -> "支付失败".equals(Driver.toast()));
        // The newest order on the server is the video course 1 order at 59.00, left with status
        // "0".
        JsonObject order = last(api.data.getAsJsonArray("orders"));
        assertEquals("video", order.get("type").getAsString());
        assertEquals("1", order.get("course_id").getAsString());
        assertEquals("59.00", order.get("price").getAsString());
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void aFreeOlderVideoCourseJoinsForFree() {
        Activity main = mainScreen(0);
        RecyclerView recommended = main.findViewById(R.id.give_preference_recycler);
        // Waits until the recommended list reports three rows before picking one.
        Driver.until("the recommended teachers", () -> TeacherTest.rows(recommended) == 3);
        Driver.tap(TeacherTest.row(recommended, 1));
        Activity teacher = Driver.follow(main);
        RecyclerView head = teacher.findViewById(R.id.recyclerView);
        // Waits until the teacher's page shows both the more button and the teacher's name, since
        // both arrive from the server.
        Driver.until("the teacher", () -> head.findViewById(R.id.moer_tv) != null && contains(head, "李华"));
        Driver.tap(head.findViewById(R.id.moer_tv));
        Activity more = Driver.follow(teacher);
        RecyclerView courses = more.findViewById(R.id.recyclerView);
        Driver.until("her courses", () -> contains(courses, "初一语文阅读方法"));
        Driver.tap(row(courses, "初一语文阅读方法"));
        Activity detail = Driver.follow(more);
        TextView buy = detail.findViewById(R.id.to_buy_tv);
        Driver.until("the course", () -> "初一语文阅读方法".contentEquals(((TextView) detail.findViewById(R.id.activity_learn_detail_title_tv)).getText()));
        // A free course shows its price as free, and its buy button offers to join for free.
        assertEquals("免费", ((TextView) detail.findViewById(R.id.activity_learn_detail_monty_tv)).getText().toString());
        assertEquals("免费加入", buy.getText().toString());

        Driver.tap(buy);
        Activity order = Driver.follow(detail);
        ((CompoundButton) order.findViewById(R.id.item_courseware_rv_cb)).setChecked(true);
        Driver.tap(order.findViewById(R.id.commit_order_tv));
        // The success page starts only after the free order's request is answered.
        Driver.until("the free order's answer", () -> shadowOf(order).peekNextStartedActivity() != null);
        Activity paid = Driver.follow(order);
        assertEquals(PaySuccessActivity.class, paid.getClass());
        assertTrue(contains(paid.getWindow().getDecorView(), "购买成功"));
        JsonObject bought = last(api.data.getAsJsonArray("orders"));
        assertEquals("video", bought.get("type").getAsString());
        assertEquals("2", bought.get("course_id").getAsString());
        // A free order is stored as course "2" with status "1", with no payment step.
        assertEquals("1", bought.get("status").getAsString());
    }

    @Test
    public void anOlderVideoCoursePlaysItsTrialLessonButNotTheOthersUntilBought() {
        View learn = learnTab();
        RecyclerView courses = learn.findViewById(R.id.course_list_rv);
        Driver.until("the video courses", () -> titles(courses).size() == 1);
        Driver.tap(row(courses, "高一物理力学精讲"));
        Activity detail = Driver.follow((Activity) learn.getContext());
        Driver.until("the course", () -> "高一物理力学精讲".contentEquals(((TextView) detail.findViewById(R.id.activity_learn_detail_title_tv)).getText()));

        Driver.tap(detail.findViewById(R.id.catalogue_tv));
        RecyclerView chapters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.catalogue_rv);
        Driver.until("the chapters", () -> chapters.getChildCount() > 0);
        RecyclerView lessons = chapters.getChildAt(0).findViewById(R.id.course_download_child_rv);
        // The chapter's lesson list may start collapsed. Tapping type_tv opens it, so the rows can
        // be tapped.
        if (!lessons.isShown()) {
            Driver.tap(chapters.getChildAt(0).findViewById(R.id.type_tv));
        }
        Driver.tap(row(lessons, "1.1 重力").findViewById(R.id.item_catalogue_child_rv_ll));
        CustomerPlayer player = detail.findViewById(R.id.video_player);
        // The trial lesson plays, and its title becomes the player's title.
        assertEquals("1.1 重力", player.getTitleTextView().getText().toString());
        // the stand-in gives no address of a lesson that is neither bought nor a trial lesson
        Driver.tap(row(lessons, "1.2 弹力").findViewById(R.id.item_catalogue_child_rv_ll));
        // A locked lesson gives only a toast; the player keeps the trial lesson's title.
        assertEquals("该视频地址不存在", Driver.toast());
        assertEquals("1.1 重力", player.getTitleTextView().getText().toString());
    }

    /** The 学习 tab of the main screen. */
    private static View learnTab() {
        // Opens the main screen on tab 2 and returns the view of its attached LearnFragment.
        FragmentActivity main = (FragmentActivity) mainScreen(2);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LearnFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no 学习 tab");
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only rows that are laid out. Rows without the title view are skipped, so an empty
        // list gives an empty result.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.item_index_child_course_rv_tv);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View row(RecyclerView list, String text) {
        // Returns the first laid-out row where any TextView shows exactly this text, or fails
        // naming the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static JsonObject last(JsonArray list) {
        // Reads the newest entry. An empty array makes get(-1) throw.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** Puts the lesson's start a minute ago, so it is on now. */
    private static JsonObject onNow(String id) {
        // start_time is stored as epoch seconds in a String, 60 seconds before now. For example,
        // at 120000 ms since the epoch it becomes "60". The lesson is changed in place and
        // returned, so later edits also reach the server's data.
        for (JsonElement lesson : api.data.getAsJsonArray("lessons")) {
            if (id.equals(((JsonObject) lesson).get("id").getAsString())) {
                ((JsonObject) lesson).addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
                return (JsonObject) lesson;
            }
        }
        throw new AssertionError("no lesson " + id);
    }

    private static String text(View list, int row, int id) {
        // Reads the TextView with the id in the laid-out row at the index. A missing row or id
        // throws instead of returning text.
        return ((TextView) ((ViewGroup) list).getChildAt(row).findViewById(id)).getText().toString();
    }
}
