package com.evvatec.studyabroad.student.mvp.ui.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The sign-in calendar lays a month out as six Sunday-first weeks and blanks the cells of the
 * months around it (days over 20 in the first row, under 15 after the third).
 */
public class DateUtilsTest {

    @Test
    public void laysOutAMonthWithTheDaysOfTheMonthsAround() {
        // 1 March 2024 is a Friday; February 2024 has 29 days.
        int[][] march = DateUtils.getDayOfMonthFormat(2024, 3);
        assertArrayEquals(new int[]{25, 26, 27, 28, 29, 1, 2}, march[0]);
        assertArrayEquals(new int[]{31, 1, 2, 3, 4, 5, 6}, march[5]);
    }

    @Test
    public void monthZeroIsDecemberOfTheYearBefore() {
        assertEquals(31, DateUtils.getDaysOfMonth(2024, 0));
        assertEquals(29, DateUtils.getDaysOfMonth(2024, 2));
        // 1 January 2023 is a Sunday: the first row starts with it.
        assertEquals(1, DateUtils.getDayOfMonthFormat(2023, 1)[0][0]);
    }
}
