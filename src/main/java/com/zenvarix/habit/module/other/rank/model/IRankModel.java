/*
 * Data-source contract that sends a POST_GET_RANK request and emits the server's BaseResponse.
 */
package com.zenvarix.habit.module.other.rank.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;

import rx.Observable;

public interface IRankModel {
    Observable<BaseResponse> rx_postRank(POST_GET_RANK post_get_rank);
}
