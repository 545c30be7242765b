/*
 * Declares the three login-module network calls, each taking its request object and returning an
 * Observable of BaseResponse that the presenter schedules and subscribes to.
 */
package com.zenvarix.habit.module.other.login.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.net.req.POST_USERLOGIN_REQ;

import rx.Observable;

public interface ILoginModel {
    Observable<BaseResponse> rx_postLogin(POST_USERLOGIN_REQ post_userlogin_req);
    Observable<BaseResponse> rx_postSubmitData(POST_SUBMITDATA_REQ post_submitdata_req);
    Observable<BaseResponse> getCode(GetCodeReq getCodeReq);
}
