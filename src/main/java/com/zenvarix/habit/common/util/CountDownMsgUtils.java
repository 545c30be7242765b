package com.zenvarix.habit.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.zenvarix.habit.R;

/**
 * The wait between two verification-code requests. The start time is kept in preferences under
 * the given key, so the wait survives leaving and reopening the screen; while it runs the button
 * shows the seconds left and no new code may be asked for.
 */
public class CountDownMsgUtils {
    public interface ICountDownPostCode {
        void allowToRequestCode();
    }

    private final String key;
    private final Context context;
    private final long seconds;
    private final TextView button;
    private final String idleText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showRemaining();
        }
    };

    public CountDownMsgUtils(String key, Context context, long seconds, TextView button, String text) {
        this.key = key;
        this.context = context;
        this.seconds = seconds;
        this.button = button;
        this.idleText = ToolUtils.isNull(text) ? button.getText().toString() : text;
        showRemaining();
    }

    public void requestCheckCode(boolean showWait, String msg, ICountDownPostCode callback) {
        if (remaining() > 0) {
            if (showWait) {
                T.showShort(context, ToolUtils.isNull(msg) ? context.getString(R.string.code_wait) : msg);
            }
            return;
        }
        callback.allowToRequestCode();
    }

    /**
     * A code was sent: the wait starts now.
     */
    public void requestSuccess() {
        prefs().edit().putLong(key, System.currentTimeMillis()).apply();
        showRemaining();
    }

    public void clossHandler() {
        handler.removeCallbacks(tick);
    }

    private long remaining() {
        long passed = (System.currentTimeMillis() - prefs().getLong(key, 0)) / 1000;
        return Math.max(0, seconds - passed);
    }

    private void showRemaining() {
        long left = remaining();
        if (left > 0) {
            button.setEnabled(false);
            button.setText(context.getString(R.string.code_countdown, left));
            handler.postDelayed(tick, 1000);
        } else {
            button.setEnabled(true);
            button.setText(idleText);
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("count_down", Context.MODE_PRIVATE);
    }
}
