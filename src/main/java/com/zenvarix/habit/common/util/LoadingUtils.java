/*
 * Keeps one shared, non-cancelable progress dialog: each show first dismisses the dialog it holds,
 * then builds a fresh one on the given context, and hide dismisses it and drops the reference.
 */
package com.zenvarix.habit.common.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * One loading dialog at a time, shown over the given screen.
 */
public class LoadingUtils {
    private static final LoadingUtils instance = new LoadingUtils();
    private Dialog dialog;

    public static LoadingUtils getLoadingUtils() {
        return instance;
    }

    public void showLoadingView(Context context) {
        hideLoadingView(context);
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
    }

    public void hideLoadingView(Context context) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts from nothing.
        dialog = null;
    }
}
