/*
 * Checks the contacts screen. Phone contacts who are registered users appear first, marked "已加入"
 * (joined) with the invite button disabled. The other contacts follow with "邀请" (invite). Inviting
 * one contact changes only that row and makes the server record a code for the contact's number.
 * PhoneContacts supplies both the server user and the address book.
 */
package com.zenvarix.habit.module.other.contacts;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.loginNewUser;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(HabitTestRunner.class)
public class ContractsActTest {

    /**
     * Reads a text view from the row-th child of the list. Only rows that are currently laid out
     * can be reached this way.
     */
    private static TextView cell(RecyclerView list, int row, int id) {
        return list.getChildAt(row).findViewById(id);
    }

    @Test
    public void listsUsersThenContactsAndInvitesOne() {
        // Registers a server user with 3 stars before the test user logs in. The returned mobile
        // then serves as a contact's number.
        String friend = PhoneContacts.user(3);
        loginNewUser();
        // Arguments are name and number pairs. The second number contains spaces and is expected
        // to be shown as "13912345678" with the spaces removed.
        PhoneContacts.install("甲", friend, "乙", "139 1234 5678", "丙", "13912345679");
        ContractsAct act = Robolectric.buildActivity(ContractsAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.contacts_rv);
        settle(() -> list.getAdapter() != null);
        idle();

        // Three rows: the one contact who is a user, then the two who are not.
        assertEquals(3, list.getChildCount());
        assertEquals(friend, cell(list, 0, R.id.name_tv).getText().toString());
        assertEquals("已加入", cell(list, 0, R.id.invite_tv).getText().toString());
        assertFalse(cell(list, 0, R.id.invite_tv).isEnabled());
        assertEquals("乙", cell(list, 1, R.id.name_tv).getText().toString());
        assertEquals("13912345678", cell(list, 1, R.id.mobile_tv).getText().toString());
        assertEquals("邀请", cell(list, 1, R.id.invite_tv).getText().toString());

        // After the tap, the test waits for the label to become "已邀请" (invited) and the toast
        // confirming the SMS. The next row stays enabled, and the server holds a code for the
        // number without spaces.
        cell(list, 1, R.id.invite_tv).performClick();
        settle(() -> "已邀请".equals(cell(list, 1, R.id.invite_tv).getText().toString()));
        assertEquals("邀请短信已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(cell(list, 1, R.id.invite_tv).isEnabled());
        assertTrue(cell(list, 2, R.id.invite_tv).isEnabled());
        assertNotNull(HabitTestRunner.SERVER.lastCode("13912345678"));
    }
}
