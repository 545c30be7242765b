/*
 * Fulfils SceneClassModel by handing each call straight to the matching static method on
 * API_Factory, adding no threading, caching or transformation of its own, so scheduling and result
 * handling stay with the caller.
 */
package com.zenvarix.habit.module.two_page.scene_class.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.GetChooseReq;
import com.zenvarix.habit.module.two_page.scene_class.model.SceneClassModel;

import rx.Observable;

/**
 * 各种练习-model层实现
 */

public class SceneClassModelImpl implements SceneClassModel {
    @Override
    public Observable<? extends BaseResponse> getGuidePageData() {
        return API_Factory.API_getGuidePageData();
    }

    @Override
    public Observable<? extends BaseResponse> chooseHabit() {
        return API_Factory.chooseHabit();
    }

    @Override
    public Observable<? extends BaseResponse> GetChoose(GetChooseReq getChooseReq) {
        return API_Factory.GetChoose(getChooseReq);
    }

}
