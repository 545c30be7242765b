/*
 * Lets the user share an app download link through WeChat chat or Moments, QQ or Qzone, and Weibo.
 * baseInitialization creates and registers the three SDK clients, so the share methods can use
 * api, mTencent and shareHandler. Tapping ll_feixiang opens a SharePopupWindow, and its item
 * clicks choose a target and call weChatShare, tencentShare or weiboShare. The fields mTargetScene
 * and mExtarFlag carry the chosen WeChat scene and QQ flags from the click handler into those
 * methods. onActivityResult passes Weibo results to the onWbShare callbacks and QQ results to
 * qqShareListener, and each of these shows a toast.
 */
package com.zenvarix.habit.module.three_page.invitation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ThreadManager;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.popup.SharePopupWindow;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.three_page.invitation.model.InvitationModel;
import com.zenvarix.habit.module.three_page.invitation.presenter.InvitationPresenter;
import com.zenvarix.habit.module.three_page.invitation.view.InvitationView;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.List;

public class InvitationAct extends MvpActivity<InvitationView, InvitationModel, InvitationPresenter> implements InvitationView, WbShareCallback {


    /**
     * The field is static, so every instance shares it and it outlives the activity; each
     * baseInitialization replaces it with a new client.
     */
    public static Tencent mTencent;
    private IWXAPI api;

    /**
     * Holds the WeChat scene for the next weChatShare call; each WeChat case sets it to the
     * session or timeline scene just before calling.
     */
    private int mTargetScene = 0;
    private SharePopupWindow sharePopupWindow;
    private WbShareHandler shareHandler;
    /**
     * QQ share flags sent as cflag. The value persists between taps, and each QQ case clears one
     * bit and sets the other, so after any QQ or Qzone tap exactly one of bits 1 and 2 is set.
     */
    private int mExtarFlag = 0;

    @Override
    public int setR_Layout() {
        return R.layout.act_invitation;
    }

