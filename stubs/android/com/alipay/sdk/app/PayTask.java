/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK cannot
 * pay here: without the Alipay app and Alipay's servers it only answers "重复请求" or, after trying
 * those servers, "系统繁忙". Only the call the app makes: payV2 answers as an unfinished payment
 * (resultStatus 8000), so the app asks its own server whether the order was paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "8000");
        result.put("result", "");
        result.put("memo", "正在处理中，支付结果未知");
        return result;
    }
}
