/*
 * Declares the habit page's data operations, each returning an rx Observable of BaseResponse:
 * fetch habits, report a challenge as succeeded or failed, fetch the bottom check-in text, and
 * upload records in one batch. Callers build the request objects and subscribe to the returned
 * streams themselves.
 */
package com.zenvarix.habit.module.two_page.base.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.ChallengeSucceseReq;
import com.zenvarix.habit.module.net.req.GetHabitReq;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;

import rx.Observable;

public interface TwoPageModel {

    /**
     * Takes the request object as is and hands back the stream of the habit list response.
     */
    public Observable<BaseResponse> rx_getHabit(GetHabitReq req);

    /**
     * 挑战完成
     * @param challengeSucceseReq
     * @return
     */
    public Observable<BaseResponse> rx_succese(ChallengeSucceseReq challengeSucceseReq);

    /**
     * 挑战失败
     * @param challengeSucceseReq
     * @return
     */
    public Observable<BaseResponse> rx_fail(ChallengeSucceseReq challengeSucceseReq);

    /**
     * 转动物打卡
     * @return
     */
    public Observable<BaseResponse> rx_getBottomText();

    /**
     * 批量提交数据
     * @param req
     * @return
     */
    public Observable<BaseResponse> rx_postSubmitData(POST_SUBMITDATA_REQ req);

}
