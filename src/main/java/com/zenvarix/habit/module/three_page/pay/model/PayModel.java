/*
 * Model contract for the pay screen: create an order for a chosen method, check whether an order
 * was paid, and list the available payment methods.
 */
package com.zenvarix.habit.module.three_page.pay.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.POST_ISPAYSUCCESS_REQ;
import com.zenvarix.habit.module.net.req.POST_PAY_REQ;

import rx.Observable;

public interface PayModel {
    Observable<BaseResponse> rx_payment(POST_PAY_REQ post_pay_req);

    Observable<? extends BaseResponse>  rx_isPaySuccess(POST_ISPAYSUCCESS_REQ req);

    Observable<? extends BaseResponse> rx_getPayMethod();
}
