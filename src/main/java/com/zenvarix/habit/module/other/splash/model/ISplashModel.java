/*
 * A single call that returns the server's version response as an Observable.
 */
package com.zenvarix.habit.module.other.splash.model;

import com.zenvarix.habit.common.base.net.BaseResponse;

import rx.Observable;

public interface ISplashModel {
    Observable<BaseResponse> rx_getVersion();
}
