/*
 * Fetches a ranking by serializing a RankEntity to JSON, sending it through the model, parsing the
 * response's datas into a RankRowsEntity on an io thread, and handing that to the view on the main
 * thread. A loading dialog is shown at subscription and dismissed on completion or on error. The
 * public type field goes out with every request, and RankAdapter also reads it to decide whether
 * friend markers show.
 */
package com.zenvarix.habit.module.other.rank.presenter;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.entity.RankEntity;
import com.zenvarix.habit.common.entity.RankRowsEntity;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.net.req.POST_GET_RANK;
import com.zenvarix.habit.module.other.rank.model.IRankModel;
import com.zenvarix.habit.module.other.rank.model.impl.RankModelImpl;
import com.zenvarix.habit.module.other.rank.view.IRankView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RankPresenter extends BasePresent<IRankView, IRankModel> {
    /**
     * Sent as the request type on each getRank call, so set it before calling. RankAdapter
     * compares it with "0".
     */
    public String type = "0";

    public RankPresenter() {
        this.model = new RankModelImpl();
    }

    public void getRank(RankEntity rankEntity) {
        final POST_GET_RANK postGetRank = new POST_GET_RANK();
        // The whole RankEntity travels as JSON in the request's phone field.
        postGetRank.phone = JSONObject.toJSONString(rankEntity);
        postGetRank.type = type;
        model
                .rx_postRank(postGetRank)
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
                        // Parses on the io thread chosen by the observeOn above.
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
                        // On failure the dialog is dismissed and an error message is shown, and
                        // setData is not called.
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
