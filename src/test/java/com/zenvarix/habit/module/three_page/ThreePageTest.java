/*
 * Robolectric tests of MainAct's third tab and the screens reached from it. Each test starts from
 * openPageThree, which builds MainAct, taps bottomTab3 and empties the queue of started intents,
 * so later getNextStartedActivity calls see only what the test's own taps started. Views are
 * looked up through view(), which searches the ThreePageFragment's view tree instead of the whole
 * activity. Backup and restore go through a confirmation popup checked by confirmPopup, and their
 * outcome is read both from the local store through BoxStoreUtil and from the test server through
 * AppTestSupport.post.
 */
package com.zenvarix.habit.module.three_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.three_page.base.ThreePageFragment;
import com.zenvarix.habit.module.three_page.setting.SystemSettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Page three inside MainAct: the profile summary, backup, restore, web pages and log out.
 */
@RunWith(HabitTestRunner.class)
public class ThreePageTest {

    /**
     * Before login only the prompt text shows, and the message row and VIP badge are gone. Once
     * the stored user has name "小明", sex 1, age 9 and level 1, the header must show "小明", "男" and
     * "9", and both hidden views must appear.
     */
    @Test
    public void profileShowsPromptWhenLoggedOutAndNameSexAgeVipWhenLoggedIn() {
        ActivityController<MainAct> main = openPageThree();
        assertEquals(main.get().getString(R.string.frg_three_please_setting), text(main.get(), R.id.user_name_tx));
        assertEquals(View.GONE, view(main.get(), R.id.user_message).getVisibility());
        assertEquals(View.GONE, view(main.get(), R.id.vip_image).getVisibility());

        AppTestSupport.loginNewUser();
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setTrue_name("小明");
        user.setUser_sex(1);
        user.setUser_age(9);
        user.setUser_level(1);
        // The user is saved before the pause and resume below, so the refreshed header reads the
        // edited fields.
        BoxStoreUtil.saveUserInfo(user);
        // The header checks rely on the resume pass to pick up the saved user, and the controller
        // is reused, not rebuilt.
        main.pause().resume();
        assertEquals("小明", text(main.get(), R.id.user_name_tx));
        assertEquals("男", text(main.get(), R.id.sex_tv));
        assertEquals("9", text(main.get(), R.id.text_age));
        assertEquals(View.VISIBLE, view(main.get(), R.id.user_message).getVisibility());
        assertEquals(View.VISIBLE, view(main.get(), R.id.vip_image).getVisibility());
    }

    /**
     * One record for scene 11 with add_time 1700200000 is stored before the page opens. After the
     * backup is confirmed, the server must hold exactly that one record, matched by the same
     * add_time.
     */
    @Test
    public void backupSendsUnsentRecordsAndMarksThemSent() {
        AppTestSupport.loginNewUser();
        UseHabitRecordEntity record = new UseHabitRecordEntity();
        record.setScene_id(11L);
        record.setType(1);
        record.setReward(1);
        record.setAdd_time(1700200000L);
        BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).put(record);
        ActivityController<MainAct> main = openPageThree();

