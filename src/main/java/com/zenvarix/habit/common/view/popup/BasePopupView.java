/*
 * Inflates a layout into a full-screen PopupWindow that subclasses fill in. showPop centres it and
 * dims the owning window to half opacity, and the dismiss listener routes through onDismissed,
 * which restores full opacity unless a subclass overrides it. Dimming only happens when the
 * context is an Activity.
 */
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

import com.zenvarix.habit.R;

/**
 * A popup over the whole screen, centred, that dims the window behind it while it shows.
 */
public class BasePopupView {
    protected final Context context;
    protected final View popView;
    public PopupWindow popupWindow;

    protected BasePopupView(Context context, int layoutRes) {
        this.context = context;
        // Inflated with no parent, so the root's own layout params are ignored and the popup's
        // MATCH_PARENT size applies.
        popView = LayoutInflater.from(context).inflate(layoutRes, null);
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable, even a fully transparent one, lets the popup react to outside
        // touches and the back key on older platforms.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(R.style.PopMenuAnimation2);
        // Every close, whether through dismiss() or by the system, passes through this listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissed();
            }
        });
    }

    /**
     * Lightens the window again when the popup closes.
     */
    protected void onDismissed() {
        backgroundAlpha(1f);
    }

    public void showPop(View view) {
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        // The alpha applies to the activity window behind the popup, not to the popup itself.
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

    /**
     * Sets the whole activity window's alpha: 0.5 dims, 1 restores.
     */
    protected void backgroundAlpha(float bgAlpha) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
