/*
 * Plays the WeChat app against the WeChat Pay result screen under Robolectric. weChatAnswers packs
 * a PayResp with the given error code into a Bundle and sends it through the SDK's MMessageActV2
 * channel. It then takes the started intent that targets WXPayEntryActivity and builds that
 * activity from it. The test opens the pay screen, confirms, answers with a user cancel, and
 * checks the toast and that no popup window is showing.
 */
package com.zenvarix.habit.wxapi;

import static com.zenvarix.habit.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.module.three_page.pay.PayAct;
import com.zenvarix.habit.module.three_page.pay.PayActTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The screen WeChat calls with the WeChat Pay result.
 */
@RunWith(HabitTestRunner.class)
public class WXPayEntryActivityTest {

    /** Plays WeChat: sends its pay answer to WXPayEntryActivity through the SDK's channel. */
    public static void weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.token = "com.tencent.mm.openapi.token";
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent intent;
        // getNextStartedActivity removes one started intent per call, so other intents are skipped
        // until one names WXPayEntryActivity; once none are left it returns null and the loop
        // throws.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (intent.getComponent() == null || !args.targetClassName.equals(intent.getComponent().getClassName()));
        // The token is set under wx_token_key to the same value as args.token before the activity
        // is built from this intent.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // setup takes the activity through create, start and resume, so it handles the answer at
        // once; idle then runs what it posted to the main looper.
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        idle();
    }

    @Test
    public void cancelledPayOnlySaysSoWithoutAskingTheServer() throws Exception {
        PayAct act = PayActTest.openPay();
        PayActTest.confirm(act);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // Waits real time and drains the looper again, so work posted with a delay after the toast
        // has run before the check that no popup was opened.
        Thread.sleep(300);
        idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
