/*
 * Inflates popup_pay_result and sets its mark image, title and message from the resource ids a
 * subclass passes, so each outcome differs only in those three. The close button plays the click
 * sound and dismisses, which restores the window alpha through the base class.
 */
package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.other.MAppliaction;

/**
 * The pay result notice behind PopupPayView and PopupPayFailedView: a mark, a title, a message
 * and a close button.
 */
public class PopupPayResultView extends BasePopupView {

    /**
     * Protected, so only subclasses choose the resources.
     */
    protected PopupPayResultView(Activity context, int markRes, int titleRes, int msgRes) {
        super(context, R.layout.popup_pay_result);
        ((ImageView) popView.findViewById(R.id.pay_result_mark)).setImageResource(markRes);
        ((TextView) popView.findViewById(R.id.pay_result_title)).setText(titleRes);
        ((TextView) popView.findViewById(R.id.pay_result_msg)).setText(msgRes);
        popView.findViewById(R.id.pay_result_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                popupWindow.dismiss();
            }
        });
    }
}
