/*
 * Implements the invitation model by handing the share call straight to API_Factory, so callers
 * get whatever Observable that factory builds.
 */
package com.zenvarix.habit.module.three_page.invitation.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.three_page.invitation.model.InvitationModel;

import rx.Observable;

public class InvitationModelImpl implements InvitationModel {


    @Override
    public Observable<? extends BaseResponse> rx_share() {

        return API_Factory.Is_share();
    }
}
