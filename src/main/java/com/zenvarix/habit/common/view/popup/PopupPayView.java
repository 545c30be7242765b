package com.zenvarix.habit.common.view.popup;

import android.app.Activity;

import com.zenvarix.habit.R;

/**
 * 支付成功弹框: the purchase went through and the user is VIP now; the button closes it.
 */
public class PopupPayView extends PopupPayResultView {

    public PopupPayView(Activity context) {
        super(context, R.drawable.shape_pay_success, R.string.pay_success_title, R.string.pay_success_msg);
    }
}