        click(view(main.get(), R.id.date_bf_rl));
        // The popup's message must be frg_three_date_copy_yesorno before confirm is tapped, so a
        // wrong popup fails here before any upload.
        confirmPopup(main.get().getString(R.string.frg_three_date_copy_yesorno));
        // The completion signal is an empty unsent list, not a toast, because
        // findListUseHabitRecordEntity stops returning a record once it is marked sent.
        settle(() -> BoxStoreUtil.findListUseHabitRecordEntity().isEmpty());
        assertEquals(main.get().getString(R.string.frg_three_synchronous_success), ShadowToast.getTextOfLatestToast());
        JSONArray onServer = serverRecords();
        assertEquals(1, onServer.size());
        assertEquals(1700200000L, onServer.getJSONObject(0).getLongValue("add_time"));
    }

    @Test
    public void restoreReplacesLocalDataWithTheServers() {
        AppTestSupport.loginNewUser();
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // The server is filled directly as the logged-in user, so the restore must copy down data
        // the device never had: one record for scene 21, and user info with selection "11,21" and
        // 7 stars.
        AppTestSupport.post("habitapp?s=Default.SettingData", "user_id", user.getUser_id(), "token", user.getToken(),
                "data", "[{\"scene_id\":21,\"scene_name\":\"x\",\"type\":1,\"reward\":1,\"punish\":0,\"add_time\":1700000000}]",
                "user_info", "[{\"scene_selection_id\":\"11,21\",\"number_stars\":7}]");
        ActivityController<MainAct> main = openPageThree();

        click(view(main.get(), R.id.sy_download_rl));
        confirmPopup(main.get().getString(R.string.frg_three_download_data));
        // The selection string is the settle condition, and stars and record count are read only
        // after it matches.
        settle(() -> "11,21".equals(BoxStoreUtil.getUserInfo().getScene_selection_id()));
        assertEquals(7, (int) BoxStoreUtil.getUserInfo().getNumber_stars());
        // A count of 1 matches the single record posted above, so a duplicated copy would fail
        // here.
        assertEquals(1, BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).count());
        assertEquals("同步成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Both rows must start WebViewAct on a server path, and assertPage also loads each page to
     * check the URL it ends on.
     */
    @Test
    public void feedbackAndHelpOpenTheServersPages() {
        MainAct main = openPageThree().get();
        click(view(main, R.id.Feedback_rl));
        assertPage(shadowOf(main).getNextStartedActivity(), "mobi?s=LeaveWord.InfoView");
        click(view(main, R.id.my_card_bag));
        assertPage(shadowOf(main).getNextStartedActivity(), "mobi?s=Article.ListData&class_id=1");
    }

    @Test
    public void guestsAreSentToLoginAndNoNetworkIsRefused() {
        MainAct main = openPageThree().get();
        // With no user, backup, restore and my_rank_rl each start LoginAct, and each assertion
        // takes its start off the queue.
        for (int id : new int[]{R.id.date_bf_rl, R.id.sy_download_rl, R.id.my_rank_rl}) {
            click(view(main, id));
            assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        AppTestSupport.loginNewUser();
        // A null active network is the offline state for the next three taps.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.date_bf_rl, R.id.Feedback_rl, R.id.my_card_bag}) {
            // Resetting before each tap keeps the second and third assertions from passing on the
            // first tap's toast.
            ShadowToast.reset();
            click(view(main, id));
            assertEquals(main.getString(R.string.frg_three_please_check_network), ShadowToast.getTextOfLatestToast());
        }
        // The guest loop consumed every queued start, so null proves none of the offline taps
        // opened a screen.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void logoutClearsLocalDataReseedsAndOffersLogin() {
        AppTestSupport.loginNewUser();
        // An empty record is stored so that the zero count after logout shows records were
        // removed, not that there were none.
        BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).put(new UseHabitRecordEntity());
        MainAct main = openPageThree().get();
        click(view(main, R.id.system_setting_rl));
        Intent toSettings = shadowOf(main).getNextStartedActivity();
        assertEquals(SystemSettingAct.class.getName(), toSettings.getComponent().getClassName());

        // toSettings is reused below in receiveResult, which looks up MainAct's request by that
        // intent, so it must be the captured intent and not a new one.
        SystemSettingAct settings = Robolectric.buildActivity(SystemSettingAct.class, toSettings).setup().get();
        settings.findViewById(R.id.login_exit).performClick();
        // The logout confirmation is a Dialog, reached through ShadowDialog rather than the
        // activity's view tree.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(SystemSettingAct.GOTO_SETTING_SUCCESS, shadowOf(settings).getResultCode());
        // One user row remains, and ToolUtils.isNull treats its user_id as absent: the logged-in
        // user is replaced rather than the box emptied.
        assertEquals(1, BoxStoreUtil.getBeanBox(UserInfoEntity.class).count());
        assertTrue(ToolUtils.isNull(BoxStoreUtil.getUserInfo().getUser_id()));
        assertEquals(0, BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).count());
        // The scene catalogue is awaited with settle rather than asserted at once, so a reseed
        // that finishes after the click still passes.
        settle(() -> BoxStoreUtil.getBeanBox(SceneEntity.class).count() > 0);

        // The two activities were built separately, so the settings result is handed to MainAct by
        // hand. idle then lets MainAct act on it before the header is read.
        shadowOf(main).receiveResult(toSettings, SystemSettingAct.GOTO_SETTING_SUCCESS, null);
        idle();
        assertEquals(main.getString(R.string.frg_three_please_setting), text(main, R.id.user_name_tx));
        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the controller rather than the activity so a test can pause and resume it.
     */
    static ActivityController<MainAct> openPageThree() {
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        click(main.get().findViewById(R.id.bottomTab3));
        shadowOf(main.get()).clearNextStartedActivities();
        return main;
    }

    /** Taps a view and lets the main looper run (ButterKnife's click debounce is lifted there). */
    static void click(View v) {
        v.performClick();
        idle();
    }

    /** A view of page three (page two's views are in the same window). */
    static View view(MainAct main, int id) {
        // The first ThreePageFragment found wins. Ids shared with page two would resolve to page
        // two's view if findViewById ran on the activity.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThreePageFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("page three not shown");
    }

    static String text(MainAct main, int id) {
        // The id must name a TextView, or the cast fails.
        return ((TextView) view(main, id)).getText().toString();
    }

    private static void confirmPopup(String message) {
        // This uses the latest PopupWindow known to the application shadow, so it must run right
        // after the click that opened the popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(message, ((TextView) popup.getContentView().findViewById(R.id.synchronization_msg)).getText().toString());
        popup.getContentView().findViewById(R.id.synchronization_confirm).performClick();
    }

    private static JSONArray serverRecords() {
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // Reads the server's challenge records with the stored user_id and token, and the backup
        // test counts the returned data array.
        return AppTestSupport.post("habitapp?s=UseHabitRecord.ChallengeList", "user_id", user.getUser_id(),
                "token", user.getToken()).getJSONArray("data");
    }

    /** The intent opens WebViewAct on the server's page, and the page loads it. */
    static void assertPage(Intent next, String path) {
        assertEquals(WebViewAct.class.getName(), next.getComponent().getClassName());
        // The page's address travels as a WebViewEntity in the "web_view" extra, and it must equal
        // the test server's base URL plus the path exactly.
        String url = ((WebViewEntity) next.getSerializableExtra("web_view")).getUrl();
        assertEquals(HabitTestRunner.SERVER.baseUrl() + path, url);
        // Building WebViewAct from the same intent checks that the page actually loads that URL,
        // not only that it was requested.
        Activity page = Robolectric.buildActivity(WebViewAct.class, next).setup().get();
        // The WebView is taken as child 0 of web_view_ly, so any view placed before it would break
        // this cast.
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) page.findViewById(R.id.web_view_ly)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
