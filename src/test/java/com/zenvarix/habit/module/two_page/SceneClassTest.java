/*
 * Robolectric tests of SceneClassAct's habit limit. catalogue waits until scenes are stored and
 * the config's reg_num is 2, and tap finds a habit by its visible text in habit_recycler and taps
 * it. The guest test reaches the picker from page two and saves three habits. chosenUntilRefused
 * rewrites the stored user for one tier, taps all eight habits on a new activity, and returns how
 * many the adapter kept while the test checks the last refusal toast.
 */
package com.zenvarix.habit.module.two_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.two_page.scene_class.SceneClassAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * J22: the first habit choice, within the number the user's tier allows.
 */
@RunWith(HabitTestRunner.class)
public class SceneClassTest {
    /**
     * The tap order for chosenUntilRefused, whose length is the count a VIP is expected to keep.
     */
    private static final String[] HABITS = {"早睡早起", "整理书包", "自己穿衣", "按时作业", "每日阅读", "背诵古诗", "认真刷牙", "多喝白水"};

    @Test
    public void guestWithoutHabitsChoosesThemFromPageTwo() {
        catalogue();
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        main.findViewById(R.id.commit).performClick();
        // Start with no scene chosen is refused with a toast.
        assertEquals("请先选择场景", ShadowToast.getTextOfLatestToast());
        idle();
        // With no habits chosen, scenario_ly opens SceneClassAct rather than the scene popup that
        // page two shows once habits exist.
        main.findViewById(R.id.scenario_ly).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SceneClassAct.class.getName(), intent.getComponent().getClassName());

        SceneClassAct act = Robolectric.buildActivity(SceneClassAct.class, intent).setup().get();
        tap(act, "早睡早起");
        tap(act, "按时作业");
        act.findViewById(R.id.choose).performClick();
        // Two of the required three is refused, and the activity stays open.
        assertEquals("请选择3个习惯", ShadowToast.getTextOfLatestToast());
        tap(act, "认真刷牙");
        tap(act, "多喝白水");
        // The fourth tap is refused. The guest limit of 3 plus the 2 named here gives the
        // registered limit of 5 checked below.
        assertEquals("已达上限，注册后可再选2个习惯", ShadowToast.getTextOfLatestToast());
        idle();
        act.findViewById(R.id.choose).performClick();
        assertEquals("习惯已保存", ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
        // Compared as sets, so the order of ids in scene_selection_id is not fixed by the test.
        assertEquals(new HashSet<>(Arrays.asList("11", "21", "31")),
                new HashSet<>(Arrays.asList(BoxStoreUtil.getUserInfo().getScene_selection_id().split(","))));
    }

    @Test
    public void registeredSharingAndVipUsersMayChooseMore() {
        catalogue();
        // a registered user: 3 + 2, with sharing 3 + 2 + 1, a VIP any number
        assertEquals(5, chosenUntilRefused("10001", 0, 0, "已达上限，分享后可再选1个习惯"));
        assertEquals(6, chosenUntilRefused("10001", 1, 0, "已达上限，开通VIP可选更多习惯"));
        assertEquals(HABITS.length, chosenUntilRefused("10001", 0, 1, null));
    }

    /** Taps the habits in turn on a new SceneClassAct for such a user; returns how many were taken. */
    private static int chosenUntilRefused(String userId, int share, int level, String refusal) {
        // Each call edits the same stored user, so only user_id, is_share and user_level change
        // between tiers.
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setUser_id(userId);
        user.setIs_share(share);
        user.setUser_level(level);
        BoxStoreUtil.saveUserInfo(user);
        // Cleared so that a null latest toast can show no refusal appeared.
        ShadowToast.reset();
        SceneClassAct act = Robolectric.buildActivity(SceneClassAct.class).setup().get();
        for (String habit : HABITS) {
            tap(act, habit);
        }
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        // The size of the adapter's map is the number of habits kept selected.
        return act.welcomeFAdapter.getMap().size();
    }

    private static void catalogue() {
        // reg_num 2 is the figure the guest refusal quotes.
        settle(() -> BoxStoreUtil.getBeanBox(SceneEntity.class).count() > 0 && BoxStoreUtil.getConfig().getReg_num() == 2);
    }

    private static void tap(SceneClassAct act, String habit) {
        // idle before the search lets the list settle after the previous tap.
        idle();
        AppTestSupport.findText(act.findViewById(R.id.habit_recycler), habit).performClick();
        idle();
    }
}
