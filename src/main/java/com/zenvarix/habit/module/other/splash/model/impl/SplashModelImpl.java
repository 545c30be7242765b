/*
 * Hands back API_Factory's version request unchanged; threading and parsing of the response are
 * left to SplashPresenter.
 */
package com.zenvarix.habit.module.other.splash.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.other.splash.model.ISplashModel;

import rx.Observable;

public class SplashModelImpl implements ISplashModel {
    @Override
    public Observable<BaseResponse> rx_getVersion() {
        return API_Factory.API_getVersion();
    }
}
