/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk): shareMessage hands the text to the Weibo app
 * (com.sina.weibo) for a result; doResultIntent reads its answer from the extra
 * "_weibo_resp_errcode" (0 shared, 1 cancelled, else failed). Without the Weibo app nothing is
 * sent (there is no web share here).
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final int REQUEST_WB_SHARE = 765;
    public static final String RESP_ERRCODE = "_weibo_resp_errcode";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private final Activity activity;
    private String appKey;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        if (WbSdk.getAuthInfo() == null) {
            return false;
        }
        appKey = WbSdk.getAuthInfo().getAppKey();
        return true;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE).setType("text/plain");
        intent.putExtra("appKey", appKey);
        if (message.textObject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, message.textObject.title);
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text + " " + message.textObject.actionUrl);
        }
        try {
            activity.startActivityForResult(intent, REQUEST_WB_SHARE);
        } catch (ActivityNotFoundException e) {
            // no Weibo app to share with
        }
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || !data.hasExtra(RESP_ERRCODE)) {
            return;
        }
        switch (data.getIntExtra(RESP_ERRCODE, -1)) {
            case 0:
                callback.onWbShareSuccess();
                break;
            case 1:
                callback.onWbShareCancel();
                break;
            default:
                callback.onWbShareFail();
                break;
        }
    }
}
