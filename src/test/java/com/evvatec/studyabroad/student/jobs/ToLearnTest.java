package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.ExtraCourseSelectionActivity;
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyApplicationActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.ToLearnActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** To-learn (the week's strip and the day's course cards) and the user's class applications. */
public class ToLearnTest extends JobTest {

    @Test
    public void toLearnShowsTodaysCourseCardUnderASevenDayStrip() {
        Activity main = mainScreen(4);
        RecyclerView entries = main.findViewById(R.id.rv_type);
        Driver.tap(entries.getChildAt(1).findViewById(R.id.My_item)); // 去学习
        Activity learn = Driver.follow(main);
        assertEquals(ToLearnActivity.class, learn.getClass());

        RecyclerView cards = learn.findViewById(R.id.rv_learn);
        RecyclerView week = learn.findViewById(R.id.rv_course);
        Driver.until("today's course card", () -> rows(cards) == 1 && cards.getChildCount() == 1);
        // of the user's courses only course 2 is paid for; its lesson is today
        assertEquals("初二英语口语试听课", text(cards.getChildAt(0), R.id.subject_name));
        assertEquals("1课时", text(cards.getChildAt(0), R.id.class_teacher));
        assertTrue(cards.getChildAt(0).getGlobalVisibleRect(new Rect()));
        assertFalse(cards.getChildAt(0).findViewById(R.id.cl_all).isShown()); // no empty add-lesson part
        assertEquals(7, rows(week));
        assertEquals(7, week.getChildCount());
        assertEquals("今日", text(week.getChildAt(0), R.id.time));
        Driver.shot(learn, "to-learn");
    }

    @Test
    public void anAddedLessonIsChosenFromTheCoursesShownByName() {
        Activity main = mainScreen(4);
        RecyclerView entries = main.findViewById(R.id.rv_type);
        Driver.tap(entries.getChildAt(1).findViewById(R.id.My_item)); // 去学习
        Activity learn = Driver.follow(main);
        Driver.tap(learn.findViewById(R.id.add_course));
        Activity application = Driver.follow(learn);
        Driver.tap(application.findViewById(R.id.tv_tiao));
        Activity choice = Driver.follow(application);
        assertEquals(ExtraCourseSelectionActivity.class, choice.getClass());

        RecyclerView courses = choice.findViewById(R.id.rv_add);
        Driver.until("the courses", () -> rows(courses) > 0 && courses.getChildAt(0).findViewById(R.id.tvSubject) != null);
        View name = courses.getChildAt(0).findViewById(R.id.tvSubject);
        assertEquals("初二英语口语试听课", ((TextView) name).getText().toString());
        assertTrue(name.getGlobalVisibleRect(new Rect())); // on the first screen
    }

    @Test
    public void aDayPickedInTheCalendarListsItsLessonAndLeadsTheStrip() {
        // the paid course's lesson on the 1st of this month: the calendar hands the day back unpadded
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        lesson("201").addProperty("start_time", String.valueOf(first.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()));
        Activity main = mainScreen(4);
        RecyclerView entries = main.findViewById(R.id.rv_type);
        Driver.tap(entries.getChildAt(1).findViewById(R.id.My_item)); // 去学习
        Activity learn = Driver.follow(main);
        RecyclerView week = learn.findViewById(R.id.rv_course);
        Driver.until("today's week", () -> rows(week) == 7);

        Driver.tap(learn.findViewById(R.id.right_iv));
        ShadowActivity.IntentForResult toCalendar = shadowOf(learn).getNextStartedActivityForResult();
        Activity calendar = Driver.open(toCalendar.intent);
        TextView total = calendar.findViewById(R.id.course_num);
        Driver.until("the month's lessons", () -> "共1节课".contentEquals(total.getText()));
        ScheduleTest.tap(calendar.findViewById(R.id.calendarView), 0, first.getDayOfWeek().getValue() % 7);
        shadowOf(learn).receiveResult(toCalendar.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // back on To-learn the system ends the calendar's scene transition, which held its layout
        ((ViewGroup) learn.getWindow().getDecorView()).suppressLayout(false);

        RecyclerView cards = learn.findViewById(R.id.rv_learn);
        Driver.until("the picked day's week", () -> first.toString().equals(day(week).getData()));
        Driver.until("the picked day's course card", () -> rows(cards) == 1 && cards.getChildCount() == 1
                && cards.getChildAt(0).findViewById(R.id.subject_name) != null);
        assertEquals("初二英语口语试听课", text(cards.getChildAt(0), R.id.subject_name));
        assertEquals(2, day(week).getType()); // the picked day, marked
    }

    @Test
    public void myApplicationsShowTheReasonTheTimesAndTheTeachersComment() {
        Activity main = mainScreen(4);
        Driver.tap(main.findViewById(R.id.My_application));
        Activity applications = Driver.follow(main);
        assertEquals(MyApplicationActivity.class, applications.getClass());

        RecyclerView pending = page(applications, 0);
        RecyclerView passed = page(applications, 1);
        Driver.until("the applications", () -> pending.getChildCount() == 1 && passed.getChildCount() == 1);
        View add = pending.getChildAt(0);
        assertEquals("申请原因:希望加一节口语课", text(add, R.id.tv_reason));
        assertEquals("加课时间:" + minute(1714813200), text(add, R.id.Cancel_class_time));
        View change = passed.getChildAt(0);
        assertEquals("申请原因:周三有事，换到周四", text(change, R.id.tv_reason));
        assertEquals("换课时间:" + minute(1714780800), text(change, R.id.Cancel_class_time));
        assertEquals("老师评语:已为你调整时间", text(change, R.id.Teacher_comment));
    }

    /** The list of the applications page for the status (0 pending, 1 passed, 2 refused, 3 withdrawn). */
    private static RecyclerView page(Activity applications, int status) {
        ViewGroup pages = applications.findViewById(R.id.view_pager);
        for (Fragment page : ((FragmentActivity) applications).getSupportFragmentManager().getFragments()) {
            if (pages.indexOfChild(page.getView()) >= 0 && page.getArguments().getInt("type") == status) {
                return page.getView().findViewById(R.id.rv_apply);
            }
        }
        throw new AssertionError("no page for " + status);
    }

    private static String minute(long seconds) {
        return TimeUtils.millis2String(seconds * 1000, "yyyy-MM-dd HH:mm");
    }

    private static ToLearnEntity.List1Bean day(RecyclerView week) {
        return (ToLearnEntity.List1Bean) ((BaseQuickAdapter<?, ?>) week.getAdapter()).getData().get(0);
    }

    private static JsonObject lesson(String id) {
        for (JsonElement lesson : api.data.getAsJsonArray("lessons")) {
            if (id.equals(lesson.getAsJsonObject().get("id").getAsString())) {
                return lesson.getAsJsonObject();
            }
        }
        throw new AssertionError("no lesson " + id);
    }

    private static int rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
