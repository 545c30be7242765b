/*
 * Update prompt. The constructor inflates popup_version, keeps the content text and the later
 * button, and wires later to disagreeUpdate and update to agreeUpdate, each after closing the
 * popup window. setContentMsg fills in the change log, and displayConstrantUpdate hides later so
 * that update is the only button left.
 */
package com.zenvarix.habit.common.view.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zenvarix.habit.R;

/**
 * 版本更新弹框: the change log with "update" and "later". In the forced mode only "update" is
 * left.
 */
public class PopupVersionSelectView extends BasePopupView {
    private final TextView contentTx;
    private final View laterTx;

    /**
     * selectUpdate is captured by both click handlers and is never replaced, so it must be
     * non-null here.
     */
    public PopupVersionSelectView(Activity context, final ISelectUpdate selectUpdate) {
        super(context, R.layout.popup_version);
        contentTx = popView.findViewById(R.id.version_content);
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
    }

    public void setContentMsg(String msg) {
        contentTx.setText(msg);
    }

    /**
     * 强制更新: no "later" button.
     */
    public void displayConstrantUpdate() {
        laterTx.setVisibility(View.GONE);
    }

    public interface ISelectUpdate {
        void disagreeUpdate();

        void agreeUpdate();
    }
}
