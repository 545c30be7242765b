/*
 * Checks the star ranking built from contacts who are server users. The first test creates users
 * with 30, 20, 10 and 5 stars, sets the logged-in user to 8, and installs those numbers plus one
 * more. The top three go to the podium views and the remaining ranks fill the list. The second
 * test denies the contacts permission and expects the user to be ranked alone with no list.
 */
package com.zenvarix.habit.module.other.rank;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.loginNewUser;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.ContactsUtil;
import com.zenvarix.habit.module.other.contacts.PhoneContacts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(HabitTestRunner.class)
public class RankActTest {

    /**
     * Reads the text of a TextView under a row or a podium view. The overload below searches the
     * whole window.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(RankAct act, int id) {
        return text(act.getWindow().getDecorView(), id);
    }

    @Test
    public void ranksContactsWhoAreUsersWithTopThreeAbove() {
        // With 30, 20, 10 and 5 stars on the others, a user with 8 stars ranks 4th, between 10 and
        // 5.
        String a = PhoneContacts.user(30), b = PhoneContacts.user(20), c = PhoneContacts.user(10), d = PhoneContacts.user(5);
        loginNewUser();
        UserInfoEntity me = BoxStoreUtil.getUserInfo();
        PhoneContacts.setStars(me.getUser_id(), me.getToken(), 8);
        // b is written as "+86 " plus a space after three digits, and it still ranks second, so
        // numbers are normalized before matching. The last number was not registered by this test
        // and appears nowhere in the list.
        PhoneContacts.install("甲", a, "乙", "+86 " + b.substring(0, 3) + " " + b.substring(3), "丙", c, "丁", d,
                "戊", "13900000000");
        RankAct act = Robolectric.buildActivity(RankAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.rank_rv);
        settle(() -> list.getAdapter() != null);
        idle();

        assertEquals(a, text(act.findViewById(R.id.rank_first), R.id.top_name_tv));
        assertEquals("30颗", text(act.findViewById(R.id.rank_first), R.id.top_num_tv));
        assertEquals(b, text(act.findViewById(R.id.rank_second), R.id.top_name_tv));
        assertEquals(c, text(act.findViewById(R.id.rank_third), R.id.top_name_tv));
        assertEquals("我的排名：第4名", text(act, R.id.self_rank_tv));
        // 10 stars for third place minus the user's 8 leaves 2 stars to the place above.
        assertEquals("距上一名2颗", text(act, R.id.self_cha_tv));
        // The list holds only ranks below the podium: the user at 4, then d at 5.
        assertEquals(2, list.getChildCount());
        View mine = list.getChildAt(0), friend = list.getChildAt(1);
        assertEquals("4", text(mine, R.id.position_tv));
        assertEquals(me.getUser_name(), text(mine, R.id.name_tv));
        // The user's own row has a 0xffe2f0ff background and a hidden friend icon. The friend's
        // row shows the icon.
        assertEquals(0xffe2f0ff, ((ColorDrawable) mine.getBackground()).getColor());
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.friend_iv).getVisibility());
        assertEquals(d, text(friend, R.id.name_tv));
        assertEquals("5", text(friend, R.id.num_tv));
        assertEquals(View.VISIBLE, friend.findViewById(R.id.friend_iv).getVisibility());
    }

    @Test
    public void withoutContactsTheUserRanksAloneWithNoList() {
        loginNewUser();
        RankAct act = Robolectric.buildActivity(RankAct.class).setup().get();
        // Asked for the contacts and refused.
        assertEquals(android.Manifest.permission.READ_CONTACTS, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
        act.onRequestPermissionsResult(ContactsUtil.REQUEST_CODE, new String[]{android.Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        settle(() -> text(act, R.id.self_rank_tv).length() > 0);
        assertEquals("我的排名：第1名", text(act, R.id.self_rank_tv));
        // With only the user ranked, the first podium slot shows, the second is invisible, and the
        // list gets no adapter.
        assertEquals(View.VISIBLE, act.findViewById(R.id.rank_first).getVisibility());
        assertEquals(View.INVISIBLE, act.findViewById(R.id.rank_second).getVisibility());
        assertNull(((RecyclerView) act.findViewById(R.id.rank_rv)).getAdapter());
    }
}
