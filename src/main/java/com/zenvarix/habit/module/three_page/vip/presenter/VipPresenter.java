/*
 * Fetches VIP plan data through the model, reshapes the response into a map and delivers it to the
 * view on the main thread. The map step parses the response's datas JSON and stores the "setting"
 * array as a VipEntity list under "list" and "money" as a string under "money". VipAct.setFeatures
 * reads these keys. Errors go to ToolUtils.doNetErroMsg with the view's context.
 */
package com.zenvarix.habit.module.three_page.vip.presenter;

import android.util.ArrayMap;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.entity.VipEntity;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.three_page.vip.model.IVipModel;
import com.zenvarix.habit.module.three_page.vip.model.impl.VipModelImpl;
import com.zenvarix.habit.module.three_page.vip.view.IVipView;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VipPresenter extends BasePresent<IVipView, IVipModel> {

    public VipPresenter() {
        this.model = new VipModelImpl();
    }

    /**
     * Nothing runs until the final subscribe, and each call starts a new request with its own
     * subscriber.
     */
    public void getFeatures() {
        model.getVipInfo().doOnSubscribe(new Action0() {
            @Override
            public void call() {
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> call(BaseResponse s) {
                        Map<String, Object> map = new ArrayMap<>();
                        // If datas lacks "setting" or "money", get returns null and toString
                        // throws. RxJava passes exceptions thrown in map to onError.
                        map.put("list", VipEntity.fromJSONListAuto(JSONObject.parseObject(s.datas).get("setting").toString(), VipEntity.class));
                        map.put("money", JSONObject.parseObject(s.datas).get("money").toString());
                        return map;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Map<String, Object>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }

                    @Override
                    public void onNext(Map<String, Object> s) {
                        view.setFeatures(s);
                    }
                });
    }
}
