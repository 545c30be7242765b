package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.content.Context;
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
 * 确认弹框: a message with a left (negative) and a right (positive) button; each button calls back,
 * then closes the dialog. The window behind is dimmed while it shows.
 */
public class PopupDialogView {
    private final Context context;
    private final MClickLisnener mClickLisnener;
    public PopupWindow popupWindow;
    private final TextView contentTx, leftTx, rightTx;
    // 1: the window stays dim when the dialog closes (another popup takes over)
    private int isAn;

    public PopupDialogView(Context context, MClickLisnener mClickLisnener) {
        this.context = context;
        this.mClickLisnener = mClickLisnener;
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_dialog, null);
        contentTx = (TextView) popView.findViewById(R.id.dialog_content);
        leftTx = (TextView) popView.findViewById(R.id.dialog_left);
        rightTx = (TextView) popView.findViewById(R.id.dialog_right);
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
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation2);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isAn != 1) {
                    backgroundAlpha(1f);
                }
            }
        });
    }

    public void setIsAn(int isAn) {
        this.isAn = isAn;
    }

    public void showPop(View view, String content, String left, String right) {
        contentTx.setText(content);
        leftTx.setText(left);
        rightTx.setText(right);
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public interface MClickLisnener {
        void leftBtn();

        void rightBtn();
    }
}
