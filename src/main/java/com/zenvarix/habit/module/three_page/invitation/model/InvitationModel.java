/*
 * Declares the one network call the invitation screen's model offers for sharing.
 */
package com.zenvarix.habit.module.three_page.invitation.model;

import com.zenvarix.habit.common.base.net.BaseResponse;

import rx.Observable;

public interface InvitationModel {

    Observable<? extends BaseResponse> rx_share();
}
