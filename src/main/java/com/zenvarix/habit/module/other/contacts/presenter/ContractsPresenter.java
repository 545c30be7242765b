/*
 * Drives the contacts screen by building request objects, calling the model, and turning each
 * BaseResponse into a result off the main thread. Results are handed to IContractsView on the main
 * thread. getContract posts a RankEntity and parses the reply into a ContractRankEntity behind a
 * loading indicator. doInvite sends an encrypted phone number and reports success for a
 * caller-supplied index. Every callback dereferences the inherited view field, so a view must be
 * attached while requests are in flight.
 */
package com.zenvarix.habit.module.other.contacts.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.entity.ContractRankEntity;
import com.zenvarix.habit.common.entity.RankEntity;
import com.zenvarix.habit.common.util.RSAUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.other.contacts.model.IContractsModel;
import com.zenvarix.habit.module.other.contacts.model.impl.ContactsModelImpl;
import com.zenvarix.habit.module.other.contacts.view.IContractsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ContractsPresenter extends BasePresent<IContractsView, IContractsModel> {

    public ContractsPresenter() {
        // The model is created here rather than passed in, so this presenter always uses
        // ContactsModelImpl.
        model = new ContactsModelImpl();
    }

    public void getContract(RankEntity entity) {
        POST_GET_RANK post_get_rank = new POST_GET_RANK();
        // The whole entity is serialized to a JSON string and sent in the request's phone field.
        post_get_rank.phone = JSONObject.toJSONString(entity);
        // Order matters here: subscribeOn(mainThread) makes showLoading in doOnSubscribe run on
        // the main thread, the first observeOn moves JSON parsing to an IO thread, and the second
        // returns to the main thread before the view is touched.
        model.rx_postContract(post_get_rank).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showLoading(view.getMContext());
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(new Func1<BaseResponse, ContractRankEntity>() {
            @Override
            public ContractRankEntity call(BaseResponse baseResponse) {
                // A parse failure here ends the stream in onError instead of reaching onNext.
                return JSONObject.parseObject(baseResponse.datas, ContractRankEntity.class);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ContractRankEntity>() {
            @Override
            public void onCompleted() {
                dismissLoading(view.getMContext());
            }

            @Override
            public void onError(Throwable e) {
                ToolUtils.doNetErroMsg(view.getMContext(), e, true);
                // onCompleted is not called after an error, so the loading indicator must be
                // dismissed here as well.
                dismissLoading(view.getMContext());
            }

            @Override
            public void onNext(ContractRankEntity contractRankEntity) {
                view.setData(contractRankEntity);
            }
        });
    }

    public void doInvite(String phone,int index) {
        GetCodeReq getCodeReq = new GetCodeReq();
        // The phone number is RSA-encrypted before sending, and type is sent as the string "1".
        getCodeReq.mobile = RSAUtils.encrypt(phone);
        getCodeReq.type = "" + 1;
        model.getCode(getCodeReq).doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(new Func1<BaseResponse, String>() {
            @Override
            public String call(BaseResponse baseResponse) {
                // Only the server's message text is kept; onNext shows it before telling the view
                // which item succeeded.
                return baseResponse.msg;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
            }
            @Override
            public void onNext(String s) {
                T.showShort(view.getMContext(), s);
                // index is passed through unchanged so the view can update the item the invite
                // came from.
                view.doSuccess(index);
            }
        });
    }
}
