/*
 * Implements the model by forwarding each call unchanged to the matching static API_Factory
 * method. It holds no state and picks no threads, so the presenter sets the schedulers.
 */
package com.zenvarix.habit.module.three_page.base.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.three_page.base.model.ThreePageModel;

import rx.Observable;

public class ThreePageModelImpl implements ThreePageModel {


    @Override
    public Observable<BaseResponse> getUserInfo() {
        return API_Factory.userInfo();
    }

    @Override
    public Observable<BaseResponse> rx_postSubmitData(POST_SUBMITDATA_REQ req) {
        return API_Factory.API_postSubmitData(req);
    }
    @Override
    public Observable<BaseResponse> rx_postDownloadData() {
        return API_Factory.API_postDownloadData();
    }

}
