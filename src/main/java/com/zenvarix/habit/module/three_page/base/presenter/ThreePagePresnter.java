/*
 * Drives three network flows through the model and reports each outcome through the view's
 * context. Every chain subscribes on the main thread, runs its map step on an io thread, and
 * delivers to the subscriber back on the main thread, where any error goes to
 * ToolUtils.doNetErroMsg. submitData uploads the stored habit records with the stored profile and
 * only passes that list to batchUpdateUserHabits after a successful reply. downloadData saves the
 * returned data locally before the user sees a message, then raises MainAct's user-change flag.
 */
package com.zenvarix.habit.module.three_page.base.presenter;

import android.app.Activity;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.POST_SUBMITDATA_REQ;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.three_page.base.model.ThreePageModel;
import com.zenvarix.habit.module.three_page.base.model.impl.ThreePageModelImpl;
import com.zenvarix.habit.module.three_page.base.view.ThreePageView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ThreePagePresnter extends BasePresent<ThreePageView, ThreePageModel> {
    /**
     * Fixes the model to the API-backed implementation. The view is not set here, so it must be
     * non-null before any callback calls view.getMContext().
     */
    public ThreePagePresnter() {
        model = new ThreePageModelImpl();
    }

    /**
     * On success nothing is shown; only a failure produces a message.
     */
    public void getUserInfo() {
    /*
    rxjava
     */
        model.getUserInfo()
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                /*第一个subscribeOn（）方法，决定doOnSubscribe（）中执行的线程*/
                .subscribeOn(AndroidSchedulers.mainThread())
                /*observeOn改变本行以下行事件流的执行线程。*/
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, UserInfoEntity>() {
                    @Override
                    public UserInfoEntity call(BaseResponse response) {
                        return null;
                    }


                })
                /*指定后续在主线程中执行*/
                .observeOn(AndroidSchedulers.mainThread())
                /*订阅事件*/
                .subscribe(new Subscriber<UserInfoEntity>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }

                    @Override
                    public void onNext(UserInfoEntity entity) {
                    }
                });
    }


    public void submitData() {
        // A null record list skips the upload entirely. A non-null empty list is still sent,
        // serialized by fastjson as "[]".
        List list = BoxStoreUtil.findListUseHabitRecordEntity();
        UserInfoEntity userInfoEntity= BoxStoreUtil.getUserInfo();
        if (list != null) {
            String data = JSON.toJSONString(list);
            POST_SUBMITDATA_REQ req=new POST_SUBMITDATA_REQ();
            req.data=data;
            // The profile is serialized on its own and wrapped in brackets, so user_info carries a
            // one-element JSON array: {"a":1} becomes [{"a":1}].
            req.user_info="["+ JSON.toJSONString(userInfoEntity)+"]";
            model.rx_postSubmitData(req).doOnSubscribe(new Action0() {
                @Override
                public void call() {

                }
            }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map(new Func1<BaseResponse, String>() {
                @Override
                public String call(BaseResponse response) {
                    // Runs on the io thread, logs the server message and emits null, so onNext
                    // receives null as s.
                    Log.i("submitData",response.msg);
                    return null;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                /**
                 * Provides the Subscriber with a new item to observe.
                 * <p>
                 * The {@code Observable} may call this method 0 or more times.
                 * <p>
                 * The {@code Observable} will not call this method again after it calls either {@link #onCompleted} or
                 * {@link #onError}.
                 *
                 * @param s the item emitted by the Observable
                 */
                @Override
                public void onNext(String s) {
                    // Reached only when the request and the map step both succeeded. The same list
                    // instance that was uploaded is passed to the local batch update.
                    BoxStoreUtil.batchUpdateUserHabits(list);
                    // The view's context must be an Activity for this cast to succeed.
                    ToolUtils.afterFinish(s, view.getMContext().getResources()
                            .getString(R.string.frg_three_synchronous_success), (Activity) view.getMContext(), false);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Any failure, including one thrown in the map step, lands here, and the local
                    // records are not passed to batchUpdateUserHabits.
                    ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                }
            });

        }
    }


    public void downloadData() {
        model.rx_postDownloadData().doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse response) {
                        // Saving inside map keeps this work on the io thread. If it throws,
                        // onError runs instead of onNext and no success message appears.
                        BoxStoreUtil.loginSaveUserInfoSynchronous(response.datas);
                        return response.msg;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onNext(String s) {
                ToolUtils.afterFinish(s, view.getMContext().getResources()
                        .getString(R.string.frg_three_download_data_success), (Activity) view.getMContext(), false);
                // Set only on success, after the message is shown.
                MainAct.setIsUserChange(true);
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
            }
        });
    }



}
