/*
 * Checks the class-schedule screen and the course calendar screen. The schedule test tells classes
 * apart by the page count of the PDF that is shown, and switches class through the latest list
 * popup of the spinner. The calendar tests read the month's lesson totals. They tap or swipe the
 * month view with synthetic touch events, using tap, which maps a row and column to the centre of
 * a day cell. Tapping a day ends the calendar with result code 520 and the date in the back_date
 * extra.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.CourseCalendarActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.MyClassScheduleActivity;
import com.github.barteksc.pdfviewer.PDFView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The class schedule (a PDF per offline class) and the month's course calendar. */
public class ScheduleTest extends JobTest {

    @Test
    public void theScheduleOfTheFirstClassShowsAndAnotherClassCanBeChosen() {
        Activity schedule = open(MyClassScheduleActivity.class);
        TextView current = schedule.findViewById(R.id.current_class);
        PDFView pdf = schedule.findViewById(R.id.pdfView);
        // The first class's schedule has one page and the other class's has two, which is how the
        // tests know which PDF is shown.
        Driver.until("the first class's schedule", () -> pdf.getPageCount() == 1);
        assertEquals("线下辅导 周六班", current.getText().toString());

        schedule.findViewById(R.id.nice_spinner).performClick();
        // Item 1 of the spinner's popup is the second offline class.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(1);
        Driver.until("the other class's schedule", () -> pdf.getPageCount() == 2);
        assertEquals("线下辅导 暑期班", current.getText().toString());
    }

    @Test
    public void aScheduleTheServerDoesNotHaveSaysSoAndLeavesNoSpinner() {
        // Points the first class's schedule at a file the server does not have.
        api.data.getAsJsonArray("offline_classes").get(0).getAsJsonObject().addProperty("class_schedule", "${base}/files/missing.pdf");
        open(MyClassScheduleActivity.class);
        Driver.until("the failure", () -> "加载失败".equals(Driver.toast()));
        // After the failure the screen's dialog must be closed.
        assertFalse(Driver.dialog().isShowing());
    }

    @Test
    public void theCalendarCountsTheMonthsLessonsAndReturnsTheDayTapped() {
        Activity calendar = open(CourseCalendarActivity.class);
        TextView total = calendar.findViewById(R.id.course_num);
        Driver.until("the month's lessons", () -> total.length() > 0);
        // of the user's courses only course 2 is paid for; its one lesson is today
        assertEquals("共1节课", total.getText().toString());
        assertEquals("今日1节课", ((TextView) calendar.findViewById(R.id.tv_today)).getText().toString());

        Calendar first = Calendar.getInstance();
        // Day 1 always falls in the first row of the grid. DAY_OF_WEEK runs from 1 (Sunday) to 7,
        // so subtracting 1 gives the column counted from Sunday. A month starting on a Wednesday
        // gives 4 − 1 = column 3.
        first.set(Calendar.DAY_OF_MONTH, 1);
        tap(calendar.findViewById(R.id.calendarView), 0, first.get(Calendar.DAY_OF_WEEK) - 1);
        assertEquals(520, shadowOf(calendar).getResultCode());
        // Calendar months start at 0, hence the +1. The result has no zero padding and always ends
        // in -1.
        assertEquals(first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "-1",
                shadowOf(calendar).getResultIntent().getStringExtra("back_date"));
        assertEquals(true, calendar.isFinishing());
    }

    @Test
    public void turningToNextMonthAsksForThatMonthsLessons() {
        Activity calendar = open(CourseCalendarActivity.class);
        TextView total = calendar.findViewById(R.id.course_num);
        Driver.until("this month's lessons", () -> "共1节课".contentEquals(total.getText()));

        View month = calendar.findViewById(R.id.calendarView);
        long t = SystemClock.uptimeMillis();
        // A 50 ms stroke from near the right edge to x = 10 at the same height, which moves the
        // view to the next month.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, month.getWidth() - 10, 100, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 100, 0));
        Calendar next = Calendar.getInstance();
        next.set(Calendar.DAY_OF_MONTH, 1);
        next.add(Calendar.MONTH, 1);
        // The label shows the next month's number. Calendar handles December rolling over to
        // January.
        assertEquals((next.get(Calendar.MONTH) + 1) + "月课程表", ((TextView) calendar.findViewById(R.id.tv_kcb)).getText().toString());
        Driver.until("next month's lessons", () -> "共0节课".contentEquals(total.getText()));
    }

    /** Taps a day of the month grid: row 0..5 under the weekday names, column 0..6 from Sunday. */
    static void tap(View month, int row, int column) {
        // Seven bands across the width: the centre of a column is (column + 0.5) widths of a band.
        // With a width of 700 and column 3, the tap is at x 350.
        float x = month.getWidth() / 7f * (column + 0.5f);
        // The height is split into seven bands, the weekday names plus six weeks, so row 0 is
        // centred at 1.5 bands.
        float y = month.getHeight() / 7f * (row + 1.5f);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the tap's effects run before the caller checks the result.
        Driver.idle();
    }
}
