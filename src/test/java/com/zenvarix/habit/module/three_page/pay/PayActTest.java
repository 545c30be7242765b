/*
 * Robolectric tests of PayAct, each starting from openPay, which logs in, builds VipAct, taps buy
 * and builds PayAct from the intent VipAct started for result. confirm clears PayPresenter's
 * private orderNo by reflection before tapping tv_pay_comfir, so a non-null orderNo afterwards
 * marks a new order from that tap. The test server's paymentGateway decides the payment check.
 * While it answers false, both methods end in the failed popup; only a true answer finishes PayAct
 * with PAY_SUCCEED and level 1.
 */
package com.zenvarix.habit.module.three_page.pay;

import static com.zenvarix.habit.AppTestSupport.idle;
import static com.zenvarix.habit.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvarix.habit.AppTestSupport;
import com.zenvarix.habit.HabitTestRunner;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.module.three_page.pay.presenter.PayPresenter;
import com.zenvarix.habit.module.three_page.vip.VipAct;
import com.zenvarix.habit.wxapi.WXPayEntryActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Paying for VIP: Default.OpenPay methods, the Upgrade.AddPay order, Alipay or WeChat Pay, then
 * Upgrade.CheckPayStatus decides.
 */
@RunWith(HabitTestRunner.class)
public class PayActTest {

    /** Logs in and opens PayAct from VipAct's buy button, with the pay methods loaded. */
    public static PayAct openPay() {
        AppTestSupport.loginNewUser();
        VipAct vip = Robolectric.buildActivity(VipAct.class).setup().get();
        // A non-null adapter on recycle_vip means VipAct's setting has loaded, and the buy tap
        // comes only after that.
        settle(() -> ((RecyclerView) vip.findViewById(R.id.recycle_vip)).getAdapter() != null);
        vip.findViewById(R.id.vip_buy_btn).performClick();
        idle();
        Intent intent = shadowOf(vip).getNextStartedActivityForResult().intent;
        PayAct pay = Robolectric.buildActivity(PayAct.class, intent).setup().get();
        // The WeChat selector turning visible is the sign that the pay methods are shown.
        settle(() -> pay.findViewById(R.id.iv_pay_wx_select).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** Taps confirm and waits for the Upgrade.AddPay order. */
    public static void confirm(PayAct act) throws Exception {
        Field orderNo = PayPresenter.class.getDeclaredField("orderNo");
        orderNo.setAccessible(true);
        // Without this reset, a second confirm in the same test would see the first order's number
        // and settle at once. getDeclaredField throws if the field is renamed, hence the throws
        // clause.
        orderNo.set(act.presenter, null);
        click(act, R.id.tv_pay_comfir);
        settle(() -> orderNo.get(act.presenter) != null);
    }

    private static void click(PayAct act, int id) {
        act.findViewById(id).performClick();
        idle();
    }

    private static boolean failedPopupShowing(PayAct act) {
        PopupWindow popup = AppTestSupport.latestPopup();
        // The null check lets settle poll this before any popup exists.
        return popup != null && popup.isShowing() && act.getString(R.string.pay_failed_title).equals(
                ((TextView) popup.getContentView().findViewById(R.id.pay_result_title)).getText().toString());
    }

    @Test
    public void eachMethodEndsUnpaidInTheFailedPopup() throws Exception {
        PayAct act = openPay();
        assertEquals("\uffe59.9", ((TextView) act.findViewById(R.id.tv_pay_money)).getText().toString());

        // Alipay answers as an unfinished payment; the server has no payment.
        click(act, R.id.rl_zfb);
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_pay_zfb_select).getVisibility());
        confirm(act);
        settle(() -> failedPopupShowing(act));
        AppTestSupport.latestPopup().getContentView().findViewById(R.id.pay_result_close).performClick();
        idle();
        // The closed popup stays the latest one until a new popup opens, so checking that it is
        // hidden keeps the WeChat round from passing on it.
        assertFalse(AppTestSupport.latestPopup().isShowing());

        // WeChat Pay: WeChat's answer arrives in WXPayEntryActivity, the server still says unpaid.
        click(act, R.id.rl_wx);
        confirm(act);
        // Even an answer code of 0 from WeChat must end in the failed popup, because the server
        // still reports the order unpaid.
        WXPayEntryActivityTest.weChatAnswers(0);
        settle(() -> failedPopupShowing(act));

        assertFalse(act.isFinishing());
        assertEquals(0, BoxStoreUtil.getUserInfo().getUser_level().intValue());
    }

    @Test
    public void onlyAPaymentTheServerConfirmsGrantsVip() throws Exception {
        PayAct act = openPay();
        click(act, R.id.rl_zfb);
        HabitTestRunner.SERVER.paymentGateway = tradeNo -> true;
        try {
            confirm(act);
            settle(act::isFinishing);
        } finally {
            // SERVER is shared across tests, so the gateway is set back to false in finally even
            // if settle fails.
            HabitTestRunner.SERVER.paymentGateway = tradeNo -> false;
        }
        assertEquals(PayAct.PAY_SUCCEED, shadowOf(act).getResultCode());
        assertEquals(1, BoxStoreUtil.getUserInfo().getUser_level().intValue());
    }
}
