package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.other.MAppliaction;

/**
 * 数据同步确认弹框: shows the message; confirm and cancel each close it and call back.
 */
public class PopupSynchronizationView {
    private final Activity context;
    private final PopupWindow popupWindow;
    private SynchronizationInterface synchronizationInterface;

    public PopupSynchronizationView(Activity context, String message) {
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_synchronization, null);
        ((TextView) popView.findViewById(R.id.synchronization_msg)).setText(message);
        popView.findViewById(R.id.synchronization_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                dismiss();
                synchronizationInterface.onSuccese();
            }
        });
        popView.findViewById(R.id.synchronization_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                dismiss();
                synchronizationInterface.OnCancel();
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

    public void setOnSynchronizationInterface(SynchronizationInterface synchronizationInterface) {
        this.synchronizationInterface = synchronizationInterface;
    }

    public void showPop(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public interface SynchronizationInterface {
        void onSuccese();

        void OnCancel();
    }
}
