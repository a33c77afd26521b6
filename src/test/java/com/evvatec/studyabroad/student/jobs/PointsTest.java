/*
 * Checks the daily sign-in screen and the points-task screen against api.data, the JSON the tests
 * read back as the server's state. Each sign-in test opens SignActivity through openSign, which
 * returns once the signed-day label has text. It then taps the cell found by todayCell. Points are
 * read from the user object's integral field, and task completion from the finished_tasks array.
 * The assertions therefore compare the stored state with what the screen shows after each tap.
 */
package com.evvatec.studyabroad.student.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvatec.studyabroad.student.Driver;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.ui.activity.IntegralTaskActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.SignActivity;
import com.google.gson.JsonElement;

import org.junit.Test;

/**
 * Points: the daily sign-in (today's cell signs in once, for points, and finishes the sign-in
 * task) and the points tasks.
 */
public class PointsTest extends JobTest {

    @Test
    public void tappingTodaySignsInForPointsAndFinishesTheTask() {
        Activity sign = openSign();
        TextView count = sign.findViewById(R.id.sign_num);
        // Read before the tap, so that the later wait can expect exactly one more signed day.
        int days = signedDays(count);
        // The baseline for the sum checked below: the sign-in's 5 plus the task's 5.
        int points = integral();

        todayCell(sign).performClick();
        Driver.until("the sign-in dialog", () -> shown(R.id.dialog_sign_tv) != null);
        // yesterday is signed in the data: a two-day streak earns the first tier, 5 points
        assertEquals("+5积分", ((TextView) shown(R.id.dialog_sign_tv)).getText().toString());
        Driver.until("today counted", () -> signedDays(count) == days + 1);
        // Waiting for the task to be listed as finished before reading integral makes sure both
        // rewards are already counted in the user's total.
        Driver.until("the task finished", () -> finished("sign_in"));
        assertEquals(points + 5 + 5, integral()); // the sign-in's points and the task's
        assertEquals("+5分", ((TextView) sign.findViewById(R.id.activity_sign_tv)).getText().toString());
    }

    @Test
    public void aSecondSignInTheSameDayGrantsNothing() {
        Activity sign = openSign();
        todayCell(sign).performClick();
        Driver.until("the task finished", () -> finished("sign_in"));
        int points = integral();
        // Counted after the first sign-in, so an unchanged count proves that the second tap stored
        // no new record.
        int records = api.data.getAsJsonArray("sign_records").size();

        Driver.idle(); // ButterKnife takes one tap at a time
        todayCell(sign).performClick();
        // The refusal is seen only as the toast text. Points and records are then checked for
        // being unchanged.
        Driver.until("the refusal", () -> "今天已签到".equals(Driver.toast()));
        assertEquals(points, integral());
        assertEquals(records, api.data.getAsJsonArray("sign_records").size());
    }

    @Test
    public void theTasksShowWhatIsDoneTodayAndLeadToTheTask() {
        Activity tasks = open(IntegralTaskActivity.class);
        TextView signIn = tasks.findViewById(R.id.tv_go_Points_for_sign_in);
        // 去完成 on the sign-in task's button means the task list has loaded and today's sign-in is
        // still open.
        Driver.until("the tasks", () -> "去完成".contentEquals(signIn.getText()));
        assertEquals("200", ((TextView) tasks.findViewById(R.id.user_score)).getText().toString());
        assertEquals("今日未完成", ((TextView) tasks.findViewById(R.id.tv_Points_for_sign_in2)).getText().toString());

        signIn.performClick();
        // The activity started from the task screen is taken and checked to be the sign-in screen.
        Activity sign = Driver.follow(tasks);
        assertEquals(SignActivity.class, sign.getClass());
        Driver.until("the month's records", () -> ((TextView) sign.findViewById(R.id.sign_num)).length() > 0);
        todayCell(sign).performClick();

        // Back on the task screen, the button reads 已完成 and is disabled. The score goes from 200
        // to 210, which is 5 for signing in plus 5 for the task, as in the first test.
        Driver.until("the task done", () -> "已完成".contentEquals(signIn.getText()));
        assertFalse(signIn.isEnabled());
        assertEquals("210", ((TextView) tasks.findViewById(R.id.user_score)).getText().toString());
    }

    /**
     * Waits until sign_num has text, a sign that the month's records have arrived, so that callers
     * can read the count and the grid straight away.
     */
    private static Activity openSign() {
        Activity sign = open(SignActivity.class);
        Driver.until("the month's records", () -> ((TextView) sign.findViewById(R.id.sign_num)).length() > 0);
        return sign;
    }

    private static int signedDays(TextView count) {
        // Strips every non-digit and parses the rest, so a label such as 签到12天 gives 12. A label
        // with no digits makes parseInt throw.
        return Integer.parseInt(count.getText().toString().replaceAll("\\D", ""));
    }

    /** Today's cell, the one that takes taps (it shows 签 until today is signed). */
    private static View todayCell(Activity sign) {
        ViewGroup grid = sign.findViewById(R.id.data_gr);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView day = grid.getChildAt(i).findViewById(R.id.date_item);
            // Only today's cell has a click listener, so the first cell found with one is today's
            // cell.
            if (day.hasOnClickListeners()) {
                return day;
            }
        }
        // Reached when no cell has a listener, for example when the grid is empty.
        throw new AssertionError("no cell for today");
    }

    private static int integral() {
        // The user's integral field, read as an int.
        return user().get("integral").getAsInt();
    }

    private static boolean finished(String task) {
        // Matches tasks on their name field only. An empty array gives false.
        for (JsonElement done : api.data.getAsJsonArray("finished_tasks")) {
            if (task.equals(done.getAsJsonObject().get("name").getAsString())) {
                return true;
            }
        }
        return false;
    }
}
