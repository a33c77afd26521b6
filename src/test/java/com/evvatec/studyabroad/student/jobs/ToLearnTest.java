/*
 * Drives To-learn and the class applications: the week strip and the day's course cards, playback,
 * adding, changing and cancelling a lesson, renewing a course, a day picked in the calendar, and
 * the user's applications page. Tests first shape the api's data, mostly lesson 201's start_time,
 * then open To-learn through toLearn() or toLearnTomorrow(); the latter hands To-learn a date for
 * tomorrow as its calendar's result. Each submitted application is checked through
 * lastApplication(), the last entry of the api's applications array, with times compared to the
 * minute through minute(). The pickers are worked through pickNextYear() and renew().
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.ExtraCourseSelectionActivity;
import com.evvatec.studyabroad.student.mvp.model.entity.ToLearnEntity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyApplicationActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.NewBuyCourseActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.ToLearnActivity;
import com.google.gson.JsonArray;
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
        // The second entry of the tab's rv_type grid opens To-learn.
        Driver.tap(entries.getChildAt(1).findViewById(R.id.My_item)); // 去学习
        Activity learn = Driver.follow(main);
        assertEquals(ToLearnActivity.class, learn.getClass());

        RecyclerView cards = learn.findViewById(R.id.rv_learn);
        RecyclerView week = learn.findViewById(R.id.rv_course);
        // Both data and a laid-out child are needed, since the card's views are read through
        // getChildAt.
        Driver.until("today's course card", () -> rows(cards) == 1 && cards.getChildCount() == 1);
        // of the user's courses only course 2 is paid for; its lesson is today
        assertEquals("初二英语口语试听课", text(cards.getChildAt(0), R.id.subject_name));
        assertEquals("1课时", text(cards.getChildAt(0), R.id.class_teacher));
        // The card must be on screen, not only bound.
        assertTrue(cards.getChildAt(0).getGlobalVisibleRect(new Rect()));
        assertFalse(cards.getChildAt(0).findViewById(R.id.cl_all).isShown()); // no empty add-lesson part
        // The strip holds seven days, both in its data and as views, starting with today.
        assertEquals(7, rows(week));
        assertEquals(7, week.getChildCount());
        assertEquals("今日", text(week.getChildAt(0), R.id.time));
        Driver.shot(learn, "to-learn");
    }

    @Test
    public void theRecordingShownFirstInThePlaybackChoicePlaysOnOk() {
        // today's lesson was recorded
        JsonObject recording = new JsonObject();
        recording.addProperty("play_url", "${base}/files/lesson.avi");
        recording.addProperty("add_time", "2024-05-01 19:00");
        // The recording is added to lesson 201's live_video_url_list before To-learn loads, so
        // today's card offers it.
        lesson("201").getAsJsonArray("live_video_url_list").add(recording);
        Activity learn = toLearn();
        RecyclerView cards = learn.findViewById(R.id.rv_learn);
        Driver.until("today's course card", () -> rows(cards) == 1 && cards.getChildCount() == 1);
        Driver.tap(card(learn).findViewById(R.id.tv_playback)); // 回放
        Driver.tap(shown(R.id.ok_btn_tv)); // the wheel shows the one recording; it is not turned
        // Confirming starts a VIEW intent on the recording; only the end of its URL is compared.
        Intent play = shadowOf(learn).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertTrue(play.getDataString().endsWith("/files/lesson.avi"));
    }

    @Test
    public void anAddedLessonIsChosenFromTheCoursesShownByName() {
        Activity learn = toLearnTomorrow(); // the course's lesson to come: it has class hours left
        Driver.tap(learn.findViewById(R.id.add_course));
        Activity application = Driver.follow(learn);
        Driver.tap(application.findViewById(R.id.tv_tiao));
        Activity choice = Driver.follow(application);
        assertEquals(ExtraCourseSelectionActivity.class, choice.getClass());

        RecyclerView courses = choice.findViewById(R.id.rv_add);
        // Waits until the first row's subject view exists and holds text, not only until the data
        // arrives.
        Driver.until("the first course's name", () -> rows(courses) > 0 && courses.getChildAt(0).findViewById(R.id.tvSubject) != null
                && ((TextView) courses.getChildAt(0).findViewById(R.id.tvSubject)).length() > 0);
        View name = courses.getChildAt(0).findViewById(R.id.tvSubject);
        assertEquals("初二英语口语试听课", ((TextView) name).getText().toString());
        assertTrue(name.getGlobalVisibleRect(new Rect())); // on the first screen

        // the course (its lesson still to come) is taken back, a time and a reason given, and the add applied for
        Driver.tap(courses.getChildAt(0));
        // The choice screen was started for a result, so its result code and intent are delivered
        // to the application screen by hand.
        shadowOf(application).receiveResult(shadowOf(application).getNextStartedActivityForResult().intent,
                shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals("初二英语口语试听课", text(application.getWindow().getDecorView(), R.id.course_name));
        // The time shown after picking is kept, to compare with the class_time the application
        // stores.
        String time = pickNextYear(application);
        ((EditText) application.findViewById(R.id.Edit_reason)).setText("想多练口语");
        Driver.tap(application.findViewById(R.id.tv_tijiao));
        Driver.until("the add applied for", () -> "提交加课申请成功".equals(Driver.toast()));
        JsonObject added = lastApplication();
        // The add application stores type 1; the change and cancel tests expect 2 and 3.
        assertEquals(1, added.get("type").getAsInt());
        assertEquals("2", added.get("course_id").getAsString());
        assertEquals("想多练口语", added.get("remark").getAsString());
        // class_time is stored in seconds, so it goes through minute() to match the shown time.
        assertEquals(time, minute(added.get("class_time").getAsLong()));
    }

    @Test
    public void aLessonIsChangedToAnotherTimeWithItsClassHoursShown() {
        Activity learn = toLearnTomorrow();
        Driver.tap(card(learn).findViewById(R.id.tv_huanke)); // 换课
        Activity change = Driver.follow(learn);
        Driver.tap(change.findViewById(R.id.Cl_huanke));
        RecyclerView lessons = (RecyclerView) shown(R.id.rv_class_hour);
        Driver.until("the course's lessons", () -> lessons.getChildCount() == 1);
        // The expected line is built from lesson 201's start_time, seconds times 1000, in the
        // format the dialog shows.
        String start = TimeUtils.millis2String(lesson("201").get("start_time").getAsLong() * 1000, "yyyy.MM.dd HH:mm");
        assertEquals("【1课时】上课时间：" + start, text(lessons.getChildAt(0), R.id.time)); // class hours, as the card shows
        Driver.tap(lessons.getChildAt(0));
        // A lesson is picked in the dialog, then confirmed, before the new time is chosen.
        Driver.tap(shown(R.id.tv_confirm));
        String time = pickNextYear(change);
        ((EditText) change.findViewById(R.id.Edit_reason)).setText("周六有事");
        Driver.tap(change.findViewById(R.id.tv_tijiao));
        Driver.until("the change applied for", () -> "提交换课申请成功".equals(Driver.toast()));
        JsonObject changed = lastApplication();
        assertEquals(2, changed.get("type").getAsInt());
        // A change names the lesson by catalogue_id, while an add names the course by course_id.
        assertEquals("201", changed.get("catalogue_id").getAsString());
        assertEquals("周六有事", changed.get("remark").getAsString());
        assertEquals(time, minute(changed.get("now_start_time").getAsLong()));
    }

    @Test
    public void aLessonTomorrowIsCancelledAndLeavesTheList() {
        Activity learn = toLearnTomorrow();
        Driver.tap(card(learn).findViewById(R.id.tv_quxiao)); // 取消
        Activity cancel = Driver.follow(learn);
        ((EditText) cancel.findViewById(R.id.Edit_reason)).setText("要去考试");
        Driver.tap(cancel.findViewById(R.id.tv_tijiao));
        Driver.until("the cancel applied for", () -> "提交取消申请成功".equals(Driver.toast()));
        JsonObject cancelled = lastApplication();
        assertEquals(3, cancelled.get("type").getAsInt());
        assertEquals("201", cancelled.get("catalogue_id").getAsString());
        assertEquals("要去考试", cancelled.get("remark").getAsString());
        // The cancelled lesson was the day's only card, so the list drops to zero rows.
        assertEquals(0, rows(learn.findViewById(R.id.rv_learn)));
    }

    @Test
    public void renewingACourseOffersItAndConfirmsTheOrder() {
        Activity learn = toLearnTomorrow();
        Driver.tap(card(learn).findViewById(R.id.tv_xuke)); // 续课
        renew(learn);
    }

    @Test
    public void aCourseWithNoClassHoursLeftIsRenewedInsteadOfAdded() {
        // its one lesson over: the course asked about (judge) has no lesson to change, so it is renewed
        lesson("201").addProperty("start_time", String.valueOf(System.currentTimeMillis() / 1000 - 86400));
        Activity learn = toLearn();
        Driver.tap(learn.findViewById(R.id.add_course));
        Activity application = Driver.follow(learn);
        Driver.tap(application.findViewById(R.id.tv_tiao));
        Activity choice = Driver.follow(application);
        RecyclerView courses = choice.findViewById(R.id.rv_add);
        // Waits for the single course, in both data and views, before tapping it.
        Driver.until("the courses", () -> courses.getChildCount() == 1 && rows(courses) == 1);
        Driver.tap(courses.getChildAt(0));
        // The renewal dialog opens over the choice screen, so the order screen is followed from
        // there.
        renew(choice);
    }

    @Test
    public void aDayPickedInTheCalendarListsItsLessonAndLeadsTheStrip() {
        // the paid course's lesson on the 1st of this month: the calendar hands the day back unpadded
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // The lesson starts at 10:00 on the month's first day in the system zone, stored as epoch
        // seconds in a string.
        lesson("201").addProperty("start_time", String.valueOf(first.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()));
        Activity main = mainScreen(4);
        RecyclerView entries = main.findViewById(R.id.rv_type);
        Driver.tap(entries.getChildAt(1).findViewById(R.id.My_item)); // 去学习
        Activity learn = Driver.follow(main);
        RecyclerView week = learn.findViewById(R.id.rv_course);
        Driver.until("today's week", () -> rows(week) == 7);

        Driver.tap(learn.findViewById(R.id.right_iv));
        ShadowActivity.IntentForResult toCalendar = shadowOf(learn).getNextStartedActivityForResult();
        // The calendar is started for a result; the test opens that intent itself to work the
        // calendar.
        Activity calendar = Driver.open(toCalendar.intent);
        TextView total = calendar.findViewById(R.id.course_num);
        // The month's total counts the one lesson moved to its first day.
        Driver.until("the month's lessons", () -> "共1节课".contentEquals(total.getText()));
        // Taps the first day in the calendar's first row: getDayOfWeek gives Monday 1 to Sunday 7,
        // and % 7 puts Sunday in column 0, so a month starting on a Wednesday taps column 3.
        ScheduleTest.tap(calendar.findViewById(R.id.calendarView), 0, first.getDayOfWeek().getValue() % 7);
        // The calendar's result is handed back to To-learn by hand, as for any activity started
        // for a result.
        shadowOf(learn).receiveResult(toCalendar.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        // back on To-learn the system ends the calendar's scene transition, which held its layout
        ((ViewGroup) learn.getWindow().getDecorView()).suppressLayout(false);

        RecyclerView cards = learn.findViewById(R.id.rv_learn);
        // The strip's first entry holds the picked day, compared in the ISO yyyy-MM-dd form
        // LocalDate.toString gives.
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

        // Page 0 lists pending applications, page 1 passed ones.
        RecyclerView pending = page(applications, 0);
        RecyclerView passed = page(applications, 1);
        Driver.until("the applications", () -> pending.getChildCount() == 1 && passed.getChildCount() == 1);
        View add = pending.getChildAt(0);
        assertEquals("申请原因:希望加一节口语课", text(add, R.id.tv_reason));
        // The expected times go through the same minute() format the screen's text is compared
        // with.
        assertEquals("加课时间:" + minute(1714813200), text(add, R.id.Cancel_class_time));
        View change = passed.getChildAt(0);
        assertEquals("申请原因:周三有事，换到周四", text(change, R.id.tv_reason));
        assertEquals("换课时间:" + minute(1714780800), text(change, R.id.Cancel_class_time));
        assertEquals("老师评语:已为你调整时间", text(change, R.id.Teacher_comment));
    }

    /** The list of the applications page for the status (0 pending, 1 passed, 2 refused, 3 withdrawn). */
    private static RecyclerView page(Activity applications, int status) {
        // Only fragments whose views sit in the pager count; among them, the one whose type
        // argument matches the status is returned.
        ViewGroup pages = applications.findViewById(R.id.view_pager);
        for (Fragment page : ((FragmentActivity) applications).getSupportFragmentManager().getFragments()) {
            if (pages.indexOfChild(page.getView()) >= 0 && page.getArguments().getInt("type") == status) {
                return page.getView().findViewById(R.id.rv_apply);
            }
        }
        // No matching page fails the test with the status asked for.
        throw new AssertionError("no page for " + status);
    }

    private static String minute(long seconds) {
        // Seconds are turned to milliseconds for TimeUtils.
        return TimeUtils.millis2String(seconds * 1000, "yyyy-MM-dd HH:mm");
    }

    private static ToLearnEntity.List1Bean day(RecyclerView week) {
        // The strip's first entry, which the tests read for the day leading the strip.
        return (ToLearnEntity.List1Bean) ((BaseQuickAdapter<?, ?>) week.getAdapter()).getData().get(0);
    }

    private static Activity toLearn() {
        Activity main = mainScreen(4);
        // Opens To-learn through the second entry of the 我的 tab, as the first test does.
        Driver.tap(((RecyclerView) main.findViewById(R.id.rv_type)).getChildAt(1).findViewById(R.id.My_item)); // 去学习
        return Driver.follow(main);
    }

    /**
     * To-learn on tomorrow, the day handed back by its calendar (picked there in the test above),
     * with the paid course's lesson moved to tomorrow at 10:00.
     */
    private static Activity toLearnTomorrow() {
        // The lesson is moved to tomorrow at 10:00 before To-learn loads, so tomorrow's list holds
        // its card.
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        lesson("201").addProperty("start_time", String.valueOf(tomorrow.atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond()));
        Activity learn = toLearn();
        RecyclerView week = learn.findViewById(R.id.rv_course);
        Driver.until("today's week", () -> rows(week) == 7); // today's list in first, not after tomorrow's
        Driver.tap(learn.findViewById(R.id.right_iv));
        // Idling lets the calendar's start for a result be recorded before it is read.
        Driver.idle();
        // The back_date extra is year-month-day without zero padding, so month 5 is written as 5,
        // not 05.
        shadowOf(learn).receiveResult(shadowOf(learn).getNextStartedActivityForResult().intent, 520,
                new Intent().putExtra("back_date", tomorrow.getYear() + "-" + tomorrow.getMonthValue() + "-" + tomorrow.getDayOfMonth()));
        ((ViewGroup) learn.getWindow().getDecorView()).suppressLayout(false); // the calendar's scene transition ends
        RecyclerView cards = learn.findViewById(R.id.rv_learn);
        // Waiting for tv_huanke means tomorrow's card is bound with its change button.
        Driver.until("tomorrow's course card", () -> rows(cards) == 1 && cards.getChildCount() == 1
                && cards.getChildAt(0).findViewById(R.id.tv_huanke) != null);
        return learn;
    }

    /** Confirms the course's own option in the renewal's dialog: the order for it is confirmed. */
    private static void renew(Activity from) {
        // Waits for the course's option to show its price and join text before confirming it.
        Driver.until("the course's options", () -> shown(R.id.tv_confirm) != null
                && "￥0.0\n立即加入".contentEquals(((TextView) shown(R.id.tv_confirm)).getText()));
        Driver.tap(shown(R.id.tv_confirm));
        Activity buy = Driver.follow(from);
        assertEquals(NewBuyCourseActivity.class, buy.getClass());
        // The order screen's title naming the course marks the order confirmed.
        Driver.until("the order confirmed", () -> "初二英语口语试听课".equals(text(buy.getWindow().getDecorView(), R.id.activity_buy_course_title)));
    }

    private static View card(Activity learn) {
        // The first card of the day's list, the one the tests act on.
        return ((RecyclerView) learn.findViewById(R.id.rv_learn)).getChildAt(0);
    }

    /** Opens the application's hour picker, turns its year on by one and confirms: the time picked. */
    private static String pickNextYear(Activity application) {
        Driver.tap(application.findViewById(R.id.Cl_shangke));
        WheelView year = first(application.getWindow().getDecorView(), WheelView.class); // the year's
        // Turns the year wheel one step forward before the picker is confirmed.
        year.setCurrentItem(year.getCurrentItem() + 1);
        Driver.tap(application.findViewById(R.id.sure_tv));
        // Returns the time as the application screen shows it after confirming.
        return text(application.getWindow().getDecorView(), R.id.tv_suo_time);
    }

    private static JsonObject lastApplication() {
        JsonArray applications = api.data.getAsJsonArray("applications");
        // The newest submission is read as the array's last element.
        return applications.get(applications.size() - 1).getAsJsonObject();
    }

    private static JsonObject lesson(String id) {
        for (JsonElement lesson : api.data.getAsJsonArray("lessons")) {
            if (id.equals(lesson.getAsJsonObject().get("id").getAsString())) {
                return lesson.getAsJsonObject();
            }
        }
        // An id not among the lessons fails the test with that id.
        throw new AssertionError("no lesson " + id);
    }

    private static int rows(RecyclerView list) {
        // Unlike TeacherTest.rows, this one expects an adapter already set.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
