/*
 * Loads page one from the local store. getLocalStarsData remembers the week's start and hands that
 * week's stars to the view. summaryDataLocal then uses that start to pick the month and fills both
 * summaries, with the week and month totals shown as styled spans.
 */
package com.zenvarix.habit.module.one_page.base.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.module.one_page.base.model.OnePageModel;
import com.zenvarix.habit.module.one_page.base.model.impl.OnePageModelImpl;
import com.zenvarix.habit.module.one_page.base.view.OnePageView;

import java.util.Calendar;

/**
 * Page one reads the local store only, on the main thread.
 */
public class OnePagePresnter extends BasePresent<OnePageView, OnePageModel> {
    /**
     * Start of the week last loaded ("yyyy.M.d"); the month summed is the one it falls in.
     */
    private String sTime;

    public OnePagePresnter() {
        model = new OnePageModelImpl();
    }

    //本地一周星星
    public void getLocalStarsData(String sTime) {
        this.sTime = sTime;
        view.setHabitEntity(BoxStoreUtil.getStarsData(sTime));
    }

    /**
     * 本地汇总. getLocalStarsData runs first: getStarsData writes that week's stars into
     * current_number_stars.
     */
    public void summaryDataLocal() {
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        Calendar calendar = Calendar.getInstance();
        // stringToSeconds gives seconds, hence the × 1000 for Calendar's milliseconds; the year
        // and month are then read in the device's time zone.
        calendar.setTimeInMillis(TimeUtil.stringToSeconds(sTime, "") * 1000);
        // Calendar.MONTH counts from 0 and queryMonthStar takes 1-12, so a week that starts in
        // March queries month 3.
        int monthStars = BoxStoreUtil.queryMonthStar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).getSunStar();
        view.setSummaryData(starSpan(R.string.one_page_week_stars, user.getCurrent_number_stars()),
                starSpan(R.string.one_page_month_stars, monthStars));
        view.setSummaryData1(String.valueOf(user.getNumber_days()), String.valueOf(user.getNumber_stars()));
    }

    /**
     * The text with its number enlarged, bold and coloured.
     */
    private SpannableString starSpan(int textId, int num) {
        // The view's context supplies the formatted string and the colour.
        Context context = view.getMContext();
        String n = String.valueOf(num);
        String text = context.getString(textId, n);
        SpannableString span = new SpannableString(text);
        // The spans cover the first place the digits occur: for 12 found at index 5 they run from
        // 5 to 7, end exclusive.
        int start = text.indexOf(n);
        int end = start + n.length();
        span.setSpan(new RelativeSizeSpan(1.6f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.colorAccent)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
