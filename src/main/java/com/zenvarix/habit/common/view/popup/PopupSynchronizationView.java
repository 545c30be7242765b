/*
 * Confirmation popup for a data sync. The constructor inflates popup_synchronization through
 * BasePopupView, fills in the message and wires both buttons. Each button plays the click sound,
 * calls dismiss() and then reports to the listener given by setOnSynchronizationInterface:
 * onSuccese for confirm, OnCancel for cancel.
 */
package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.other.MAppliaction;

/**
 * 数据同步确认弹框: shows the message; confirm and cancel each close it and call back.
 */
public class PopupSynchronizationView extends BasePopupView {
    private SynchronizationInterface synchronizationInterface;

    public PopupSynchronizationView(Activity context, String message) {
        super(context, R.layout.popup_synchronization);
        ((TextView) popView.findViewById(R.id.synchronization_msg)).setText(message);
        popView.findViewById(R.id.synchronization_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                dismiss();
                // The listener is read only when a button is tapped, and with no null check, so
                // setOnSynchronizationInterface must be called before the popup can be tapped.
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
    }

    public void setOnSynchronizationInterface(SynchronizationInterface synchronizationInterface) {
        this.synchronizationInterface = synchronizationInterface;
    }

    public interface SynchronizationInterface {
        void onSuccese();

        void OnCancel();
    }
}
