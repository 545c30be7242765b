/*
 * Robolectric tests of VipAct. open builds the activity and waits, through settle, for recycle_vip
 * to get an adapter, the sign that the feature rows and price are shown. A guest's buy starts
 * LoginAct. A logged-in buy starts PayAct for result carrying vip_price, and handing PAY_SUCCEED
 * back through receiveResult must show the success popup. A stored user_level of 1 removes the buy
 * bar.
 */
package com.zenvarix.habit.module.three_page.vip;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.three_page.pay.PayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The VIP page: features and price from Default.PaySetting, buying behind login, and the
 * success popup after a paid PayAct.
 */
@RunWith(HabitTestRunner.class)
public class VipActTest {

    private static String text(VipAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static VipAct open() {
        VipAct act = Robolectric.buildActivity(VipAct.class).setup().get();
        // Held in a final local so the lambda passed to settle can read it.
        final RecyclerView rows = (RecyclerView) act.findViewById(R.id.recycle_vip);
        settle(() -> rows.getAdapter() != null);
        return act;
    }

    @Test
    public void guestSeesFeaturesAndPriceAndBuyAsksForLogin() {
        VipAct act = open();
        assertEquals("功能", text(act, R.id.features_tv));
        assertEquals("会员", text(act, R.id.advanced_tv));
        // Exactly four feature rows and the "￥9.9" price are expected from the test server's
        // setting.
        assertEquals(4, ((RecyclerView) act.findViewById(R.id.recycle_vip)).getAdapter().getItemCount());
        assertEquals("￥9.9", text(act, R.id.vip_price_btn));

        act.findViewById(R.id.vip_buy_btn).performClick();
        idle();
        assertEquals(LoginAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInBuyOpensPayAndAPaidResultShowsTheSuccessPopup() {
        AppTestSupport.loginNewUser();
        VipAct act = open();
        act.findViewById(R.id.vip_buy_btn).performClick();
        idle();
        IntentForResult pay = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(PayAct.class.getName(), pay.intent.getComponent().getClassName());
        // The extra is compared with the String "9.9", so a numeric extra would fail even with the
        // same value.
        assertEquals("9.9", pay.intent.getSerializableExtra("vip_price"));

        // A PAY_SUCCEED result code with null data must be enough for VipAct to show the success
        // popup.
        shadowOf(act).receiveResult(pay.intent, PayAct.PAY_SUCCEED, null);
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(act.getString(R.string.pay_success_title),
                ((TextView) popup.getContentView().findViewById(R.id.pay_result_title)).getText().toString());
    }

    @Test
    public void vipUserHasNoBuyBar() {
        AppTestSupport.loginNewUser();
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        user.setUser_level(1);
        BoxStoreUtil.saveUserInfo(user);
        // There is no settle here: the bar must already be hidden and the long title set right
        // after setup, without waiting for the server.
        ActivityController<VipAct> vip = Robolectric.buildActivity(VipAct.class).setup();
        assertEquals(View.GONE, vip.get().findViewById(R.id.vip_bottom_ll).getVisibility());
        assertEquals(vip.get().getString(R.string.VipAct_long_title), text(vip.get(), R.id.support_tittle_iv));
    }
}
