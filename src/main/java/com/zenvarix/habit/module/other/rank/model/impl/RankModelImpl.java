/*
 * Forwards the ranking request straight to API_Factory.API_getRank. Thread choice and parsing of
 * the response are left to the caller, RankPresenter.
 */
package com.zenvarix.habit.module.other.rank.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.other.rank.model.IRankModel;

import rx.Observable;

public class RankModelImpl implements IRankModel {
    @Override
    public Observable<BaseResponse> rx_postRank(POST_GET_RANK post_get_rank) {
        return API_Factory.API_getRank(post_get_rank);
    }
}
