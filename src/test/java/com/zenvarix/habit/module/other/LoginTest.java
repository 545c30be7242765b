/*
 * Tests login through LoginAct against HabitTestRunner.SERVER. Each test prepares server state
 * directly with AppTestSupport.post and RSA-encrypted credentials, then types into LoginAct's
 * fields, taps login, and waits with settle until the result shows in the ObjectBox store, a toast
 * or the server's reply. Covered are pulling server settings and records into the store and
 * uploading records saved before login, keeping synced scenes from being replaced, the empty-field
 * and wrong-password toasts, and the forgotten-password web page.
 */
package com.zenvarix.habit.module.other;

import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.RSAUtils;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.three_page.base.setting.SettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

@RunWith(HabitTestRunner.class)
public class LoginTest {

    @Test
    public void loginSavesUserSyncsServerDataAndUploadsUnsentRecords() {
        String mobile = AppTestSupport.newMobile();
        AppTestSupport.register(mobile, "pw1234");
        // A direct login with device "other" gives the user_id and token needed to store settings
        // on the server.
        JSONObject user = AppTestSupport.post("habitapp?s=Default.AppDoLogin", "username", RSAUtils.encrypt(mobile),
                "pwd", RSAUtils.encrypt("pw1234"), "device_id", "other").getJSONObject("data");
        // Server side holds one gold record for scene 12 plus a selection of "11,12" and 5 stars,
        // which the app login must pull down.
        AppTestSupport.post("habitapp?s=Default.SettingData", "user_id", user.getString("user_id"), "token", user.getString("token"),
                "data", "[{\"scene_id\":12,\"scene_name\":\"x\",\"type\":1,\"reward\":1,\"punish\":0,\"add_time\":1700000000}]",
                "user_info", "[{\"scene_selection_id\":\"11,12\",\"number_stars\":5}]");
        // A local record for scene 11 that the server does not have yet.
        UseHabitRecordEntity unsent = new UseHabitRecordEntity();
        unsent.setScene_id(11L);
        unsent.setType(1);
        unsent.setAdd_time(1700100000L);
        BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).put(unsent);

        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        type(login, R.id.et_login_name, mobile);
        type(login, R.id.input_psw_et, "pw1234");
        AppTestSupport.click(login.findViewById(R.id.do_login));
        // The wait ends once BoxStoreUtil.findListUseHabitRecordEntity() returns an empty list,
        // the point this test treats as the upload being done.
        settle(() -> BoxStoreUtil.findListUseHabitRecordEntity().isEmpty());

