/*
 * Implements the registration model by handing each request straight to the matching static
 * API_Factory call and returning its Observable unchanged; it keeps no state of its own.
 */
package com.zenvarix.habit.module.other.registered.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_REGISTER_REQ;
import com.zenvarix.habit.module.other.registered.model.IRegisterModel;

import rx.Observable;

public class RegisterModelImpl implements IRegisterModel {
    @Override
    public Observable<BaseResponse> goRegister(POST_REGISTER_REQ req) {
        return API_Factory.goRegister(req);
    }

    @Override
    public Observable<BaseResponse> getCode(GetCodeReq req) {
        return API_Factory.getCode(req);
    }
}
