package com.evvatec.studyabroad.student.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates the screens show and compare. Times from the server are epoch seconds, as numbers or
 * numeric strings; the texts are in the device's time zone.
 */
public class TimeUtil {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Epoch seconds as "yyyy-MM-dd HH:mm:ss". */
    public static String timeToStr(long time) {
        return timeToStr(time, DEFAULT_PATTERN);
    }

    /** Epoch seconds as text in the given pattern. */
    public static String timeToStr(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time * 1000));
    }

    /** Epoch seconds given as a numeric string, as "yyyy-MM-dd HH:mm:ss"; "" when empty. */
    public static String timeToStr(String time) {
        return timeToStr(time, DEFAULT_PATTERN);
    }

    /** Epoch seconds given as a numeric string, as text in the given pattern; "" when empty. */
    public static String timeToStr(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        return timeToStr(Long.parseLong(time.trim()), pattern);
    }

    /** Epoch seconds as "yyyy-MM-dd HH:mm", the class start times of the catalogues. */
    public static String timeToStr2(long time) {
        return timeToStr(time, "yyyy-MM-dd HH:mm");
    }

    /** Epoch seconds given as a numeric string, as "MM月dd日 HH:mm". */
    public static String timeToStr3(String time) {
        return timeToStr(time, "MM月dd日 HH:mm");
    }

    /** The current time in epoch seconds, as a string. */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** The current time as "yyyy-MM-dd HH:mm". */
    public static String getcurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurrTime2() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /** A "yyyy-MM-dd" date as the epoch seconds of its start, as a string. */
    public static String dateToStamp(String date) throws ParseException {
        Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        return String.valueOf(parsed.getTime() / 1000);
    }

    /**
     * The whole days from the first time to the second, both epoch seconds as strings; a part
     * day counts as a day ("1" for 1 to 86400 seconds).
     */
    public static String getTimePoor(String startTime, String endTime) {
        long seconds = Long.parseLong(endTime) - Long.parseLong(startTime);
        long days = seconds / 86400 + (seconds % 86400 > 0 ? 1 : 0);
        return String.valueOf(days);
    }

    /**
     * Compares two times written in the same pattern: 1 when the first is later than the
     * second, 2 when both are equal, 3 when the first is earlier; 0 when either cannot be read.
     */
    public static int timeCompare(String first, String second, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date one = format.parse(first);
            Date two = format.parse(second);
            int result = one.compareTo(two);
            return result > 0 ? 1 : result == 0 ? 2 : 3;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The day of the month (1-31) of a time in epoch milliseconds. */
    public static int getMonthPositionForDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }
}
