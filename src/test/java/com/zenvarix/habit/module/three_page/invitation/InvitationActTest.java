/*
 * Robolectric tests of InvitationAct's share popup. open logs in a new user and builds the
 * activity, share taps ll_feixiang and then one target in the latest PopupWindow, and install
 * registers a package with the shadow PackageManager so the matching app counts as present. Weibo
 * and QQ requests are caught with getNextStartedActivityForResult and answered with receiveResult.
 * The WeChat test checks the is_share credit both locally and through the server's
 * Default.UserInfo.
 */
package com.zenvarix.habit.module.three_page.invitation;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/**
 * The invite screen: the share popup's five targets, their answers, and the share credit.
 */
@RunWith(HabitTestRunner.class)
public class InvitationActTest {

    /**
     * A user is logged in first so that the is_share assertions have a stored user to read.
     */
    private static InvitationAct open() {
        AppTestSupport.loginNewUser();
        InvitationAct act = Robolectric.buildActivity(InvitationAct.class).setup().get();
        idle();
        return act;
    }

    /** Opens the share popup and taps one target. */
    private static void share(InvitationAct act, int target) {
        act.findViewById(R.id.ll_feixiang).performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Asserting that the popup is showing before the tap keeps a dismissed popup from an
        // earlier share from being tapped unnoticed.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(target).performClick();
        idle();
    }

    private static void install(String pkg) {
        // Only packageName is set, which is enough for the shadow PackageManager to list the
        // package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Each pair of targets with the same answer is split by a toast reset, so the second of the
     * pair cannot pass on the first's toast. Weibo's text differs, so no reset is needed before
     * it.
     */
    @Test
    public void eachTargetWithoutItsAppAsksToInstallIt() {
        InvitationAct act = open();
        share(act, R.id.tv_share_wx);
        assertEquals(act.getString(R.string.InvitationAct_please_wexin), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        share(act, R.id.tv_share_pyq);
        assertEquals(act.getString(R.string.InvitationAct_please_wexin), ShadowToast.getTextOfLatestToast());
        share(act, R.id.tv_share_qq);
        assertEquals("onError: 未安装QQ", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        share(act, R.id.tv_share_qqkj);
        assertEquals("onError: 未安装QQ", ShadowToast.getTextOfLatestToast());
        share(act, R.id.tv_share_wb);
        assertEquals(act.getString(R.string.InvitationAct_please_webo), ShadowToast.getTextOfLatestToast());
        // Nothing was shared, so no credit.
        assertEquals(0, BoxStoreUtil.getUserInfo().getIs_share().intValue());
    }

    @Test
    public void installedWeiboAndQqAnswerSharedOrCancelled() {
        InvitationAct act = open();
        install("com.sina.weibo");
        install("com.tencent.mobileqq");

        share(act, R.id.tv_share_wb);
        IntentForResult weibo = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", weibo.intent.getPackage());
        // The answer is RESULT_OK with errcode 0 in the "_weibo_resp_errcode" extra, and it must
        // show "分享成功！".
        shadowOf(act).receiveResult(weibo.intent, Activity.RESULT_OK, new Intent().putExtra("_weibo_resp_errcode", 0));
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        share(act, R.id.tv_share_qqkj);
        IntentForResult qq = shadowOf(act).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", qq.intent.getPackage());
        // The tv_share_qqkj target's intent must carry cflag 1.
        assertEquals(1, qq.intent.getIntExtra("cflag", 0));
        // A cancel with no data yields "onCancel: ", with nothing after the colon.
        shadowOf(act).receiveResult(qq.intent, Activity.RESULT_CANCELED, null);
        assertEquals("onCancel: ", ShadowToast.getTextOfLatestToast());
    }

    /** Once WeChat has the request, Default.IsShare credits the share on the server and locally. */
    @Test
    public void weChatShareEarnsTheShareCredit() {
        InvitationAct act = open();
        // weChatShare is called directly, bypassing the popup. As the first test shows, a missing
        // WeChat app stops the popup path at a toast.
        act.weChatShare();
        settle(() -> BoxStoreUtil.getUserInfo().getIs_share() == 1);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // The server's user info is read back to show the credit was stored remotely as well.
        JSONObject server = AppTestSupport.post("habitapp?s=Default.UserInfo", "user_id", user.getUser_id(), "token", user.getToken());
        assertEquals(1, server.getJSONObject("data").getIntValue("is_share"));
    }
}
