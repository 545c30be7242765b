/*
 * Tests MonthStarAct and AddStarsAct. The month test logs in a fresh user through the server,
 * selects scenes 11 and 21, writes gold records for now and for the first of last month, installs
 * one phone contact, then checks the rank, each habit's row and the month total before switching
 * month through the date picker. Each click on the same activity is followed by idle() before the
 * next one.
 */
package com.zenvarix.habit.module.one_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.loginNewUser;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.one_page.add_stars.AddStarsAct;
import com.zenvarix.habit.module.one_page.monthstar.MonthStarAct;
import com.zenvarix.habit.module.other.contacts.PhoneContacts;
import com.zenvarix.habit.module.other.rank.RankAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Month stars (J13) and the add-stars page (J14).
 */
@RunWith(HabitTestRunner.class)
public class PageOneScreensTest {

    /**
     * Every record written here is type 1, and its time is turned from milliseconds to seconds.
     */
    private static void record(long sceneId, Calendar when) {
        UseHabitRecordEntity r = new UseHabitRecordEntity();
        r.setScene_id(sceneId);
        r.setType(1);
        r.setAdd_time(when.getTimeInMillis() / 1000);
        BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).put(r);
    }

    private static String text(MonthStarAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void monthStarsPerHabitTotalAndRanking() {
        String friend = PhoneContacts.user(50);
        String mobile = loginNewUser();
        // Waits until scenes are stored, so the selection set next is saved onto a store that
        // already has the catalogue.
        settle(() -> BoxStoreUtil.getBeanBox(SceneEntity.class).count() > 0);
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setScene_selection_id("11,21");
        BoxStoreUtil.saveUserInfo(user);
        Calendar now = Calendar.getInstance(), lastMonth = Calendar.getInstance();
        // Adding a month and then setting day 1 keeps this in the previous month; on March 31 it
        // gives Feb 1 at 10:00.
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        lastMonth.set(Calendar.HOUR_OF_DAY, 10);
        record(11, now);
        record(21, now);
        record(11, lastMonth);
        // Installed before the activity is built; the ranking asserted below counts this user
        // second.
        PhoneContacts.install("甲", friend);

        MonthStarAct act = Robolectric.buildActivity(MonthStarAct.class).setup().get();
        // The rank text fills in only after background work returns, so the test waits on it.
        settle(() -> text(act, R.id.tv_pm).length() > 0);
        idle();
        assertEquals("第2名", text(act, R.id.tv_pm));
        assertEquals(mobile, text(act, R.id.tv_name));
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(act, R.id.tv_time));
        // Two records fall this month; last month's record is not counted.
        assertEquals("2", text(act, R.id.tv_star_num));
        RecyclerView rows = act.findViewById(R.id.rv_month);
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertEquals("1颗", ((TextView) rows.getChildAt(i).findViewById(R.id.num_tv)).getText().toString());
            ViewGroup days = rows.getChildAt(i).findViewById(R.id.days_gl);
            // One day cell per day of this month; today's cell sits at index day-1 and is the one
            // selected.
            assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), days.getChildCount());
            assertTrue(days.getChildAt(now.get(Calendar.DAY_OF_MONTH) - 1).isSelected());
        }

        // Another month through the date picker.
        act.findViewById(R.id.rl_rili).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Only the year and month matter for the page; day 1 is given to make the date valid.
        picker.updateDate(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(lastMonth.get(Calendar.YEAR) + "年" + (lastMonth.get(Calendar.MONTH) + 1) + "月", text(act, R.id.tv_time));
        // Last month holds the single record for scene 11.
        assertEquals("1", text(act, R.id.tv_star_num));

        act.findViewById(R.id.tv_pmck).performClick();
        // The started RankAct is read from the next started intent.
        assertEquals(RankAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        idle();
        act.findViewById(R.id.rl_back).performClick();
        // rl_back finishes the activity.
        assertTrue(act.isFinishing());
    }

    @Test
    public void addStarsCloses() {
        AddStarsAct act = Robolectric.buildActivity(AddStarsAct.class).setup().get();
        // The close button is visible and finishes the activity when tapped.
        assertEquals(View.VISIBLE, act.findViewById(R.id.close_img).getVisibility());
        act.findViewById(R.id.close_img).performClick();
        assertTrue(act.isFinishing());
    }
}
