/*
 * Drives the registration screen: it reads the fields the view exposes, builds encrypted request
 * objects, and runs them through the model's Observables. Both calls map the response to its msg
 * text off the main thread and hand it back on the main thread, where errors go to
 * ToolUtils.doNetErroMsg and results to ToolUtils.afterFinish. The view must be attached before
 * either method runs, since both read it at once and again inside the callbacks, which also cast
 * its context to an Activity.
 */
package com.zenvarix.habit.module.other.registered.presenter;

import android.app.Activity;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.util.RSAUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_REGISTER_REQ;
import com.zenvarix.habit.module.other.registered.model.IRegisterModel;
import com.zenvarix.habit.module.other.registered.model.impl.RegisterModelImpl;
import com.zenvarix.habit.module.other.registered.view.IRegisterView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresent<IRegisterView, IRegisterModel> {

    /**
     * Creates the model eagerly so both request methods can use it without a null check.
     */
    public RegisterPresenter() {
        model = new RegisterModelImpl();
    }

    /**
     * 注册
     */
    public void goRegister() {
        POST_REGISTER_REQ req = new POST_REGISTER_REQ();
        // Username and password are RSA-encrypted before sending, while the verification code goes
        // as entered.
        req.username = RSAUtils.encrypt(view.getET_name());
        req.device_id = ToolUtils.getUniquePsuedoID();
        req.pwd = RSAUtils.encrypt(view.getET_psw());
        req.verify = view.getCode();
        // The two passwords are compared as plain text after the request is built; on a mismatch a
        // toast is shown and nothing is sent.
        if(!view.getET_psw().equals(view.getET_Secpsw()))
        {
            T.showShort(view.getMContext(),view.getMContext().getString(R.string.RegisterAct_two_psw_nolike));
            return;
        }
        // Each response is reduced to its msg on an IO thread, then delivered on the main thread
        // so the callbacks can touch the UI.
        model.goRegister(req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {


                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse baseResponse) {
                        return baseResponse.msg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);

                    }

                    @Override
                    public void onNext(String result) {
                        // Passes true as the last flag, where getCode passes false, with the login
                        // success text as the second argument.
                        ToolUtils.afterFinish(result,view.getMContext().getResources().getString(R.string.login_loginsuccess), (Activity) view.getMContext(),true);
                    }
                });
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        GetCodeReq req = new GetCodeReq();
        // The mobile number is read from the same name field as registration and encrypted the
        // same way.
        req.mobile = RSAUtils.encrypt(view.getET_name());
        model.getCode(req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {


                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse baseResponse) {
                        return baseResponse.msg;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);

                    }

                    @Override
                    public void onNext(String result) {
                        ToolUtils.afterFinish(result, view.getMContext().getResources().getString(R.string.login_get_verification_code_msg), (Activity) view.getMContext(), false);
                        // Tells the view the code was requested, only after a successful result,
                        // not on error.
                        view.getCodeSuccess();
                    }
                });
    }
}
