/*
 * Builds its own grid in the constructor: a header row of weekday letters and six rows of seven
 * day cells, each wired to onDayClick with its index. showMonth fills the cells for the year and
 * month shown through dayOf and colours them from the range held in mDelegate. onDayClick updates
 * that range, redraws and then reports to the range listener. The month and year listeners hear
 * only moves made through scrollToPre and scrollToNext.
 */
package com.zenvarix.habit.common.view.thirdview.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;

import java.util.GregorianCalendar;

/**
 * Month grid (weeks start on Monday) with range selection: a first tap picks the start, a later
 * day the end; a day before the start starts again; tapping the start day again picks its week.
 */
public class CalendarView extends LinearLayout {

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);

        /**
         * Monday and Sunday of the week picked.
         */
        void onCalendarRangeSelectWeek(Calendar startCalendar, Calendar endCalendar);
    }

    /**
     * Holds the selected start and end. It is public so a caller can preset them, and showMonth
     * and onDayClick both read it afresh each time.
     */
    public final CalendarViewDelegate mDelegate = new CalendarViewDelegate();
    /**
     * Six weeks of seven days cover any month: a 31-day month starting on Sunday fills indexes 6
     * to 36, which is still six rows.
     */
    private final TextView[] cells = new TextView[42];
    private final int curYear;
    private final int curMonth;
    private int year;
    private int month;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarRangeSelectListener rangeSelectListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = year = today.get(java.util.Calendar.YEAR);
        curMonth = month = today.get(java.util.Calendar.MONTH) + 1;
        // The header takes one character per column from this string, so it needs at least seven
        // characters, starting with Monday to match dayOf.
        String week = context.getString(R.string.calendar_week);
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        for (int r = -1; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                if (r < 0) {
                    cell.setText(week.substring(c, c + 1));
                    cell.setTextColor(getResources().getColor(R.color.c_999999));
                } else {
                    final int index = r * 7 + c;
                    cells[index] = cell;
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayClick(index);
                        }
                    });
                }
                // Width 0 with weight 1 splits each row into seven equal columns; every row is 40
                // dp high.
                row.addView(cell, new LayoutParams(0, height, 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        showMonth();
    }

    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        rangeSelectListener = listener;
    }

    /**
     * Shows the month before; the grid changes at once, with or without smoothScroll.
     */
    public void scrollToPre(boolean smoothScroll) {
        moveMonth(-1);
    }

    public void scrollToNext(boolean smoothScroll) {
        moveMonth(1);
    }

    private void moveMonth(int n) {
        int oldYear = year;
        // Months are counted from year 0 so that carrying across a year is plain division. For
        // example, January 2024 minus one month gives 2024*12 + 0 - 1 = 24287, which is year 2023,
        // month 12.
        int m = year * 12 + month - 1 + n;
        year = m / 12;
        month = m % 12 + 1;
        showMonth();
        // The year listener fires before the month listener, and only when the move crossed a year
        // boundary.
        if (year != oldYear && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A range preset through mDelegate shows once the view is on screen.
        showMonth();
    }

    /**
     * Day number of a cell in the month shown, or 0 for a cell outside it.
     */
    private int dayOf(int index) {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and (dow + 5) % 7 maps that to Monday
        // = 0 through Sunday = 6, which is the number of blank cells before day 1. For a month
        // starting on Wednesday the offset is 2, so index 2 shows day 1 and index 0 gives -1,
        // which is reported as 0.
        int day = index - (new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return day >= 1 && day <= new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH) ? day : 0;
    }

    private void showMonth() {
        // Cells are compared by keys built the same way as Calendar.key(), so a range spanning
        // several months shades correctly in each month shown.
        Calendar start = mDelegate.mSelectedStartRangeCalendar;
        Calendar end = mDelegate.mSelectedEndRangeCalendar;
        for (int i = 0; i < cells.length; i++) {
            int day = dayOf(i);
            TextView cell = cells[i];
            cell.setText(day == 0 ? "" : String.valueOf(day));
            cell.setClickable(day != 0);
            int key = year * 10000 + month * 100 + day;
            // Both ends get the strong colour. Days strictly between them get the light one, which
            // needs an end to be set.
            if (day != 0 && start != null && (key == start.key() || end != null && key == end.key())) {
                cell.setBackgroundColor(getResources().getColor(R.color.c_7d9bf5));
                cell.setTextColor(Color.WHITE);
            } else if (day != 0 && start != null && end != null && key > start.key() && key < end.key()) {
                cell.setBackgroundColor(getResources().getColor(R.color.c_dde6fd));
                cell.setTextColor(getResources().getColor(R.color.c_333333));
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(getResources().getColor(R.color.c_333333));
            }
        }
    }

    private void onDayClick(int index) {
        int day = dayOf(index);
        if (day == 0) {
            return;
        }
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar start = mDelegate.mSelectedStartRangeCalendar;
        // A second tap on the start day, before any end is chosen, turns the pick into that day's
        // whole week.
        if (start != null && mDelegate.mSelectedEndRangeCalendar == null && calendar.key() == start.key()) {
            java.util.Calendar c = new GregorianCalendar(year, month - 1, day);
            // Steps back to Monday: a Wednesday has DAY_OF_WEEK 4, and (4 + 5) % 7 = 2, so it goes
            // back two days. Adding six then gives Sunday, and add() carries across month and year
            // ends.
            c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
            mDelegate.mSelectedStartRangeCalendar = Calendar.of(c);
            c.add(java.util.Calendar.DAY_OF_MONTH, 6);
            mDelegate.mSelectedEndRangeCalendar = Calendar.of(c);
            showMonth();
            if (rangeSelectListener != null) {
                rangeSelectListener.onCalendarRangeSelectWeek(mDelegate.mSelectedStartRangeCalendar, mDelegate.mSelectedEndRangeCalendar);
            }
            return;
        }
        // A day counts as the end only after a start is picked, before any end is set, and only
        // when it is strictly later. An earlier day, or any tap once both ends are set, starts a
        // new range with no end.
        boolean isEnd = start != null && mDelegate.mSelectedEndRangeCalendar == null && calendar.key() > start.key();
        if (isEnd) {
            mDelegate.mSelectedEndRangeCalendar = calendar;
        } else {
            mDelegate.mSelectedStartRangeCalendar = calendar;
            mDelegate.mSelectedEndRangeCalendar = null;
        }
        showMonth();
        if (rangeSelectListener != null) {
            rangeSelectListener.onCalendarRangeSelect(calendar, isEnd);
        }
    }
}
