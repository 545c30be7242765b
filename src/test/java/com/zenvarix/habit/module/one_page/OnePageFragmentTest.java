/*
 * Tests page one of MainAct by writing habit records straight into the ObjectBox store, setting
 * the stored user's selected scenes and counters, then building MainAct and switching to its first
 * tab. Record times are in seconds and are placed relative to monday(), so each record lands on a
 * known star of a known week. rows() turns the star list into one string per habit title, and
 * tap() drives the calendar popup to a given day, so the assertions compare short strings. Records
 * must be put before openPageOne, since the page is built from what the store holds at that
 * moment.
 */
package com.zenvarix.habit.module.one_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UseHabitRecordEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.TimeUtil;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.two_page.base.TwoPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Page one: the week's stars (J9), another week from the calendar (J10), the link to page two (J11).
 */
@RunWith(HabitTestRunner.class)
public class OnePageFragmentTest {
    /**
     * One day in seconds (86400); record times and monday() use seconds, not milliseconds.
     */
    private static final long DAY = 24 * 3600;
    /**
     * These are the title_tv texts used as keys into rows().
     */
    private static final String EARLY = "早睡早起", HOMEWORK = "按时作业"; // scenes 11 and 21

    /**
     * Set by openPageOne; every view helper below reads through it, so openPageOne must run first.
     */
    private MainAct act;

    /**
     * selection is a comma-separated list of scene ids such as "11,21"; an empty string leaves the
     * user with no habits.
     */
    private void openPageOne(String selection) {
        // Waits, for at most 10 s, until background work has stored at least one SceneEntity
        // before the user is changed.
        settle(() -> BoxStoreUtil.getBeanBox(SceneEntity.class).count() > 0);
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setScene_selection_id(selection);
        // Days 4 and stars 9 are read back from tv_day and tv_staa_num by
        // showsThisWeeksStarsAndSums.
        user.setNumber_days(4);
        user.setNumber_stars(9);
        BoxStoreUtil.saveUserInfo(user);
        act = Robolectric.buildActivity(MainAct.class).setup().get();
        idle();
        // Each click is followed by idle(), because the runner's lifecycle notes that a click is
        // ignored until the main looper has run after the previous one.
        act.findViewById(R.id.bottomTab1).performClick();
        idle();
    }

    /**
     * In these tests type 1 shows as a gold star and type 0 as grey, the same look as a day with
     * no record.
     */
    private static void record(long sceneId, int type, long time) {
        UseHabitRecordEntity r = new UseHabitRecordEntity();
        r.setScene_id(sceneId);
        r.setType(type);
        r.setAdd_time(time);
        BoxStoreUtil.getBeanBox(UseHabitRecordEntity.class).put(r);
    }

    /** Monday 00:00 of this week, in seconds, moved by the given weeks. */
    private static long monday(int weeks) {
        // Example: monday(-1) is this week's Monday 00:00 minus 604800 s.
        return TimeUtil.stringToSeconds(TimeUtil.getOneWeek(), "") + weeks * 7 * DAY;
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Each habit's seven stars: '*' gold, 'o' grey, '-' still to come. */
    private Map<String, String> rows() {
        // Only the item views the RecyclerView has attached are read.
        RecyclerView list = act.findViewById(R.id.habit_xr);
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            StringBuilder b = new StringBuilder();
            for (int id : new int[]{R.id.stars_1, R.id.stars_2, R.id.stars_3, R.id.stars_4, R.id.stars_5, R.id.stars_6, R.id.stars_7}) {
                ImageView star = item.findViewById(id);
                // The star_moren drawable marks a future day and is checked first; otherwise a
                // selected star is gold and any other is grey.
                b.append(shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_moren ? '-' : star.isSelected() ? '*' : 'o');
            }
            // Keyed by title, so two items with the same title would leave only the later one.
            rows.put(((TextView) item.findViewById(R.id.title_tv)).getText().toString(), b.toString());
        }
        return rows;
    }

    private View openCalendar() {
        act.findViewById(R.id.month_tx).performClick();
        idle();
        // The popup's content view is what tap() searches.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the day in the calendar, going month by month to it. */
    private static void tap(View pop, long seconds) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000);
        // Calendar.MONTH counts from 0, hence the +1; for March 2024 want is 2024*12+3 = 24291.
        int want = day.get(Calendar.YEAR) * 12 + day.get(Calendar.MONTH) + 1;
        while (true) {
            // The header splits so that part 0 is the month and part 1 the year, giving the same
            // year*12+month scale as want.
            String[] shown = ((TextView) pop.findViewById(R.id.tv_month_day)).getText().toString().split("[月年]");
            int at = Integer.parseInt(shown[1]) * 12 + Integer.parseInt(shown[0]);
            if (at == want) {
                break;
            }
            // Steps back a month when the header is later than the target, forward when earlier,
            // until they match.
            pop.findViewById(at > want ? R.id.calendar_left_img : R.id.calendar_right_img).performClick();
        }
        ViewGroup grid = pop.findViewById(R.id.calendarView);
        // Row 0 of the grid is skipped; day cells are searched from row 1, and the first cell
        // whose text is the day number is tapped.
        for (int r = 1; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) {
                    cell.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no day " + seconds);
    }

