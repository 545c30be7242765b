/*
 * Serves rank requests by handing them straight to API_Factory.API_getRank, returning its
 * Observable without adding any threading, mapping or caching.
 */
package com.zenvarix.habit.module.one_page.monthstar.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.one_page.monthstar.model.MonthStarModel;

import rx.Observable;

public class MonthStarModelImpl implements MonthStarModel {
    @Override
    public Observable<BaseResponse> rx_postRank(POST_GET_RANK post_get_rank) {
        return API_Factory.API_getRank(post_get_rank);
    }
}
