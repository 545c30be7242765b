/*
 * Declares three remote calls (user info, data upload and data download), each returned as an
 * RxJava Observable of BaseResponse.
 */
package com.zenvarix.habit.module.three_page.base.model;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;

import rx.Observable;

public interface ThreePageModel {


    Observable<BaseResponse> getUserInfo();

    Observable<BaseResponse> rx_postSubmitData(POST_SUBMITDATA_REQ req);

    Observable<BaseResponse> rx_postDownloadData();
}
