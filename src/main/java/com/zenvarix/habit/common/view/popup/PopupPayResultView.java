package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.other.MAppliaction;

/**
 * The pay result notice behind PopupPayView and PopupPayFailedView: a mark, a title, a message
 * and a close button.
 */
public class PopupPayResultView {
    private final Activity context;
    private final PopupWindow popupWindow;

    protected PopupPayResultView(Activity context, int markRes, int titleRes, int msgRes) {
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_pay_result, null);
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
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation2);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void showPop(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
