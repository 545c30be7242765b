/*
 * Declares the three server calls behind the scene-class screen, each an Observable of a
 * BaseResponse for the presenter to subscribe to.
 */
package com.zenvarix.habit.module.two_page.scene_class.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.GetChooseReq;

import rx.Observable;

public interface SceneClassModel {
    Observable<? extends BaseResponse> getGuidePageData();
    Observable<? extends BaseResponse> chooseHabit();
    Observable<? extends BaseResponse> GetChoose(GetChooseReq getChooseReq);
}
