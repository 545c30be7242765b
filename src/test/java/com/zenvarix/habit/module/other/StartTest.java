/*
 * Drives app startup under Robolectric and checks three things: the first-launch state the
 * application leaves in the local store, the splash's choice between the welcome pager and the
 * main screen, and the splash's version check against the test server. The @Before method grants
 * storage permissions ahead of every test. HabitTestRunner.SERVER is a static object shared by all
 * tests, so the version test puts its settings back in a finally block. nextStarted keeps
 * advancing the main looper until the splash has started its next screen, and returns that
 * screen's intent.
 */
package com.zenvarix.habit.module.other;

import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.other.splash.SplashAct;
import com.zenvarix.habit.module.other.welcome.WelcomeAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The app's start: the Application, the splash with its version check, and the welcome pages.
 */
@RunWith(HabitTestRunner.class)
public class StartTest {

    /**
     * Runs before each test, so the code under test finds read and write external storage already
     * granted instead of asking for them.
     */
    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void applicationOpensStoreSeedsRowsLoadsSoundsAndFetchesCatalogue() {
        // A fresh store holds welcome_state 0 and no user id, which is the state of a first-run
        // guest.
        assertEquals(0, (int) BoxStoreUtil.getConfig().getWelcome_state());
        assertTrue(ToolUtils.isNull(BoxStoreUtil.getUserInfo().getUser_id()));
        // Application startup has already loaded the click sound into the sound pool, so its id is
        // nonzero.
        assertNotEquals(0, MAppliaction.clickSoundID);
        // settle repeats the check until it holds. Here it waits for an_num to reach 3 and for the
        // server to know this device's id, since startup does both in the background.
        settle(() -> BoxStoreUtil.getConfig().getAn_num() == 3
                && HabitTestRunner.SERVER.knowsDevice(ToolUtils.getUniquePsuedoID()));
        // The scene table is seeded with ten rows during startup.
        assertEquals(10, BoxStoreUtil.getBeanBox(SceneEntity.class).count());
    }

    @Test
    public void firstRunGoesToWelcomeAndFinishingItOpensMain() {
        // setup() moves the activity through create, start and resume before returning the
        // controller.
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();
        // Because welcome_state is still 0, the splash must open WelcomeAct.
        Intent welcome = nextStarted(splash.get());
        assertEquals(WelcomeAct.class.getName(), welcome.getComponent().getClassName());

        WelcomeAct welcomeAct = Robolectric.buildActivity(WelcomeAct.class, welcome).setup().get();
        ViewPager pager = welcomeAct.findViewById(R.id.welcome_pager);
        // Index 2 is the third welcome page, which holds the button that goes to main. The idle
        // call lets the page change finish before the click.
        pager.setCurrentItem(2);
        AppTestSupport.idle();
        AppTestSupport.click(welcomeAct.findViewById(R.id.goto_main));
        assertTrue(welcomeAct.isFinishing());
        // Finishing the welcome stores welcome_state 1, so later launches skip the pager.
        assertEquals(1, (int) BoxStoreUtil.getConfig().getWelcome_state());

        // Delivers RESULT_OK as the welcome activity's result. In response the splash starts
        // MainAct and finishes itself.
        shadowOf(splash.get()).receiveResult(welcome, Activity.RESULT_OK, null);
        Intent main = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // Stores welcome_state 1 before the splash is built, which matches the state after a
        // finished welcome. The splash should then route straight to MainAct.
        ConfigurationEntity config = BoxStoreUtil.getConfig();
        config.setWelcome_state(1);
        BoxStoreUtil.getBeanBox(ConfigurationEntity.class).put(config);
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        assertEquals(MainAct.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdateAndOpensTheLink() {
        // 1.0.1 is newer than the installed 1.0, though it is no decimal number
        HabitTestRunner.SERVER.versionSettings.setProperty("versionName", "1.0.1");
        // The finally block resets versionName and constraint on the shared server, so a failure
        // here cannot leave later tests facing an update offer.
        try {
            SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
            // The version check reports asynchronously by showing a popup window, so the test
            // waits until a popup exists.
            settle(() -> AppTestSupport.latestPopup() != null);
            View popup = AppTestSupport.latestPopup().getContentView();
            // For an optional update the "later" button is visible.
            assertTrue(popup.findViewById(R.id.version_later).isShown());
            AppTestSupport.click(popup.findViewById(R.id.version_update));
            // Tapping update opens a confirmation dialog. Its positive button starts an
            // ACTION_VIEW intent pointing at the server's download page.
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            AppTestSupport.click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
            Intent view = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getData().toString().endsWith("habitapp?s=Default.Download"));

            // With constraint set to true the update becomes mandatory, and a new splash shows a
            // popup without the "later" button.
            HabitTestRunner.SERVER.versionSettings.setProperty("constraint", "true");
            PopupWindow shown = AppTestSupport.latestPopup();
            Robolectric.buildActivity(SplashAct.class).setup();
            // Compares identity with the first popup, so the wait ends only when the second
            // splash's popup has appeared.
            settle(() -> AppTestSupport.latestPopup() != shown);
            assertFalse(AppTestSupport.latestPopup().getContentView().findViewById(R.id.version_later).isShown());
        } finally {
            HabitTestRunner.SERVER.versionSettings.setProperty("versionName", "1.0");
            HabitTestRunner.SERVER.versionSettings.setProperty("constraint", "false");
        }
    }

    /** Waits through the splash's fade and version check for the screen it opens. */
    private static Intent nextStarted(Activity splash) {
        // A one-element array lets the lambda hand back the intent, because locals captured by a
        // lambda must be effectively final.
        final Intent[] next = new Intent[1];
        settle(() -> {
            // Each poll advances the main looper by 500 ms to get past the splash's delayed
            // transition, then checks for a started activity.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        // Fails here with a clear message if settle returns without any activity having been
        // started.
        assertNotNull(next[0]);
        return next[0];
    }
}
