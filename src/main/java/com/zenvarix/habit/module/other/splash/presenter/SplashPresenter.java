/*
 * Fetches the version, parses its datas string into an FVersionEntity off the main thread and
 * delivers it to the view on the main thread.
 */
package com.zenvarix.habit.module.other.splash.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.entity.FVersionEntity;
import com.zenvarix.habit.module.other.splash.model.ISplashModel;
import com.zenvarix.habit.module.other.splash.model.impl.SplashModelImpl;
import com.zenvarix.habit.module.other.splash.view.ISplashView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SplashPresenter extends BasePresent<ISplashView, ISplashModel> {

    public SplashPresenter() {
        model = new SplashModelImpl();
    }

    /**
     * 版本检查. A failed check is silent: the splash's own delay opens the app.
     */
    public void getVersion() {
        // The parse step runs on an IO thread, and the result is switched back to the main thread
        // before onNext touches the view.
        model.rx_getVersion()
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, FVersionEntity>() {
                    @Override
                    public FVersionEntity call(BaseResponse baseResponse) {
                        // A parse failure becomes an onError call, so it is ignored just like a
                        // network failure.
                        return JSONObject.parseObject(baseResponse.datas, FVersionEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FVersionEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(FVersionEntity fVersionEntity) {
                        // Runs on the main thread, so the view may update its widgets here.
                        view.getVersionDataSuccess(fVersionEntity);
                    }
                });
    }
}
