/*
 * Robolectric tests of MainAct's page two on a controlled clock. openMain pauses
 * ShadowChoreographer with a 200 ms frame delay, and pass advances the main looper 200 ms at a
 * time, so each click and wait moves time by whole seconds. A round is started with commit after
 * chooseScene. Its outcome is read from the UseHabitRecordEntity box, the stored user's stars and
 * days, the SoundPool shadow, the latest wake lock, and a visible QBadgeView beside MainAct.views
 * entry 3. For a logged-in user, records are also checked on the test server through is_commit and
 * the challenge list.
 */
package com.zenvarix.habit.module.two_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneClassEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.view.myself.JHourglass;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.common.view.thirdview.badgeview.QBadgeView;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.two_page.enrollment.EnrollmentAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Page two (the app's first page): scene and duration, a challenge to its end or given up, the
 * records, star and upload, the motto, and the activity page.
 */
@RunWith(HabitTestRunner.class)
public class TwoPageTest {

    @Test
    public void guestRunsAChallengeToTheEndAndGetsOneStarADayPerScene() {
        // openMain(null) keeps the stored theme, so a guest's 3-minute round for 認真刷牙 ends in a
        // result popup.
        MainAct main = openMain(null).get();
        // J21: the motto of the day
        settle(() -> text(main, R.id.iv_bottom).length() > 0);
        // J16: the scene popup, then the duration follows the scene (3 minutes: first entry)
        chooseScene(main, "认真刷牙");
        assertEquals("认真刷牙", text(main, R.id.state_tx));
        // J17: start
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPoolUtil.class, "soundPool"));
        sounds.clearPlayed();
        click(main, R.id.commit);
        assertTrue(sounds.wasResourcePlayed(R.raw.start_reward));
        JHourglass hourglass = main.findViewById(R.id.jhourglass);
        assertTrue(hourglass.isPlaying());
        assertEquals("放弃", text(main, R.id.commit));
        assertTrue(main.findViewById(R.id.countdown_ly).isShown());
        // Entry 0 of MainAct.views is disabled for the length of a round.
        assertFalse(main.views.get(0).isEnabled());
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The commit click added 1 s, so after 170 s more the round is at 171 s, short of 180. No
        // record exists yet, but the remaining-time sound has played.
        pass(170);
        assertTrue(records().isEmpty());
        assertTrue(sounds.wasResourcePlayed(R.raw.remaining_time));
        // J19: the end
        pass(11);
        // 171 + 11 = 182 s, past the 180 s end, so exactly one success record exists.
        List<UseHabitRecordEntity> records = records();
        assertEquals(1, records.size());
        assertEquals(1, (int) records.get(0).getType());
        assertEquals(31L, (long) records.get(0).getScene_id());
        assertEquals(0, (int) records.get(0).getIs_commit()); // a guest uploads nothing
        assertEquals(1, (int) BoxStoreUtil.getUserInfo().getNumber_stars());
        assertEquals(1, (int) BoxStoreUtil.getUserInfo().getNumber_days());
        assertTrue(sounds.wasResourcePlayed(R.raw.clock_success));
        assertFalse(hourglass.isPlaying());
        View popup = AppTestSupport.latestPopup().getContentView();
        TextView getStar = popup.findViewById(R.id.tv_getxing);
        assertEquals("收集星星", getStar.getText().toString());
        getStar.performClick();
        // Three seconds after collecting, the wake lock must be released and entry 0 enabled
        // again.
        pass(3);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(main.views.get(0).isEnabled());
        assertNotNull(badge(main));

        // the same scene again on the same day: a second record, no second star or day
        click(main, R.id.commit);
        // 1 s from the click plus 181 = 182 s completes a second round. It adds a record, but the
        // star and day counts stay at 1 for the same scene on the same day.
        pass(181);
        assertEquals(2, records().size());
        assertEquals(1, (int) BoxStoreUtil.getUserInfo().getNumber_stars());
        assertEquals(1, (int) BoxStoreUtil.getUserInfo().getNumber_days());
    }

    @Test
    public void givingUpAfterConfirmSavesAFailure() {
        // The controller is kept so the activity can be destroyed mid-round at the end.
        ActivityController<MainAct> controller = openMain(null);
        MainAct main = controller.get();
        chooseScene(main, "早睡早起");
        click(main, R.id.commit);
        // J18: "keep focusing" goes on, "give up" ends the run
        click(main, R.id.commit);
        // dialog_right keeps the round running, so the button still reads "放弃".
        AppTestSupport.latestPopup().getContentView().findViewById(R.id.dialog_right).performClick();
        assertEquals("放弃", text(main, R.id.commit));
        click(main, R.id.commit);
        View dialog = AppTestSupport.latestPopup().getContentView();
        assertEquals("确定要放弃本次挑战吗？", ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        // dialog_left confirms giving up, so the single record must be a failure of type 0 and no
        // star is earned.
        dialog.findViewById(R.id.dialog_left).performClick();
        pass(1);
        List<UseHabitRecordEntity> records = records();
        assertEquals(1, records.size());
        assertEquals(0, (int) records.get(0).getType());
        assertEquals(0, (int) BoxStoreUtil.getUserInfo().getNumber_stars());
        assertEquals("开始", text(main, R.id.commit));
        PopupWindow result = AppTestSupport.latestPopup();
        assertEquals("下次继续", ((TextView) result.getContentView().findViewById(R.id.tv_getxing)).getText().toString());
        // closed with Back: the screen may sleep again
        result.dismiss();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // the countdown has stopped
        pass(360);
        assertEquals(1, records().size());
        // a round still running when the screen closes: the screen may sleep again
        click(main, R.id.commit);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // Destroying the activity while a round runs must release the wake lock.
        controller.pause().stop().destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void loggedInUserSeesTheResultPanelAndHisRecordsAreUploaded() {
        AppTestSupport.loginNewUser();
        // Theme 1 makes the round end in the inline ll_daka panel instead of a result popup.
        MainAct main = openMain(1).get();
        chooseScene(main, "认真刷牙");
        click(main, R.id.commit);
        pass(181);
        // theme set: the inline result panel
        assertTrue(main.findViewById(R.id.ll_daka).isShown());
        assertEquals("太棒了！", text(main, R.id.state_tx));
        // J20: sent to Default.SettingData, then marked sent
        pass(1);
        // is_commit becoming 1 is the settle condition, and the server's list is read only after
        // it.
        settle(() -> records().get(0).getIs_commit() == 1);
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // The record's user_id is numeric, so it is compared as a String with the stored user's
        // id.
        assertEquals(user.getUser_id(), String.valueOf(records().get(0).getUser_id()));
        JSONArray onServer = AppTestSupport.post("habitapp?s=UseHabitRecord.ChallengeList",
                "user_id", user.getUser_id(), "token", user.getToken()).getJSONArray("data");
        assertEquals(1, onServer.size());
        assertEquals(31L, (long) onServer.getJSONObject(0).getLong("scene_id"));

        click(main, R.id.tv_shouji);
        // Collecting from the inline panel must put the scene name back in state_tx and show
        // ll_tow again.
        pass(3);
        assertEquals("认真刷牙", text(main, R.id.state_tx));
        assertTrue(main.findViewById(R.id.ll_tow).isShown());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNotNull(badge(main));

        // after the inline result, the next round plays the remaining-time alert again
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPoolUtil.class, "soundPool"));
        sounds.clearPlayed();
        click(main, R.id.commit);
        // After the inline ending, the next round must again reach the remaining-time sound at 171
        // s.
        pass(170);
        assertTrue(sounds.wasResourcePlayed(R.raw.remaining_time));
    }

    @Test
    public void activityLinkOpensTheSignUpPageAndEnrollmentShowsIt() {
        // J23
        MainAct main = openMain(null).get();
        click(main, R.id.tv_act_baoming);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), next.getComponent().getClassName());
        String url = ((WebViewEntity) next.getSerializableExtra("web_view")).getUrl();
        // endsWith is used because the URL is prefixed with the test server's base URL, and the
        // URL itself is the failure message.
        assertTrue(url, url.endsWith("mobi?s=Article.InfoView&id=44"));

        // Built without an intent, the enrollment page must load the same URL the link opened.
        EnrollmentAct enrollment = Robolectric.buildActivity(EnrollmentAct.class).setup().get();
        assertEquals("活动", ((TextView) enrollment.findViewById(R.id.center_tx)).getText().toString());
        ViewGroup page = enrollment.findViewById(R.id.enrollment_ll);
        assertEquals(url, shadowOf((android.webkit.WebView) page.getChildAt(0)).getLastLoadedUrl());
    }

    /** MainAct (page two on top) once the catalogue is stored and habits 11, 21, 31 are chosen. */
    private static ActivityController<MainAct> openMain(Integer theme) {
        // Both catalogue boxes must be filled before page two is built with the chosen ids.
        settle(() -> BoxStoreUtil.getBeanBox(SceneEntity.class).count() > 0
                && BoxStoreUtil.getBeanBox(SceneClassEntity.class).count() > 0);
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setScene_selection_id("11,21,31");
        // A null theme leaves the stored choose_theme unchanged.
        if (theme != null) {
            user.setChoose_theme(theme);
        }
        BoxStoreUtil.saveUserInfo(user);
        // frames (animations, layout) only as the clock is moved on, five a second
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(200));
        // The choreographer settings come before buildActivity so the setup's own frames follow
        // the controlled clock.
        ActivityController<MainAct> main = Robolectric.buildActivity(MainAct.class).setup();
        // One second lets the first frames and the work posted during setup run.
        pass(1);
        return main;
    }

    /** Opens the scene popup and taps the scene of that name. */
    private static void chooseScene(MainAct main, String name) {
        click(main, R.id.scenario_ly);
        View popup = AppTestSupport.latestPopup().getContentView();
        View cell = AppTestSupport.findText(popup, name);
        // The matched text may sit inside the clickable cell, so the search climbs to the nearest
        // ancestor with a click listener. A name with no such ancestor ends in an exception rather
        // than a tap.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        pass(1);
        // Choosing a scene must close the popup.
        assertFalse(AppTestSupport.latestPopup().isShowing());
    }

    private static QBadgeView badge(MainAct main) {
        // The badge is searched among the siblings of views entry 3. Only a visible QBadgeView
        // counts, so null means none is shown.
        ViewGroup frame = (ViewGroup) main.views.get(3).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof QBadgeView && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (QBadgeView) frame.getChildAt(i);
            }
        }
        return null;
    }

    private static void click(MainAct main, int id) {
        main.findViewById(id).performClick();
        // Each click advances one second, which the round timings in the tests include.
        pass(1);
    }

    /** Lets that many seconds of the app's time pass, a frame at a time. */
    private static void pass(long seconds) {
        // Runs seconds times 5 steps of 200 ms, matching the frame delay, so pass(181) runs 905
        // frames.
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    private static String text(MainAct main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static List<UseHabitRecordEntity> records() {
        // Returns every stored record, sent or not.
        return BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).getAll();
    }
}

