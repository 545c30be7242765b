/*
 * Checks editing of the habit selection. Habits already listed in scene_selection_id show as
 * chosen and cannot be removed, new ones can be added up to a cap, and confirming saves the union.
 * tag idles and then looks up the rows again, because each click can redraw them.
 */
package com.zenvarix.habit.module.three_page;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.three_page.editorialhabit.EditorialHabitAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Editing the habit selection: chosen habits stay locked, new ones are added within the cap.
 */
@RunWith(HabitTestRunner.class)
public class EditorialHabitActTest {

    @Test
    public void chosenHabitsAreLockedNewOnesAddedWithinTheCapAndSaved() {
        AppTestSupport.loginNewUser();
        // Waits for startup to seed the ten scenes that the habit rows are built from.
        settle(() -> BoxStoreUtil.getBeanBox(SceneEntity.class).count() == 10);
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        // Preselects ids 11 and 34, which appear as the two chosen tags.
        user.setScene_selection_id("11,34");
        BoxStoreUtil.saveUserInfo(user);
        EditorialHabitAct act = Robolectric.buildActivity(EditorialHabitAct.class).setup().get();
        idle();
        ViewGroup chosen = act.findViewById(R.id.flowlayout);
        assertEquals(2, chosen.getChildCount());

        tag(act, 0, 0).performClick(); // 早睡早起, locked
        // A locked habit answers the tap with the edithabit4 toast and stays chosen.
        assertEquals(act.getString(R.string.edithabit4), ShadowToast.getTextOfLatestToast());
        tag(act, 0, 1).performClick();
        tag(act, 1, 0).performClick();
        tag(act, 1, 1).performClick(); // the fifth: an_num 3 + reg_num 2
        tag(act, 1, 2).performClick();
        // A sixth pick is refused with scene_reg_num_msg filled with "1".
        assertEquals(act.getString(R.string.scene_reg_num_msg, "1"), ShadowToast.getTextOfLatestToast());
        tag(act, 1, 1).performClick(); // unchosen again, room for one
        tag(act, 1, 2).performClick();

        ThreePageTest.click(act.findViewById(R.id.tv_confirm));
        // Compared as sets because order is not checked. The result is the two preset ids plus the
        // three added: 2 + 3 = 5, the cap.
        assertEquals(new HashSet<>(Arrays.asList("11", "34", "12", "21", "23")),
                new HashSet<>(Arrays.asList(BoxStoreUtil.getUserInfo().getScene_selection_id().split(","))));
        assertEquals(act.getString(R.string.scene_class_success), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    /** The habit tag at the position in the row of that class, as drawn now. */
    private static View tag(EditorialHabitAct act, int row, int position) {
        // Idles first so the previous click's redraw is applied before the views are looked up.
        idle();
        RecyclerView rows = act.findViewById(R.id.rv_habit);
        // Each row of the class list holds its own flow layout of tags.
        ViewGroup tags = rows.getChildAt(row).findViewById(R.id.flowlayout);
        return tags.getChildAt(position);
    }
}