        UserInfoEntity saved = BoxStoreUtil.getUserInfo();
        assertEquals(mobile, saved.getUser_name());
        // Selection and star count both come from the server's user_info.
        assertEquals("11,12", saved.getScene_selection_id());
        assertEquals(5, (int) saved.getNumber_stars());
        assertTrue(login.isFinishing());
        List<UseHabitRecordEntity> records = BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).getAll();
        // The local scene 11 record plus the scene 12 record pulled from the server.
        assertEquals(2, records.size());
        // settle re-posts each round until the server lists both records.
        settle(() -> AppTestSupport.post("habitapp?s=UseHabitRecord.ChallengeList", "user_id", saved.getUser_id(),
                "token", saved.getToken()).getJSONArray("data").size() == 2);
    }

    @Test
    public void syncedScenesAreNotReplacedAfterwards() throws InterruptedException {
        // Waiting here keeps that earlier fetch from still being in flight and changing the scene
        // box during the check at the end.
        settle(() -> BoxStoreUtil.getConfig().getAn_num() == 3); // the start's own catalogue fetch has landed
        String mobile = AppTestSupport.newMobile();
        AppTestSupport.register(mobile, "pw1234");
        JSONObject user = AppTestSupport.post("habitapp?s=Default.AppDoLogin", "username", RSAUtils.encrypt(mobile),
                "pwd", RSAUtils.encrypt("pw1234"), "device_id", "other").getJSONObject("data");
        // The server-side selection is scene 11 only.
        AppTestSupport.post("habitapp?s=Default.SettingData", "user_id", user.getString("user_id"), "token", user.getString("token"),
                "user_info", "[{\"scene_selection_id\":\"11\"}]");
        user = AppTestSupport.post("habitapp?s=Default.DownloadData", "user_id", user.getString("user_id"),
                "token", user.getString("token")).getJSONObject("data");
        // The first habit is renamed and kept as the only entry of the habit array.
        JSONObject habit = user.getJSONArray("habit").getJSONObject(0).fluentPut("scene_name", "晨读");
        user.put("habit", new JSONArray().fluentAdd(habit));
        // Saved synchronously; the sleep then gives any background work 1.5 s to replace the
        // scenes before the checks.
        BoxStoreUtil.loginSaveUserInfoSynchronous(user.toJSONString());
        Thread.sleep(1500);
        assertEquals(1, BoxStoreUtil.getBeanBox(SceneEntity.class).count());
        // The scene keeps the name set above, showing it was not overwritten.
        assertEquals("晨读", BoxStoreUtil.getScene(String.valueOf(habit.getLong("id"))).getScene_name());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefusedThenProfileWithoutSelectionIsSaved() {
        String mobile = AppTestSupport.newMobile();
        AppTestSupport.register(mobile, "right1");
        JSONObject user = AppTestSupport.post("habitapp?s=Default.AppDoLogin", "username", RSAUtils.encrypt(mobile),
                "pwd", RSAUtils.encrypt("right1"), "device_id", "other").getJSONObject("data");
        // Sex "2" is stored on the server and later read back by SettingAct.
        AppTestSupport.post("habitapp?s=Default.DoInfo", "user_id", user.getString("user_id"), "token", user.getString("token"),
                "sex", "2");
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // The name is checked before the password, so an empty form gives the name toast first.
        AppTestSupport.click(login.findViewById(R.id.do_login));
        assertEquals(login.getString(R.string.login_username), AppTestSupport.toast());
        type(login, R.id.et_login_name, mobile);
        AppTestSupport.click(login.findViewById(R.id.do_login));
        assertEquals(login.getString(R.string.login_psw), AppTestSupport.toast());

        type(login, R.id.input_psw_et, "wrong1");
        AppTestSupport.click(login.findViewById(R.id.do_login));
        // The wrong password gets the server's error toast and leaves no user_id stored.
        settle(() -> "用户名或密码错误".equals(AppTestSupport.toast()));
        assertTrue(ToolUtils.isNull(BoxStoreUtil.getUserInfo().getUser_id()));

        type(login, R.id.input_psw_et, "right1");
        AppTestSupport.click(login.findViewById(R.id.do_login));
        // The right password stores the user, whose user_id is then non-empty.
        settle(() -> !ToolUtils.isNull(BoxStoreUtil.getUserInfo().getUser_id()));
        // SettingAct receives the stored user under the extra key "SettingAct".
        Intent profile = new Intent(login, SettingAct.class).putExtra("SettingAct", BoxStoreUtil.getUserInfo());
        SettingAct setting = Robolectric.buildActivity(SettingAct.class, profile).setup().get();
        assertEquals("女", ((TextView) setting.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void forgotPasswordOpensTheServersPage() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        AppTestSupport.click(login.findViewById(R.id.login_forget_psw));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), next.getComponent().getClassName());
        WebViewAct page = Robolectric.buildActivity(WebViewAct.class, next).setup().get();
        String url = ((WebViewEntity) next.getSerializableExtra("web_view")).getUrl();
        // The page lives on the server's base URL, so it follows HabitTestRunner.SERVER.
        assertEquals(HabitTestRunner.SERVER.baseUrl() + "mobi?s=Default.FindPwd", url);
        // The WebView is child 0 of web_view_ly.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.web_view_ly)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Sets the text directly, with no focus or key events; RegisterTest uses it too.
     */
    static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
