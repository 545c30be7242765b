/*
 * Presenter for the month-star screen, using the view and model fields inherited from BasePresent.
 * getsumStarEntity reads a month's star totals from local storage through BoxStoreUtil and passes
 * them to the view at once. getRank serializes a RankEntity into the request and shows a loading
 * indicator when the call is subscribed. It parses the response's datas into RankRowsEntity on an
 * IO thread and delivers the result to the view on the main thread. Loading is dismissed when the
 * call completes or fails, and failures are also reported through ToolUtils.doNetErroMsg.
 */
package com.zenvarix.habit.module.one_page.monthstar.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.entity.RankEntity;
import com.zenvarix.habit.common.entity.RankRowsEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.one_page.monthstar.model.MonthStarModel;
import com.zenvarix.habit.module.one_page.monthstar.model.impl.MonthStarModelImpl;
import com.zenvarix.habit.module.one_page.monthstar.view.MonthStarView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class MonthStarPresenter extends BasePresent<MonthStarView, MonthStarModel> {

    public MonthStarPresenter() {
        // The model is created here so getRank can use it. The view must be attached before either
        // method is called.
        model = new MonthStarModelImpl();
    }

    //获取月度星
    public void getsumStarEntity(int year, int month) {
        view.setSumStarEntity(BoxStoreUtil.queryMonthStar(year, month));
    }

    /**
     * 获取排行
     *
     * @param rankEntity
     */
    public void getRank(RankEntity rankEntity) {
        POST_GET_RANK post_get_rank = new POST_GET_RANK();
        // The whole RankEntity is sent as a JSON string in the request's phone field.
        post_get_rank.phone = JSONObject.toJSONString(rankEntity);
        model.rx_postRank(post_get_rank)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading(view.getMContext());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, RankRowsEntity>() {
                    @Override
                    public RankRowsEntity call(BaseResponse baseResponse) {
                        return JSONObject.parseObject(baseResponse.datas, RankRowsEntity.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RankRowsEntity>() {
                    @Override
                    public void onCompleted() {
                        dismissLoading(view.getMContext());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Loading is dismissed before the error message, so the indicator closes
                        // on failure as well as on completion.
                        dismissLoading(view.getMContext());
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true);
                    }

                    @Override
                    public void onNext(RankRowsEntity rankRowsEntity) {
                        view.setData(rankRowsEntity);
                    }
                });
    }
}
