/*
 * Runs the login screen's network work. Each public method builds a request from view input or
 * stored data, passes it to the model, and subscribes with the same chain shape, so results and
 * errors arrive on the UI thread. doLogin hands the response data to the view and raises MainAct's
 * static user-change flag. submitData uploads stored habit records with the user info. getCode
 * asks for a verification code and shows the server's message.
 */
package com.zenvarix.habit.module.other.login.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.RSAUtils;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.GetCodeReq;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.net.req.POST_USERLOGIN_REQ;
import com.zenvarix.habit.module.other.login.model.ILoginModel;
import com.zenvarix.habit.module.other.login.model.impl.LoginModelImpl;
import com.zenvarix.habit.module.other.login.view.ILoginView;
import com.zenvarix.habit.module.other.main.MainAct;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresent<ILoginView, ILoginModel> {

    /**
     * Only the model is set here. view comes from BasePresent, and every method dereferences it,
     * so it must be set before any call.
     */
    public LoginPresenter() {
        model = new LoginModelImpl();
    }

    /**
     * 登陆请求
     */
    public void doLogin() {
        // Username and password are RSA-encrypted separately, while the device id is sent as is.
        POST_USERLOGIN_REQ post_userlogin_req = new POST_USERLOGIN_REQ();
        post_userlogin_req.username = RSAUtils.encrypt(view.getET_name());
        post_userlogin_req.device_id = ToolUtils.getUniquePsuedoID(); // 手机的唯一标识
        post_userlogin_req.pwd = RSAUtils.encrypt(view.getET_psw());
        // The chain subscribes on the main thread, moves to io for the map, then returns to the
        // main thread, so onNext and onError can touch views.
        model.rx_postLogin(post_userlogin_req)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse basemodel) {
                        return basemodel;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }

                    @Override
                    public void onNext(BaseResponse basemodel) {
                        // getMContext is cast to Activity, so the view's context must be an
                        // Activity or this throws ClassCastException.
                        ToolUtils.afterFinish(basemodel.msg, view.getMContext().getResources().getString(R.string.login_loginsuccess), ((Activity) view.getMContext()), false);
                        view.loginSuccess(basemodel.datas);
                        // The flag is static on MainAct, so any MainAct instance in the process
                        // can see it.
                        MainAct.setIsUserChange(true);
                    }
                });
    }

    public void submitData() {
        // list is final because the subscriber captures it. The records marked updated in onNext
        // are exactly the ones sent here.
        final List list = BoxStoreUtil.findListUseHabitRecordEntity();
        UserInfoEntity userInfo = BoxStoreUtil.getUserInfo();
        // A null list sends nothing. An empty list is still posted, with data "[]".
        if (list != null) {
            POST_SUBMITDATA_REQ post_submitdata_req = new POST_SUBMITDATA_REQ();
            post_submitdata_req.data = JSON.toJSONString(list);
            // Wraps the single user object in brackets to send a one-element JSON array, so
            // {"x":1} becomes [{"x":1}].
            post_submitdata_req.user_info = "[" + JSON.toJSONString(userInfo) + "]";
            model.rx_postSubmitData(post_submitdata_req)
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(new Func1<BaseResponse, String>() {
                        @Override
                        public String call(BaseResponse basemodel) {
                            Log.i("submitData", basemodel.msg);
                            return null;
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
                        public void onNext(String s) {
                            // Local records are updated only after a successful response. On error
                            // they stay as they were.
                            BoxStoreUtil.batchUpdateUserHabits(list);
                        }
                    });
        }

    }

    public void getCode(String phone) {
        GetCodeReq getCodeReq = new GetCodeReq();
        getCodeReq.mobile = phone;
        model.getCode(getCodeReq)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse basemodel) {
                        // Only the message is passed on, and the rest of the response is dropped.
                        return basemodel.msg;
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
                    public void onNext(String msg) {
                        // As in doLogin, the view's context must be an Activity.
                        ToolUtils.afterFinish(msg, view.getMContext().getResources().getString(R.string.login_get_verification_code_msg), ((Activity) view.getMContext()), false);
                    }
                });
    }
}
