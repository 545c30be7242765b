/*
 * View contract for the ranking screen, which receives the parsed rows through setData.
 */
package com.zenvarix.habit.module.other.rank.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.entity.RankRowsEntity;

public interface IRankView extends BaseView {
    void setData(RankRowsEntity data);
}
