/*
 * Pay model that forwards each call unchanged to API_Factory; the presenter adds threading and
 * response parsing on top of the Observables returned here.
 */
package com.zenvarix.habit.module.three_page.pay.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.POST_ISPAYSUCCESS_REQ;
import com.zenvarix.habit.module.net.req.POST_PAY_REQ;
import com.zenvarix.habit.module.three_page.pay.model.PayModel;

import rx.Observable;

public class PayModelImpl implements PayModel {


    @Override
    public Observable<BaseResponse> rx_payment(POST_PAY_REQ req) {

        // The request carries only the method code set by PayPresenter.payment.
        return API_Factory.API_payment(req);
    }

    @Override
    public Observable<? extends BaseResponse> rx_isPaySuccess(POST_ISPAYSUCCESS_REQ req) {

        return API_Factory.API_isPaySuccess(req);
    }

    @Override
    public Observable<? extends BaseResponse> rx_getPayMethod() {
        return API_Factory.API_getPayMethod();
    }
}
