package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.XiaoYuAttendSaveActivity;
import com.evvatec.studyabroad.student.xyvideo.XyCallActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;

/** The XiaoYu lesson pages: today's lessons open them with their room and directory. */
public class LessonTest extends JobTest {

    @Test
    public void todaysLessonOnTheHomeTabOpensTheLivePageWithItsRoomAndDirectoryAndJoinsTheRoom() {
        Driver.signIn("86-13800000001", "123456");
        onNow("201");
        Activity main = mainScreen(0);
        RecyclerView today = main.findViewById(R.id.today_course_recycler);
        Driver.until("today's lessons", () -> today.getChildCount() > 0);
        Driver.tap(today.getChildAt(0));
        Driver.until("the course's live info", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity lesson = Driver.follow(main);
        assertEquals(XiaoYuAttendSaveActivity.class, lesson.getClass());

        TextView room = lesson.findViewById(R.id.class_number_tv);
        Driver.until("the room number", () -> "房间号：910201".contentEquals(room.getText()));
        assertEquals("口语试听：自我介绍", text(lesson.findViewById(R.id.catalogue_rv), 0, R.id.name_tv));

        Driver.tap(lesson.findViewById(R.id.input_tv));
        Driver.idle();
        Activity call = Driver.follow(lesson);
        assertEquals(XyCallActivity.class, call.getClass());
        assertEquals("910201", call.getIntent().getStringExtra("number"));
    }

    @Test
    public void todaysLessonOnTheCoursesTabOpensTheLessonPageWithItsRoomAndDirectory() {
        Activity main = mainScreen(1);
        Driver.wait(Duration.ofSeconds(1));
        RecyclerView today = main.findViewById(R.id.today_audition_recycler);
        Driver.until("today's lessons", () -> today.getChildCount() > 0);
        Driver.tap(today.getChildAt(0));
        Activity lesson = Driver.follow(main);
        assertEquals(XiaoYuAttendActivity.class, lesson.getClass());

        TextView room = lesson.findViewById(R.id.class_number_tv);
        Driver.until("the room number", () -> "房间号：910201".contentEquals(room.getText()));
        assertEquals("口语试听：自我介绍", text(lesson.findViewById(R.id.catalogue_rv), 0, R.id.name_tv));
    }

    /** Puts the lesson's start a minute ago, so it is on now. */
    private static void onNow(String id) {
        for (JsonElement lesson : api.data.getAsJsonArray("lessons")) {
            if (id.equals(((JsonObject) lesson).get("id").getAsString())) {
                ((JsonObject) lesson).addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 60));
            }
        }
    }

    private static String text(View list, int row, int id) {
        return ((TextView) ((ViewGroup) list).getChildAt(row).findViewById(id)).getText().toString();
    }
}
