/*
 * Delegates straight to API_Factory.getVipInfo and returns its Observable unchanged, so the
 * presenter chooses the threads and subscribes.
 */
package com.zenvarix.habit.module.three_page.vip.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.three_page.vip.model.IVipModel;

import rx.Observable;

public class VipModelImpl implements IVipModel {
    @Override
    public Observable<? extends BaseResponse> getVipInfo() {
        return API_Factory.getVipInfo();
    }
}
