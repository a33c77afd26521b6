package com.evvatec.studyabroad.student.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The screens read timeCompare(a, b) as 1 when a is later, 2 when equal, 3 when earlier (2 or
 * more means a class has started), and count the days a purchase stays valid with getTimePoor.
 */
public class TimeUtilTest {

    @Test
    public void comparesAcrossAMonthBoundary() {
        assertEquals(3, TimeUtil.timeCompare("2024-01-31", "2024-02-01", "yyyy-MM-dd"));
        assertEquals(1, TimeUtil.timeCompare("2024-02-01", "2024-01-31", "yyyy-MM-dd"));
        assertEquals(2, TimeUtil.timeCompare("2024-02-29 08:00:00", "2024-02-29 08:00:00", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void countsTheDaysFromADateToAnother() throws Exception {
        String start = TimeUtil.dateToStamp("2024-01-31");
        String end = TimeUtil.dateToStamp("2024-03-01");
        assertEquals("30", TimeUtil.getTimePoor(start, end));
        assertEquals("2024-03-01", TimeUtil.timeToStr(end, "yyyy-MM-dd"));
    }
}
