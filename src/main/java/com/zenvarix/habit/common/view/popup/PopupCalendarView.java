/*
 * Shows a centred popup in which the user picks a start and an end date on a CalendarView, then
 * hands the pair back through CalendarInterface. The constructor splits two dot-separated date
 * strings, reads the display size and builds the window. init wires the buttons and calendar
 * listeners, fills the date labels and writes a TimeUtil week range straight into the calendar's
 * delegate. As the user taps, onCalendarRangeSelect and onCalendarRangeSelectWeek update both the
 * labels and the startDate/endDate strings, and the confirm button passes those strings on only
 * while both labels are non-empty. showPop dims the activity window, and the dismiss listener
 * restores it.
 */
package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.thirdview.calendarview.Calendar;
import com.zenvarix.habit.common.view.thirdview.calendarview.CalendarLayout;
import com.zenvarix.habit.common.view.thirdview.calendarview.CalendarView;
import com.zenvarix.habit.module.other.MAppliaction;

/**
 * 日期区间选择弹框
 */
public class PopupCalendarView implements CalendarView.OnMonthChangeListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarRangeSelectListener {
    public PopupWindow popupWindow;
    public int width, height;
    public Context context;
    public CalendarView mCalendarView;
    public TextView mTextMonthDay, mTextLeftDate, mTextRightDate, success_tx, cancel_tx;
    public CalendarLayout mCalendarLayout;
    public CalendarInterface calendarInterface;
    public RelativeLayout calendar_left_img, calendar_right_img;
    private int mYear;
    /**
     * Dot-separated parts of the constructor strings; init shows them in reverse order joined by
     * slashes, so parts a, b, c appear as c/b/a.
     */
    private String[] lastWeek;//上周日期
    private String[] currentData;//当前日期
    /**
     * Both are built as year.month.day only by the range callbacks, so they stay null until the
     * user picks, even though init prefills the labels.
     */
    private String startDate;
    private String endDate;

    /**
     * Each date string needs at least three dot-separated parts, because init reads index 2 of
     * each. The window size comes from the default display before initPopupView builds the views.
     */
    public PopupCalendarView(Activity context, String lastWeek, String currentData) {
        this.context = context;
        // split takes a regex, so the dot is escaped; an unescaped dot matches every character and
        // leaves an empty array.
        this.lastWeek = lastWeek.split("\\.");
        this.currentData = currentData.split("\\.");
        WindowManager wm = context.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        initPopupView();

    }

