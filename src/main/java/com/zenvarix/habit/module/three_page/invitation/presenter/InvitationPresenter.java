/*
 * Reports a share to the server. Only after the server's response arrives does it set the local
 * user's is_share flag, on an IO thread. The response message is then shown as a toast on the main
 * thread.
 */
package com.zenvarix.habit.module.three_page.invitation.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.three_page.invitation.model.InvitationModel;
import com.zenvarix.habit.module.three_page.invitation.model.impl.InvitationModelImpl;
import com.zenvarix.habit.module.three_page.invitation.view.InvitationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InvitationPresenter extends BasePresent<InvitationView, InvitationModel> {

    public InvitationPresenter() {
        this.model = new InvitationModelImpl();
    }

    /**
     * Tells the server the user has shared; once it accepts, the local user gets is_share=1,
     * which adds ConfigurationEntity.share_num to the habit cap.
     */
    public void is_Share() {
        // subscribeOn places the subscription on the main thread, and the observeOn below moves
        // the local write onto an IO thread.
        model.rx_share().doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse response) {
                        // Runs only when the request has emitted a response; on a failed request
                        // the local flag is left unchanged and onError runs instead.
                        UserInfoEntity infoEntity = BoxStoreUtil.getUserInfo();
                        infoEntity.setIs_share(1);
                        BoxStoreUtil.saveUserInfo(infoEntity);
                        return response.msg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Also receives any exception thrown while saving the user info, since map
                        // passes it on as an error.
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }

                    @Override
                    public void onNext(String msg) {
                        // The toast is skipped when ToolUtils.isNull reports msg as empty.
                        if (!ToolUtils.isNull(msg)) {
                            T.showShort(view.getMContext(), msg);
                        }
                    }
                });
    }
}
