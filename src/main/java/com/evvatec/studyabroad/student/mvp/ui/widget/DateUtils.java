package com.evvatec.studyabroad.student.mvp.ui.widget;

import java.util.Calendar;

/**
 * Today's date and the six-week grid of a month for the calendars. Months count from 1; weeks
 * start on Sunday.
 */
public class DateUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** The number of days of the month; month 0 is December of the year before. */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The month as six rows of seven days, Sunday first: the first row begins with the last days
     * of the month before, and after the month's last day the next month counts from 1.
     */
    public static int[][] getDayOfMonthFormat(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int before = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int daysBefore = getDaysOfMonth(year, month - 1);
        int days = getDaysOfMonth(year, month);
        int[][] grid = new int[6][7];
        for (int cell = 0; cell < 42; cell++) {
            int day = cell - before + 1;
            if (day < 1) {
                day += daysBefore;
            } else if (day > days) {
                day -= days;
            }
            grid[cell / 7][cell % 7] = day;
        }
        return grid;
    }
}