    /***
     * method:初始化弹框视图
     *
     * @Param
     **************/
    private void initPopupView() {
        // Inflated with a null parent because the PopupWindow, not a view tree, holds the content.
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_calendar, null);
        init(popView);
        // The width is the display width measured in the constructor.
        popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.MATCH_PARENT);
        //设置popwindow显示样式
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置popwindow动画效果
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation2);
        popupWindow.setBackgroundDrawable(BitmapDrawable.createFromPath(null));
        //设置popwindow消失的监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dim from showPop, whatever closed the window.
                backgroundAlpha(1f);
            }
        });
        // Focus starts off; showPop turns it on after the first show.
        popupWindow.setFocusable(false);//是否获取焦点
        popupWindow.setOutsideTouchable(false);//设置非PopupWindow区域不可触摸
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_OUTSIDE keeps a touch outside the content from closing the
                // popup.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs once from initPopupView, before the PopupWindow exists. It looks up the views, attaches
     * click handlers and calendar listeners, then fills the header, the two labels and the
     * preselected range.
     */
    public void init(View mainView) {
        mTextMonthDay = mainView.findViewById(R.id.tv_month_day);
        mCalendarLayout = mainView.findViewById(R.id.calendarLayout);
        mCalendarView = mainView.findViewById(R.id.calendarView);
        mTextLeftDate = mainView.findViewById(R.id.tv_left_date);
        mTextRightDate = mainView.findViewById(R.id.tv_right_date);
        success_tx = mainView.findViewById(R.id.success_tx);
        cancel_tx = mainView.findViewById(R.id.cancel_tx);
        calendar_left_img = mainView.findViewById(R.id.calendar_left_img);
        calendar_right_img = mainView.findViewById(R.id.calendar_right_img);
        success_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                // A first date tap clears the right label, so confirming a half-picked range shows
                // a toast instead of calling back.
                if (ToolUtils.isNull(mTextLeftDate.getText().toString()) || ToolUtils.isNull(mTextRightDate.getText().toString())) {
                    T.showShort(context, context.getResources().getString(R.string.calendar_msg));
                    return;
                }
                // setCalendarInterface must have been called before the user confirms. The
                // callback receives the year.month.day fields, not the label text.
                calendarInterface.onSuccese(startDate, endDate);
                dismiss();
            }
        });
        calendar_left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                // The arrow buttons page the calendar with animation, backward here and forward
                // below.
                mCalendarView.scrollToPre(true);
            }
        });
        calendar_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                mCalendarView.scrollToNext(true);
            }
        });
        cancel_tx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                dismiss();
            }
        });


        // This class handles the calendar's month, year and range events itself.
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnYearChangeListener(this);

        //多日期区间选择器监听
        mCalendarView.setOnCalendarRangeSelectListener(this);

        mYear = mCalendarView.getCurYear();
        // The header is month, month word, year, year word, with the words taken from string
        // resources.
        mTextMonthDay.setText(mCalendarView.getCurMonth() + context.getResources().getString(R.string.month) + mCalendarView.getCurYear() + context.getResources().getString(R.string.year));

        mTextLeftDate.setText(lastWeek[2] + "/" + lastWeek[1] + "/" + lastWeek[0]);
        mTextRightDate.setText(currentData[2] + "/" + currentData[1] + "/" + currentData[0]);
        mTextLeftDate.setSelected(false);
        // Only the right label starts selected and gets the accent colour.
        mTextRightDate.setSelected(true);
        mTextRightDate.setTextColor(context.getResources().getColor(R.color.c_7d9bf5));

        // The range preselection comes from TimeUtil, independently of the constructor strings.
        String oneWeek = TimeUtil.getOneWeek();
        String weekEnd = TimeUtil.getWeekEnd();

        Calendar mCalendar = new Calendar();
        if (!ToolUtils.isNull(oneWeek)) {
            String[] split = oneWeek.split("\\.");
            // Indexes 1 and 2 need at least three parts or an ArrayIndexOutOfBoundsException is
            // thrown; Integer.valueOf throws NumberFormatException on non-numeric parts.
            if (split.length > 0) {
                mCalendar.setYear(Integer.valueOf(split[0]));
                mCalendar.setMonth(Integer.valueOf(split[1]));
                mCalendar.setDay(Integer.valueOf(split[2]));
            }

            Calendar mEndCalendar = new Calendar();
            if (!ToolUtils.isNull(weekEnd)) {
                String[] endSplit = weekEnd.split("\\.");
                if (split.length > 0) {
                    mEndCalendar.setYear(Integer.valueOf(endSplit[0]));
                    mEndCalendar.setMonth(Integer.valueOf(endSplit[1]));
                    mEndCalendar.setDay(Integer.valueOf(endSplit[2]));

                    // The delegate fields are assigned directly and no listener runs, so startDate
                    // and endDate stay unset by this preselection.
                    mCalendarView.mDelegate.mSelectedEndRangeCalendar = mEndCalendar;
                    mCalendarView.mDelegate.mSelectedStartRangeCalendar = mCalendar;
                }
            }
        }
    }

    /***
     * method:设置弹框背景颜色透明度
     *
     * @Param
     **************/
    public void backgroundAlpha(float bgAlpha) {
        // The cast holds because the constructor only accepts an Activity. 1 leaves the activity
        // window opaque, and 0.5 dims it behind the popup.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }

    /***
     * method:弹框视图显示在指定view
     *
     * @Param view：要显示在哪个view的节点下面
     **************/
    public void showPop(View view) {
        // Measuring with UNSPECIFIED lets the content report its natural size before it is shown.
        popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // Changes to the focus and touch flags take effect only at the next show or update(),
        // which the branch below provides.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        // Below API 24, update() applies the flags. From API 24, the window is dismissed and shown
        // again; that runs the dismiss listener and resets alpha to 1, so the dim is applied last.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.update();
        } else {
            popupWindow.dismiss();
            popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        backgroundAlpha(0.5f);
    }

    /***
     * method:弹框视图消失
     *
     * @Param
     **************/
    public void dismiss() {
        // Does nothing when the window is null or not showing, so the confirm and cancel paths can
        // both call it freely.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /***
     * method:弹框点击事件,父activity操作回调
     *
     * @Param
     **************/
    public interface CalendarInterface {
        /**
         * Both arguments are year.month.day with unpadded month and day, since they are int values
         * concatenated with dots.
         */
        void onSuccese(String dateLeft, String dateRight);
    }

    public void setCalendarInterface(CalendarInterface calendarInterface) {
        this.calendarInterface = calendarInterface;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Shows month, month word, year, year word, the same order as the header set in init.
        mTextMonthDay.setText(month + context.getResources().getString(R.string.month) + "" + year + context.getResources().getString(R.string.year));
        mYear = year;
    }

    @Override
    public void onYearChange(int year) {
        // A year change shows only the year number until the next month change rewrites the
        // header.
        mTextMonthDay.setText(String.valueOf(year));
        mYear = year;
    }

    /**
     * Taps outside the allowed range are ignored; nothing is shown or stored.
     */
    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {

    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }

    //多日期区间选择返回事件
    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {
        // The first tap (isEnd false) sets the start and clears the right label, which blocks
        // confirm until a second tap sets the end.
        if (!isEnd) {
            mTextLeftDate.setText(calendar.getDay() + "/" + calendar.getMonth() + "/" + calendar.getYear());
            startDate = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
            mTextRightDate.setText("");
        } else {
            mTextRightDate.setText(calendar.getDay() + "/" + calendar.getMonth() + "/" + calendar.getYear());
            endDate = calendar.getYear() + "." + calendar.getMonth() + "." + calendar.getDay();
        }
    }

    @Override
    public void onCalendarRangeSelectWeek(Calendar startCalendar, Calendar endCalendar) {
        // A week selection sets both ends in one call, filling both labels and both stored
        // strings.
        mTextLeftDate.setText(startCalendar.getDay() + "/" + startCalendar.getMonth() + "/" + startCalendar.getYear());
        mTextRightDate.setText(endCalendar.getDay() + "/" + endCalendar.getMonth() + "/" + endCalendar.getYear());

        startDate = startCalendar.getYear() + "." + startCalendar.getMonth() + "." + startCalendar.getDay();
        endDate = endCalendar.getYear() + "." + endCalendar.getMonth() + "." + endCalendar.getDay();
    }
}
