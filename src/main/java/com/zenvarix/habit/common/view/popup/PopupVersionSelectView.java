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

/**
 * 版本更新弹框: the change log with "update" and "later". In the forced mode only "update" is
 * left.
 */
public class PopupVersionSelectView {
    private final Activity context;
    private final PopupWindow popupWindow;
    private final TextView contentTx;
    private final View laterTx;

    public PopupVersionSelectView(Activity context, final ISelectUpdate selectUpdate) {
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.popup_version, null);
        contentTx = (TextView) popView.findViewById(R.id.version_content);
        laterTx = popView.findViewById(R.id.version_later);
        laterTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                selectUpdate.disagreeUpdate();
            }
        });
        popView.findViewById(R.id.version_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                selectUpdate.agreeUpdate();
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

    public void setContentMsg(String msg) {
        contentTx.setText(msg);
    }

    public void showPop(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 强制更新: no "later" button.
     */
    public void displayConstrantUpdate() {
        laterTx.setVisibility(View.GONE);
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    public interface ISelectUpdate {
        void disagreeUpdate();

        void agreeUpdate();
    }
}
