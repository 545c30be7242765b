/*
 * Rank data source with one call that posts a rank request and returns the raw response as an
 * Observable.
 */
package com.zenvarix.habit.module.one_page.monthstar.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;

import rx.Observable;

public interface MonthStarModel {
    Observable<BaseResponse> rx_postRank(POST_GET_RANK post_get_rank);
}
