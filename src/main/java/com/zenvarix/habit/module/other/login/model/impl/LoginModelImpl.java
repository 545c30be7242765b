package com.zenvarix.habit.module.other.login.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.net.req.POST_USERLOGIN_REQ;
import com.zenvarix.habit.module.other.login.model.ILoginModel;

import rx.Observable;

/**
 * Forwards each request unchanged to API_Factory, whose requests run on an io thread; retries and
 * error handling are decided by the caller's chain.
 */
public class LoginModelImpl implements ILoginModel {

    //登陆请求
    @Override
    public Observable<BaseResponse> rx_postLogin(POST_USERLOGIN_REQ post_userlogin_req) {
        return API_Factory.login(post_userlogin_req);
    }

    @Override
    public Observable<BaseResponse> rx_postSubmitData(POST_SUBMITDATA_REQ post_submitdata_req) {
        return API_Factory.API_postSubmitData(post_submitdata_req);
    }

    @Override
    public Observable<BaseResponse> getCode(GetCodeReq getCodeReq) {
        return API_Factory.getCode(getCodeReq);
    }
}
