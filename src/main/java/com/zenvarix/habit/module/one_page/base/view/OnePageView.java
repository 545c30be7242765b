package com.zenvarix.habit.module.one_page.base.view;

import android.text.SpannableString;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.entity.StarsHabitEntity;

/**
 * 第一页：一周的星星与汇总
 */
public interface OnePageView extends BaseView {
    /**
     * Stars of the loaded week and of its month.
     */
    void setSummaryData(SpannableString weekSpan, SpannableString monthSpan);

    /**
     * Days kept up in a row and all stars so far.
     */
    void setSummaryData1(String days, String stars);

    void setHabitEntity(StarsHabitEntity hEntity);
}
