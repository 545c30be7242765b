/*
 * Plain year, month and day holder, with key() for ordering days and of() for building one from a
 * java.util.Calendar.
 */
package com.zenvarix.habit.common.view.thirdview.calendarview;

/**
 * One day of the calendar; month is 1-12.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * A number that orders days, e.g. 20240309.
     */
    int key() {
        // The ordering holds because month is at most 12 and day at most 31, both under 100, so
        // the fields never overlap.
        return year * 10000 + month * 100 + day;
    }

    static Calendar of(java.util.Calendar c) {
        Calendar calendar = new Calendar();
        calendar.setYear(c.get(java.util.Calendar.YEAR));
        // java.util.Calendar counts months from 0, so March (2) becomes 3 here.
        calendar.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return calendar;
    }
}
