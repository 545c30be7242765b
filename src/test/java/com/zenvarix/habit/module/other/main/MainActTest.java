/*
 * Checks the main screen's bottom tabs and the double-back exit. The tab test reads
 * SoundPoolUtil's private static soundPool through reflection, so it can ask the Robolectric
 * shadow whether the click sound played. page finds an attached fragment by type. The back test
 * installs a SecurityManager that turns System.exit into an exception, so the exit path can be
 * seen without stopping the JVM.
 */
package com.zenvarix.habit.module.other.main;

import static com.zenvarix.habit.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.support.v4.app.Fragment;

import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.one_page.base.OnePageFragment;
import com.zenvarix.habit.module.two_page.base.TwoPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(HabitTestRunner.class)
public class MainActTest {

    /**
     * Returns the first attached fragment of the given type, or null if there is none.
     */
    private static <T extends Fragment> T page(MainAct act, Class<T> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void tabsSwitchKeptPagesWithClickSound() throws Exception {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        // soundPool is a private static field, so the test reads it with setAccessible and
        // get(null) and wraps it in its Robolectric shadow.
        Field field = SoundPoolUtil.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((SoundPool) field.get(null));
        // Clears earlier plays so that the sound check below counts only the tab tap.
        sounds.clearPlayed();

        // Opens on page two, silently.
        TwoPageFragment two = page(act, TwoPageFragment.class);
        // The screen opens on the second page, with the second tab's label selected.
        assertTrue(two.isVisible());
        assertTrue(act.textViews.get(1).isSelected());

        act.findViewById(R.id.bottomTab1).performClick();
        idle();
        OnePageFragment one = page(act, OnePageFragment.class);
        assertTrue(one.isVisible());
        assertTrue(two.isHidden());
        assertTrue(act.imageViews.get(0).isSelected());
        assertFalse(act.imageViews.get(1).isSelected());
        assertTrue(sounds.wasResourcePlayed(R.raw.click));

        act.findViewById(R.id.bottomTab2).performClick();
        idle();
        // The same instance comes back: tabs hide and show the kept fragments instead of replacing
        // them, so only two fragments are ever attached.
        assertSame(two, page(act, TwoPageFragment.class));
        assertTrue(one.isHidden());
        assertFalse(two.isHidden());
        assertEquals(2, act.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        MainAct act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        // The first back press only shows the "再按一次退出" (press again to exit) prompt.
        act.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Sleeps 2100 ms of real time, past the two-second window, so the next press counts as a
        // first press again.
        Thread.sleep(2100);
        ShadowToast.reset();
        act.onBackPressed();
        // Too late: a prompt again, no exit.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Saves the previous manager so the finally block can restore it.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allowing every permission lets this manager be installed and lets other checks pass.
            // Only checkExit throws, carrying the exit status.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // This press comes within two seconds of the previous one, so the activity calls
            // System.exit(0), which shows up as "exit 0".
            act.onBackPressed();
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        idle();
        // The activity is also finishing after the exit path.
        assertTrue(act.isFinishing());
    }
}
