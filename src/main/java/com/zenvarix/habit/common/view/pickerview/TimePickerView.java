/*
 * Shows a bottom dialog with year, month and day NumberPickers from R.layout.pickerview_time. The
 * setters only store the range, wrap mode, start date and listener; show() applies them to the
 * wheels, so they must be called before show to take effect. Changing the year or month refits the
 * day wheel's length, and confirm builds a Date at local midnight from the three wheels and passes
 * it to the listener.
 */
package com.zenvarix.habit.common.view.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.zenvarix.habit.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器: a dialog at the bottom with year, month and day wheels. Confirm hands the chosen
 * date to the listener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnTimeSelectListener onTimeSelectListener;
    /**
     * Whether each wheel wraps from its last value back to its first; applied in show.
     */
    private boolean cyclic = true;
    /**
     * Inclusive default year range; show clamps the starting year into it.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    /**
     * Date shown on the next show(); confirm overwrites it with the chosen date, so reopening
     * starts at the last choice.
     */
    private Date time;

    /**
     * @param style the callers pass 0, the only style (the bottom dialog)
     */
    public TimePickerView(Context context, Type type, int style) {
        dialog = new Dialog(context);
        // The title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pickerview_time);
        Window window = dialog.getWindow();
        // Full width at the bottom edge; the height follows the layout's content.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        yearPicker = dialog.findViewById(R.id.picker_year);
        monthPicker = dialog.findViewById(R.id.picker_month);
        dayPicker = dialog.findViewById(R.id.picker_day);
        // Months are 1 to 12 on the wheel but 0 to 11 in Calendar, hence the -1 on every
        // conversion.
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        // The day count depends on both year and month, e.g. February has 29 days in 2024 but 28
        // in 2023, so both wheels refit the day wheel.
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        yearPicker.setOnValueChangedListener(fitDays);
        monthPicker.setOnValueChangedListener(fitDays);
        dialog.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.picker_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes first; with no listener the choice is dropped and time keeps
                // its old value.
                if (onTimeSelectListener != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.clear();
                    // clear() beforehand drops the time of day, so the Date is midnight local time
                    // of the chosen day.
                    calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
                    time = calendar.getTime();
                    onTimeSelectListener.onTimeSelect(time);
                }
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * @param date the date shown first; null shows today
     */
    public void setTime(Date date) {
        this.time = date;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            calendar.setTime(time);
        }
        yearPicker.setMinValue(startYear);
        yearPicker.setMaxValue(endYear);
        // A start year outside the range is clamped, e.g. 1850 with the default range shows 1900.
        yearPicker.setValue(Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR))));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // Runs after year and month are set and before the day, so the day is checked against the
        // right month's length.
        fitDays();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        yearPicker.setWrapSelectorWheel(cyclic);
        monthPicker.setWrapSelectorWheel(cyclic);
        dayPicker.setWrapSelectorWheel(cyclic);
        dialog.show();
    }

    /**
     * The day wheel ends at the last day of the chosen month.
     */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the month from rolling over, as day 31 would in a 30-day month.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMinValue(1);
        // getActualMaximum gives the month's real length, e.g. 28 for February 2023; a current day
        // past it drops to the new maximum.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
