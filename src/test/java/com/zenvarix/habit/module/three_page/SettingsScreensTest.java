/*
 * Checks the system settings, theme, feedback and data backup screens. The sound switch stores
 * sound_state, and SoundPoolUtil.playSound follows it: 0 when sound is off, nonzero otherwise.
 * Logged-in users get the logout row and both themes. Guests get neither, and their theme stays 0.
 * The about row opens a web page only when a network is active.
 */
package com.zenvarix.habit.module.three_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.view.thirdview.switch_button.SwitchButton;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.module.three_page.databackup.DataBackUpAct;
import com.zenvarix.habit.module.three_page.feedback.FeedBackAct;
import com.zenvarix.habit.module.three_page.setting.SystemSettingAct;
import com.zenvarix.habit.module.three_page.themesetting.ThemeSettingAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * System settings, theme, and the feedback and data backup screens opened from the manifest.
 */
@RunWith(HabitTestRunner.class)
public class SettingsScreensTest {

    @Test
    public void soundSwitchIsSavedAndObeyedAndVersionAndAboutShown() {
        AppTestSupport.loginNewUser();
        SystemSettingAct act = Robolectric.buildActivity(SystemSettingAct.class).setup().get();
        SwitchButton sound = act.findViewById(R.id.switch_button_id);
        // Sound is on by default, so playing the click returns a nonzero stream id.
        assertTrue(sound.isChecked());
        assertNotEquals(0, SoundPoolUtil.playSound(MAppliaction.clickSoundID));
        sound.performClick();
        // A sound_state of 1 means off, and playSound then returns 0.
        assertEquals(1, (int) BoxStoreUtil.getUserInfo().getSound_state());
        assertEquals(0, SoundPoolUtil.playSound(MAppliaction.clickSoundID));
        // A new instance reads the stored state, so the switch shows unchecked.
        SystemSettingAct again = Robolectric.buildActivity(SystemSettingAct.class).setup().get();
        assertFalse(((SwitchButton) again.findViewById(R.id.switch_button_id)).isChecked());
        assertEquals("当前版本 1.0", ((TextView) again.findViewById(R.id.version_tv)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.login_exit).getVisibility());

        ThreePageTest.click(again.findViewById(R.id.rl_about));
        ThreePageTest.assertPage(shadowOf(again).getNextStartedActivity(), "public/wap/zh/index/about.html");
        // Setting the active network to null means no connection. The about row then shows the
        // check-network toast instead of opening a page.
        shadowOf((ConnectivityManager) again.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ThreePageTest.click(again.findViewById(R.id.rl_about));
        assertEquals(again.getString(R.string.frg_three_please_check_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestsHaveNoLogoutRowAndOnlyTheDefaultTheme() {
        // No login happens in this test, so the screen sees a guest.
        SystemSettingAct settings = Robolectric.buildActivity(SystemSettingAct.class).setup().get();
        assertEquals(View.GONE, settings.findViewById(R.id.login_exit).getVisibility());
        ThemeSettingAct theme = Robolectric.buildActivity(ThemeSettingAct.class).setup().get();
        // For a guest the second theme row is gone, and tapping the default theme keeps
        // choose_theme at 0.
        assertEquals(View.GONE, theme.findViewById(R.id.rl_nailiu).getVisibility());
        ThreePageTest.click(theme.findViewById(R.id.rl_xingxing));
        assertEquals(0, (int) BoxStoreUtil.getUserInfo().getChoose_theme());
    }

    @Test
    public void chosenThemeIsSavedAndShownAgain() {
        AppTestSupport.loginNewUser();
        ThemeSettingAct act = Robolectric.buildActivity(ThemeSettingAct.class).setup().get();
        // The default theme's check mark is visible at first.
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_xingxing).getVisibility());
        // Choosing the second theme stores 1. A new screen marks it and hides the default's mark,
        // and switching back stores 0 and hides the mark on the same screen.
        ThreePageTest.click(act.findViewById(R.id.rl_nailiu));
        assertEquals(1, (int) BoxStoreUtil.getUserInfo().getChoose_theme());
        ThemeSettingAct again = Robolectric.buildActivity(ThemeSettingAct.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_nainiu).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.iv_xingxing).getVisibility());
        ThreePageTest.click(again.findViewById(R.id.rl_xingxing));
        assertEquals(0, (int) BoxStoreUtil.getUserInfo().getChoose_theme());
        assertEquals(View.GONE, again.findViewById(R.id.iv_nainiu).getVisibility());
    }

    @Test
    public void feedbackAndDataBackupScreensOpenWithTheirPages() {
        FeedBackAct feedback = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        assertEquals(feedback.getString(R.string.FeedBackAct_title), ((TextView) feedback.findViewById(R.id.center_tx)).getText().toString());
        // The feedback WebView loads LeaveWord.InfoView from the test server's base URL.
        assertEquals(HabitTestRunner.SERVER.baseUrl() + "mobi?s=LeaveWord.InfoView",
                shadowOf((WebView) feedback.findViewById(R.id.webView)).getLastLoadedUrl());
        DataBackUpAct backup = Robolectric.buildActivity(DataBackUpAct.class).setup().get();
        assertEquals(backup.getString(R.string.DataBackUpAct_title), ((TextView) backup.findViewById(R.id.center_tx)).getText().toString());
    }
}
