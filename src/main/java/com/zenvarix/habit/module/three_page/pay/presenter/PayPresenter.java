/*
 * Runs the payment flow behind PayAct. getPayMethod loads the enabled methods for the view, and
 * payment asks the server to create an order, stores its trade number and launches the Alipay or
 * WeChat SDK with the order data. After Alipay returns, or when PayAct.isPaySuccess is called,
 * isPaySuccess asks the server whether that order was paid. Each network chain maps the response
 * on an IO thread and delivers the result on the main thread, and failures go to
 * ToolUtils.doNetErroMsg. The stored order number is shared state, so isPaySuccess always checks
 * the order most recently created by payment.
 */
package com.zenvarix.habit.module.three_page.pay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BaseAcitvity;
import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.common.base.net.BaseResponse;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.PayResult;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.popup.PopupPayFailedView;
import com.zenvarix.habit.module.net.req.POST_ISPAYSUCCESS_REQ;
import com.zenvarix.habit.module.net.req.POST_PAY_REQ;
import com.zenvarix.habit.module.three_page.pay.PayAct;
import com.zenvarix.habit.module.three_page.pay.bean.PayBean;
import com.zenvarix.habit.module.three_page.pay.model.PayModel;
import com.zenvarix.habit.module.three_page.pay.model.impl.PayModelImpl;
import com.zenvarix.habit.module.three_page.pay.view.PayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayPresenter extends BasePresent<PayView, PayModel> {
    /**
     * Supplied by PayAct before any payment and used only for WeChat orders.
     */
    private IWXAPI iwxapi;
    /**
     * Trade number of the latest order; payment writes it on the IO thread and isPaySuccess reads
     * it.
     */
    private String orderNo;
    /**
     * Created for the first unpaid result and reused for later ones.
     */
    PopupPayFailedView popupView;

    public void setIwxapi(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PayPresenter() {
        // Each presenter creates its own PayModelImpl.
        this.model = new PayModelImpl();
    }

    //支付
    public void payment(String type) {
        // Type "2" means Alipay and "6" means WeChat; any other value still creates an order, but
        // onNext then launches nothing.
        POST_PAY_REQ req = new POST_PAY_REQ();
        req.pay_type = type;
        // Subscription happens on the main thread, the map after observeOn(io) runs on an IO
        // thread, and the result returns to the main thread for the Subscriber.
        model.rx_payment(req).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, String>() {
                    @Override
                    public String call(BaseResponse response) {
                        // datas is a JSON object. For example, with type "6",
                        // {"trade_no":"A1","wechat":"{...}"} stores "A1" and emits the wechat
                        // string. A missing key makes get return null, and toString then throws,
                        // which ends the chain in onError.
                        JSONObject object = JSON.parseObject(response.datas);
                        setOrderNo(object.get("trade_no").toString());


                        // Any type other than "2" reads the wechat field.
                        if (type.equals("2")) {
                            return object.get("alipay").toString();
                        } else {
                            return object.get("wechat").toString();
                        }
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
                    public void onNext(String orderInfo) {
                        switch (type) {
                            case "2":
                                alipayPayment(orderInfo);
                                break;
                            case "6":
                                wechatPayment(orderInfo, iwxapi);
                                break;
                            default:
                                break;
                        }

                    }
                });
    }

    //支付宝支付
    public void alipayPayment(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the result
        // map back through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Needs the view's context to be an Activity.
                final PayTask alipay = new PayTask((Activity) view.getMContext());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultStatus = payResult.getResultStatus();
            // Codes 6001, 4000, 6002 and 5000 each show their own string resource and stop there;
            // 9000 and any unlisted status fall through to the server check.
            switch (resultStatus) {
                case "6001":
                    T.showShort(view.getMContext(), view.getMContext().getResources().getString(R.string.pay_zfb_6001));

                    break;
                case "4000":
                    T.showShort(view.getMContext(), view.getMContext().getResources().getString(R.string.pay_zfb_4000));
                    break;
                case "6002":
                    T.showShort(view.getMContext(), view.getMContext().getResources().getString(R.string.pay_zfb_6002));
                    break;
                case "5000":
                    T.showShort(view.getMContext(), view.getMContext().getResources().getString(R.string.pay_zfb_5000));
                    break;
                case "9000":
                default:
                    // 9000及其他状态都向服务端查询该笔订单是否真实支付成功
                    isPaySuccess();
                    break;
            }
        }

    };

    //查询是否付款成功
    public void isPaySuccess() {
        POST_ISPAYSUCCESS_REQ req = new POST_ISPAYSUCCESS_REQ();
        // Uses the trade number from the latest payment; orderNo is null if payment has not yet
        // stored one.
        req.out_trade_no = orderNo;

        model.rx_isPaySuccess(req).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, Boolean>() {
                    @Override
                    public Boolean call(BaseResponse response) {

                        // Boolean.valueOf gives true only for "true" in any letter case; "false",
                        // any other text or null gives false, which leads to the failure popup.
                        return Boolean.valueOf(response.datas);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }

                    @Override
                    public void onNext(Boolean bool) {
                        // On success the activity returns PAY_SUCCEED to its caller, the locally
                        // stored user level becomes 1, and the screen closes.
                        if (bool) {
                            ((BaseAcitvity) view).setResult(PayAct.PAY_SUCCEED);
                            UserInfoEntity infoEntity = BoxStoreUtil.getUserInfo();
                            infoEntity.setUser_level(1);
                            BoxStoreUtil.saveUserInfo(infoEntity);
                            ((BaseAcitvity) view).finish();
                        } else {
                            // The popup is anchored to PayAct's content_ll view.
                            if (popupView == null) {
                                popupView = new PopupPayFailedView((PayAct) view);
                            }
                            popupView.showPop(((PayAct) view).findViewById(R.id.content_ll));
                        }
                    }
                });
    }


    ///获取支付方式
    public void getPayMethod() {

        model.rx_getPayMethod().doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseResponse, List<PayBean>>() {
                    @Override
                    public List<PayBean> call(BaseResponse response) {
                        // datas is parsed as a JSON array of PayBean, and the resulting list,
                        // which may be empty, goes to PayView.setPayMethod.
                        return (List<PayBean>) PayBean.fromJSONListAuto(response.datas, PayBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<PayBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToolUtils.doNetErroMsg(view.getMContext(), e, true, true);
                    }

                    @Override
                    public void onNext(List<PayBean> bean) {
                        view.setPayMethod(bean);
                    }
                });
    }

    //微信支付
    public void wechatPayment(String orderInfo, IWXAPI iwxapi) {

        // orderInfo is the wechat string from the order response; its lowercase keys map one to
        // one onto the PayReq fields, and the request then goes to the WeChat app through the
        // supplied IWXAPI.
        JSONObject object = JSON.parseObject(orderInfo);
        PayReq pay_req = new PayReq();
        pay_req.appId = "YOUR_WECHAT_APP_ID";
        pay_req.partnerId = object.getString("partnerid");
        pay_req.prepayId = object.getString("prepayid");
        pay_req.nonceStr = object.getString("noncestr");
        pay_req.timeStamp = object.getString("timestamp");
        pay_req.packageValue = object.getString("package");
        pay_req.sign = object.getString("sign");
        iwxapi.sendReq(pay_req);
    }

}
