/*
 * Declares the registration network calls: submitting a registration and requesting a verification
 * code, each returning an Observable of BaseResponse.
 */
package com.zenvarix.habit.module.other.registered.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_REGISTER_REQ;

import rx.Observable;

public interface IRegisterModel {
    Observable<BaseResponse> goRegister(POST_REGISTER_REQ req);
    Observable<BaseResponse> getCode(GetCodeReq req);
}
