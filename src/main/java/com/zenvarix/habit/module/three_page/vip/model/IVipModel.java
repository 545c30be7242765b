/*
 * Declares the VIP plan data source as an Rx Observable of BaseResponse.
 */
package com.zenvarix.habit.module.three_page.vip.model;

import com.zenvarix.habit.common.base.net.BaseResponse;

import rx.Observable;

public interface IVipModel {
    Observable<? extends BaseResponse> getVipInfo();
}