    @Override
    public void baseInitialization() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        // The colour is in ARGB hex, with alpha 0xff (fully opaque) and RGB 33b5e5.
        shareHandler.setProgressColor(0xff33b5e5);

    }

    @Override
    public void viewInitialization() {
        StatusBarUtils.SetStatusBarLightMode(InvitationAct.this, true);
        StatusBarUtils.topBarImmerse(InvitationAct.this);
        // Binding attaches onClick to ll_feixiang and rl_back; without it neither tap reaches this
        // activity.
        ButterKnife.bind(this);

    }

    @Override
    public void doBusiness() {


    }

    @Override
    public InvitationPresenter initPresenter() {
        return new InvitationPresenter();
    }


    /**
     * Every tap plays the click sound first. ll_feixiang builds a new popup and listener on each
     * tap, replacing the previous sharePopupWindow reference, and shows it at the bottom centre;
     * rl_back finishes the activity.
     */
    @OnClick({R.id.ll_feixiang, R.id.rl_back})
    public void onClick(View view) {
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.ll_feixiang:
                sharePopupWindow = new SharePopupWindow(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPoolUtil.playSound(MAppliaction.clickSoundID);


                        switch (v.getId()) {
                            case R.id.tv_share_wx:
                                // openWXApp's boolean result is used as the test for WeChat being
                                // available; on false only a prompt toast is shown, and the popup
                                // is dismissed in both branches.
                                if (api.openWXApp()) {
                                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                                    weChatShare();
                                } else {
                                    T.showShort(getMContext(), getString(R.string.InvitationAct_please_wexin));
                                }
                                sharePopupWindow.dismiss();
                                break;
                            case R.id.tv_share_pyq:
                                if (api.openWXApp()) {
                                    int wxSdkVersion = api.getWXAppSupportAPI();
                                    // minimum WeChat API level that supports sharing to Moments
                                    if (wxSdkVersion >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                                        mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                                        weChatShare();
                                    } else {
                                        T.showShort(getMContext(), getString(R.string.InvitationAct_no_friend_cirl));
                                    }
                                } else {
                                    T.showShort(getMContext(), getString(R.string.InvitationAct_please_wexin));
                                }

                                sharePopupWindow.dismiss();
                                break;
                            case R.id.tv_share_qq:
                                // clear "open Qzone automatically", set "hide Qzone item"
                                mExtarFlag = (mExtarFlag & ~1);
                                // Example starting from 1, as left by a Qzone tap: 1 & ~1 = 0,
                                // then 0 | 2 = 2.
                                mExtarFlag |= 2;
                                tencentShare();
                                break;
                            case R.id.tv_share_qqkj:
                                // clear "hide Qzone item", set "open Qzone automatically"
                                mExtarFlag = (mExtarFlag & ~2);
                                // Example starting from 2, as left by a QQ tap: 2 & ~2 = 0, then 0
                                // | 1 = 1.
                                mExtarFlag |= 1;

                                tencentShare();
                                break;
                            case R.id.tv_share_wb:
                                // Weibo presence is tested by scanning the installed packages
                                // rather than through the SDK; when it is absent only a toast is
                                // shown.
                                if (isWbInstall(getMContext())) {
                                    weiboShare();
                                } else {
                                    T.showShort(getMContext(), getString(R.string.InvitationAct_please_webo));
                                }

                                break;
                            default:
                                break;
                        }
                    }
                });
                sharePopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


                break;
            case R.id.rl_back:
                finish();
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo returns its share result through the activity result. doResultIntent dispatches it
        // to the onWbShare callbacks; QQ's goes to qqShareListener.
        shareHandler.doResultIntent(data, this);
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);

    }

    /*微信分享*/
    public void weChatShare() {
        // Builds a webpage message that points at the download URL, with a title, a description
        // and a 150x150 logo thumbnail, and sends it to the scene in mTargetScene.
        // presenter.is_Share() runs right after sendReq, without waiting for any WeChat result.
        WXWebpageObject webpage = new WXWebpageObject();

        webpage.webpageUrl = NET_URL.getInstance().getUrl("habitapp?s=Default.Download");
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getString(R.string.InvitationAct_goodhabit_jiha);
        msg.description = getString(R.string.InvitationAct_goodhabit_jiha_msg);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // The full-size logo is recycled once the thumbnail has been scaled from it, so only
        // thumbBmp is used after this line.
        bmp.recycle();
        msg.thumbData = ToolUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        api.sendReq(req);
        presenter.is_Share();
    }

    /**
     * Receives QQ share results, both those passed to shareToQQ and those routed through
     * Tencent.onActivityResultData, and shows each one as a short toast; onComplete prints the
     * response's toString.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            T.showShort(getMContext(), "onCancel: ");
        }

        @Override
        public void onComplete(Object response) {
            T.showShort(getMContext(), "onComplete: " + response.toString());

        }

        @Override
        public void onError(UiError e) {
            T.showShort(getMContext(), "onError: " + e.errorMessage);
        }
    };

    /**
     * Packs title, target URL, summary, image URL, app name, req_type and the current mExtarFlag
     * into a Bundle, then posts shareToQQ to the main-thread handler. putInt stores the flag value
     * now, so flag changes made before the runnable runs do not affect this share.
     */
    public void tencentShare() {
        final Bundle params = new Bundle();

        //组装分享内参
        params.putString("title", getString(R.string.InvitationAct_goodhabit_jiha));//标题
        params.putString("targetUrl", NET_URL.getInstance().getUrl("habitapp?s=Default.Download"));//内容地址
        params.putString("summary", getString(R.string.InvitationAct_goodhabit_jiha));//摘要
        params.putString("imageUrl", "http://inews.gtimg.com/newsapp_bt/0/876781763/1000");//图片地址
        params.putString("appName", getString(R.string.InvitationAct_goodhabit_jiha));//应用名
        params.putInt("req_type", 1);
        params.putInt("cflag", mExtarFlag);
        if ((mExtarFlag & 1) == 0) {
            mExtarFlag = (mExtarFlag & ~1);

        }

        //分享
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the main handler, so the static client is checked for
                // null at that point and not when the share is requested.
                if (mTencent != null) {
                    //分享操作要在主线程中完成
                    mTencent.shareToQQ(InvitationAct.this, params, qqShareListener);
                }
            }
        };
        ThreadManager.getMainHandler().post(runnable);
    }


    /**
     * Sends one Weibo message that uses the same string as title and body, the download URL as its
     * action URL and the full-size logo as its image; the result comes back through
     * onActivityResult.
     */
    public void weiboShare() {

        TextObject textObject = new TextObject();

        textObject.text = getString(R.string.InvitationAct_goodhabit_jiha);

        textObject.title = getString(R.string.InvitationAct_goodhabit_jiha);

        textObject.actionUrl = NET_URL.getInstance().getUrl("habitapp?s=Default.Download");

        ImageObject imageObject = new ImageObject();

        imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        weiboMessage.textObject = textObject;

        weiboMessage.imageObject = imageObject;

        shareHandler.shareMessage(weiboMessage, false);
    }


    /**
     * Scans every installed package linearly for an exact "com.sina.weibo" name; a null or empty
     * list returns false. The method is static and uses only the given context.
     */
    public static boolean isWbInstall(Context context) {
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packageName = packageInfos.get(i).packageName;
                if (packageName.equals("com.sina.weibo")) {
                    return true;
                }
            }
        }
        return false;
    }

    private String buildTransaction(final String type) {
        // A null type gives just the millisecond count; otherwise the type is prefixed, so
        // "webpage" at 123 ms gives "webpage123". Two calls in the same millisecond produce equal
        // ids.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * These Weibo callbacks are reached through shareHandler.doResultIntent in onActivityResult,
     * and each one only shows a toast.
     */
    @Override
    public void onWbShareSuccess() {
        T.showShort(getMContext(), "分享成功！");
    }

    @Override
    public void onWbShareCancel() {
        T.showShort(getMContext(), "取消分享！ ");
    }

    @Override
    public void onWbShareFail() {
        T.showShort(getMContext(), "分享失败！ ");
    }

    /**
     * Returns the activity itself, which serves as the context for every toast and for the Weibo
     * install check.
     */
    @Override
    public Context getMContext() {
        return this;
    }
}
