package com.zenvarix.habit.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates are text "yyyy.MM.dd"; time stamps are epoch seconds.
 */
public class TimeUtil {
    private static final String DAY_FORMAT = "yyyy.MM.dd";
    private static final long DAY_SECONDS = 24 * 60 * 60;

    public static String getCurrentData() {
        return new SimpleDateFormat(DAY_FORMAT).format(new Date());
    }

    /**
     * Seconds since the epoch of the date; an empty format means "yyyy.MM.dd".
     */
    public static Long stringToSeconds(String date, String format) {
        try {
            return new SimpleDateFormat(ToolUtils.isNull(format) ? DAY_FORMAT : format).parse(date).getTime() / 1000;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * The date n days after the day of the time stamp.
     */
    public static String getLastDate(Long timestamp, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp * 1000);
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return new SimpleDateFormat(DAY_FORMAT).format(calendar.getTime());
    }

    public static String getStartDate(Long timestamp, int n) {
        return getLastDate(timestamp, -n);
    }

    /**
     * The first day of the seven days that end today.
     */
    public static String getLastWeek() {
        return getLastDate(stringToSeconds(getCurrentData(), DAY_FORMAT), -6);
    }

    /**
     * Monday of this week, as "yyyy.M.d".
     */
    public static String getOneWeek() {
        return new SimpleDateFormat("yyyy.M.d").format(weekStart().getTime());
    }

    /**
     * Sunday of this week, as "yyyy.M.d".
     */
    public static String getWeekEnd() {
        Calendar calendar = weekStart();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return new SimpleDateFormat("yyyy.M.d").format(calendar.getTime());
    }

    /**
     * This week as "yyyy/M/d-yyyy/M/d".
     */
    public static String getCurrentWeek() {
        return getOneWeek().replace('.', '/') + "-" + getWeekEnd().replace('.', '/');
    }

    public static long getSecondTimestamp(Date date) {
        return date.getTime() / 1000;
    }

    public static String timeStamp2String(String seconds, String format) {
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }

    private static Calendar weekStart() {
        Calendar calendar = Calendar.getInstance();
        int daysFromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -daysFromMonday);
        return calendar;
    }
}
