/*
 * Two callbacks by which a presenter hands the month-star screen its total star count and its
 * ranking rows.
 */
package com.zenvarix.habit.module.one_page.monthstar.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.entity.RankRowsEntity;
import com.zenvarix.habit.common.entity.SumStarEntity;

/**
 * 月度星星：每个习惯当月的星星与自己的排名
 */
public interface MonthStarView extends BaseView {
    void setSumStarEntity(SumStarEntity sumStarEntity);

    void setData(RankRowsEntity rankRowsEntity);
}
