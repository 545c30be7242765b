/*
 * Declares the two network calls the settings screen uses. Each takes a request object and returns
 * an RxJava Observable of the server's BaseResponse.
 */
package com.zenvarix.habit.module.three_page.base.setting.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.EditUserReq;
import com.zenvarix.habit.module.net.req.UpdataUserImgReq;

import rx.Observable;

public interface SettingModel {

    //修改用戶信息
    Observable<BaseResponse> rx_setting(EditUserReq editUserReq);
    //修改头像
    Observable<BaseResponse> rx_updataImg(UpdataUserImgReq updataUserImgReq);
}
