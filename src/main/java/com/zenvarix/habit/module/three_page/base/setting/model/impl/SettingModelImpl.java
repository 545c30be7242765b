/*
 * Implements the settings model by passing each request unchanged to the matching API_Factory call
 * and returning its Observable. Subscribing, threading and error handling are left to the caller,
 * here SettingPresenter.
 */
package com.zenvarix.habit.module.three_page.base.setting.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.EditUserReq;
import com.zenvarix.habit.module.net.req.UpdataUserImgReq;
import com.zenvarix.habit.module.three_page.base.setting.model.SettingModel;

import rx.Observable;

public class SettingModelImpl implements SettingModel {

    @Override
    public Observable<BaseResponse> rx_setting(EditUserReq editUserReq) {
        return API_Factory.editUser(editUserReq);
    }

    @Override
    public Observable<BaseResponse> rx_updataImg(UpdataUserImgReq updataUserImgReq) {
        return API_Factory.updataUserImg(updataUserImgReq);
    }


}
