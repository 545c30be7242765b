/*
 * Implements the contacts model by handing each request straight to the matching API_Factory
 * method. The presenter gets back the raw Observable and chooses threads and parsing itself.
 */
package com.zenvarix.habit.module.other.contacts.model.impl;

import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.module.net.api.API_Factory;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.other.contacts.model.IContractsModel;

import rx.Observable;

public class ContactsModelImpl implements IContractsModel {

    @Override
    public Observable<BaseResponse> rx_postContract(POST_GET_RANK post_get_rank) {
        return API_Factory.API_getContracts(post_get_rank);
    }

    @Override
    public Observable<BaseResponse> getCode(GetCodeReq req) {
        // No scheduling, mapping or error handling is added at this layer.
        return  API_Factory.getCode(req);
    }
}
