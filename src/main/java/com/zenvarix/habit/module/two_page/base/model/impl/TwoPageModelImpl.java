/*
 * Implements the habit page model by passing each request straight to the matching static
 * API_Factory method and returning that method's Observable unchanged. No state is kept and
 * nothing is subscribed here, so threading, mapping and error handling are left to whoever
 * subscribes, such as the habit page presenter.
 */
package com.zenvarix.habit.module.two_page.base.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.ChallengeSucceseReq;
import com.zenvarix.habit.module.net.req.GetHabitReq;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.two_page.base.model.TwoPageModel;

import rx.Observable;

/**
 * Has no fields, so one instance can serve any number of callers.
 */
public class TwoPageModelImpl implements TwoPageModel {
    @Override
    public Observable<BaseResponse> rx_getHabit(GetHabitReq req) {
        return API_Factory.getAllHabit(req);
    }

    @Override
    public Observable<BaseResponse> rx_succese(ChallengeSucceseReq challengeSucceseReq) {
        return API_Factory.challengeSuccese(challengeSucceseReq);
    }

    @Override
    public Observable<BaseResponse> rx_fail(ChallengeSucceseReq challengeSucceseReq) {
        return API_Factory.challengeFail(challengeSucceseReq);
    }

    @Override
    public Observable<BaseResponse> rx_getBottomText() {
        return API_Factory.API_getBottomText();
    }

    @Override
    public Observable<BaseResponse> rx_postSubmitData(POST_SUBMITDATA_REQ req) {
        return API_Factory.API_postSubmitData(req);
    }
}
