package com.zenvarix.habit.common.view.thirdview.calendarview;

/**
 * The selected range of a CalendarView; a caller may preset it before the view is shown.
 */
public class CalendarViewDelegate {
    public Calendar mSelectedStartRangeCalendar;
    public Calendar mSelectedEndRangeCalendar;
}
