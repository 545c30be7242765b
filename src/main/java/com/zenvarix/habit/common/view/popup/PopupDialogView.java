/*
 * Fills the popup_dialog layout with a message and two button labels on each showPop call, and
 * forwards taps to the MClickLisnener given at construction. Each tap plays the click sound, runs
 * the callback, then dismisses, so the callback runs while the popup is still showing. With isAn
 * set to 1, closing skips restoring the window alpha.
 */
package com.zenvarix.habit.common.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.other.MAppliaction;

/**
 * 确认弹框: a message with a left (negative) and a right (positive) button; each button calls back,
 * then closes the dialog. The window behind is dimmed while it shows.
 */
public class PopupDialogView extends BasePopupView {
    private final MClickLisnener mClickLisnener;
    private final TextView contentTx, leftTx, rightTx;
    // 1: the window stays dim when the dialog closes (another popup takes over)
    private int isAn;

    public PopupDialogView(Context context, MClickLisnener mClickLisnener) {
        super(context, R.layout.popup_dialog);
        this.mClickLisnener = mClickLisnener;
        contentTx = popView.findViewById(R.id.dialog_content);
        leftTx = popView.findViewById(R.id.dialog_left);
        rightTx = popView.findViewById(R.id.dialog_right);
        leftTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                PopupDialogView.this.mClickLisnener.leftBtn();
                dismiss();
            }
        });
        rightTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                PopupDialogView.this.mClickLisnener.rightBtn();
                dismiss();
            }
        });
        // Focusable, so the popup takes the back key and touches instead of the page behind it.
        popupWindow.setFocusable(true);
    }

    /**
     * Leaving alpha alone when isAn is 1 keeps the page dimmed for a popup opened from a button
     * callback; whoever set the flag must restore the alpha later.
     */
    @Override
    protected void onDismissed() {
        if (isAn != 1) {
            backgroundAlpha(1f);
        }
    }

    /**
     * Read only in onDismissed, so it must be set before the dialog closes, and it stays set for
     * later showings.
     */
    public void setIsAn(int isAn) {
        this.isAn = isAn;
    }

    /**
     * The texts are replaced on every show, so one instance can serve several prompts.
     */
    public void showPop(View view, String content, String left, String right) {
        contentTx.setText(content);
        leftTx.setText(left);
        rightTx.setText(right);
        showPop(view);
    }

    public interface MClickLisnener {
        void leftBtn();

        void rightBtn();
    }
}
