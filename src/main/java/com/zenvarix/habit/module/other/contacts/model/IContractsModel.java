/*
 * Declares the two network calls the contacts screen needs, each returning an RxJava Observable of
 * a BaseResponse.
 */
package com.zenvarix.habit.module.other.contacts.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;

import rx.Observable;

public interface IContractsModel {
    Observable<BaseResponse> rx_postContract(POST_GET_RANK postGetRank);
    Observable<BaseResponse> getCode(GetCodeReq req);
}