    @Test
    public void showsThisWeeksStarsAndSums() {
        long now = System.currentTimeMillis() / 1000;
        // Today scene 11 gets a gold star and scene 21 a grey one; scene 21's gold star last
        // Monday lies outside this week.
        record(11, 1, now);
        record(21, 0, now);
        record(21, 1, monday(-1));
        openPageOne("11,21");

        assertEquals(TimeUtil.getCurrentWeek(), text(R.id.month_tx));
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_cur_week).getVisibility());
        // Days since Monday; the extra hour keeps a 23-hour day from rounding down, e.g. Wednesday
        // gives (2*86400+3600)/86400 = 2.
        int today = (int) ((TimeUtil.stringToSeconds(TimeUtil.getCurrentData(), "") - monday(0) + 3600) / DAY);
        // Past days are grey and later days not yet due; with today = 2, before is "oo" and after
        // is "----".
        String before = "ooooooo".substring(0, today), after = "-------".substring(today + 1);
        Map<String, String> rows = rows();
        assertEquals(before + "*" + after, rows.get(EARLY));
        assertEquals(before + "o" + after, rows.get(HOMEWORK));
        // Only this week's single type 1 record counts; last week's is left out.
        assertEquals("周星星 1 颗", text(R.id.day_tv));
        assertEquals("4", text(R.id.tv_day));
        assertEquals("9", text(R.id.tv_staa_num));
    }

    @Test
    public void calendarPicksAnotherWeekOrRange() {
        long lastWeek = monday(-1);
        // Last week: scene 11 gold on Monday and Wednesday, scene 21 gold on Tuesday and grey on
        // Wednesday, three gold records in all.
        record(11, 1, lastWeek + 10 * 3600);
        record(11, 1, lastWeek + 2 * DAY + 10 * 3600);
        record(21, 1, lastWeek + DAY + 10 * 3600);
        record(21, 0, lastWeek + 2 * DAY + 11 * 3600);
        openPageOne("11,21");

        // The same day twice picks its week.
        View pop = openCalendar();
        // Thursday sits inside last week, so the label below runs from that Monday to its Sunday.
        tap(pop, lastWeek + 3 * DAY);
        tap(pop, lastWeek + 3 * DAY);
        pop.findViewById(R.id.success_tx).performClick();
        idle();
        // No leading zeros, e.g. "2024/3/4-2024/3/10".
        SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d");
        assertEquals(f.format(new Date(lastWeek * 1000)) + "-" + f.format(new Date((lastWeek + 6 * DAY) * 1000)), text(R.id.month_tx));
        assertEquals(View.GONE, act.findViewById(R.id.tv_cur_week).getVisibility());
        // A fully past week has no '-' stars.
        assertEquals("*o*oooo", rows().get(EARLY));
        assertEquals("o*ooooo", rows().get(HOMEWORK));
        assertEquals("周星星 3 颗", text(R.id.day_tv));

        // A start alone is refused; a start and an end give that range, here a week with no records.
        pop = openCalendar();
        // Kept so the popup can still be checked after the success tap.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the start, Monday two weeks back, is tapped before confirming.
        tap(pop, monday(-2));
        pop.findViewById(R.id.success_tx).performClick();
        assertEquals("请选择开始和结束日期", ShadowToast.getTextOfLatestToast());
        assertTrue(window.isShowing());
        tap(pop, monday(-2) + 6 * DAY);
        pop.findViewById(R.id.success_tx).performClick();
        idle();
        // A start plus an end, Sunday of the same week, closes the popup and applies the range.
        assertFalse(window.isShowing());
        assertEquals("ooooooo", rows().get(EARLY));
        assertEquals("ooooooo", rows().get(HOMEWORK));
        assertEquals("周星星 0 颗", text(R.id.day_tv));
    }

    @Test
    public void noHabitsShowsStartChallengeWhichOpensPageTwo() {
        // An empty selection gives the no-data layout instead of the list.
        openPageOne("");
        assertEquals(View.VISIBLE, act.findViewById(R.id.nodata_ll).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.habit_xr).getVisibility());
        assertEquals("开始挑战", text(R.id.tv_refresh));
        // Ranking needs a login.
        act.findViewById(R.id.ranking_ll).performClick();
        // The started LoginAct is read from the next started intent, not launched.
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        idle();
        act.findViewById(R.id.tv_refresh).performClick();
        idle();
        // Only TwoPageFragment is visible after the tap; every other fragment is hidden.
        for (android.support.v4.app.Fragment f : act.getSupportFragmentManager().getFragments()) {
            assertEquals(f instanceof TwoPageFragment, f.isVisible());
        }
        assertTrue(act.findViewById(R.id.bottomText2).isSelected());
    }
}
