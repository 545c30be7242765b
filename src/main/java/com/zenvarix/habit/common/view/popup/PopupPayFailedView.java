package com.zenvarix.habit.common.view.popup;

import android.app.Activity;

import com.zenvarix.habit.R;

/**
 * 支付失败弹框: the server did not confirm the payment, so VIP is not granted; the button closes
 * it. It can be shown again on the next failure.
 */
public class PopupPayFailedView extends PopupPayResultView {

    public PopupPayFailedView(Activity context) {
        super(context, R.drawable.shape_pay_failed, R.string.pay_failed_title, R.string.pay_failed_msg);
    }
}
