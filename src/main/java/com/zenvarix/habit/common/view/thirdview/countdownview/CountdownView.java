/*
 * Counts down to an end time taken from SystemClock.elapsedRealtime, so the text stays correct
 * even when ticks run late. start sets the end time and runs tick at once; tick redraws through
 * updateShow and reposts itself on the main-thread handler until time is up. updateShow both
 * formats the text and drives the interval listener. To resume after pause, call start again with
 * getRemainTime().
 */
package com.zenvarix.habit.common.view.thirdview.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Countdown text "mm:ss" ("h:mm:ss" from one hour), ticking once a second on the main thread.
 * The interval listener fires each time the remaining time has dropped by the interval since the
 * last call (the first tick of a start is the baseline); the end listener fires at zero.
 */
public class CountdownView extends AppCompatTextView {
    private static final long TICK = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long mRemainTime;
    private long mEndTime;
    private boolean running;
    private long mInterval;
    private long mPreviousIntervalCallbackTime;
    private OnCountdownIntervalListener mOnCountdownIntervalListener;
    private OnCountdownEndListener mOnCountdownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long left = mEndTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                updateShow(0);
                if (mOnCountdownEndListener != null) {
                    mOnCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            updateShow(left);
            // next tick on the next whole second of the remaining time
            long delay = left % TICK;
            handler.postDelayed(this, delay == 0 ? TICK : delay);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows 00:00 before any start; no interval is set yet, so no callback is made.
        updateShow(0);
    }

    public void start(long millisecond) {
        // A zero or negative time is ignored, and any countdown already running continues, because
        // stop is never reached.
        if (millisecond <= 0) {
            return;
        }
        stop();
        // Zero tells updateShow that there is no baseline yet.
        mPreviousIntervalCallbackTime = 0;
        mEndTime = SystemClock.elapsedRealtime() + millisecond;
        running = true;
        tick.run();
    }

    public void pause() {
        if (running) {
            // Saves the time left for getRemainTime; when the countdown is already stopped, the
            // last value shown stays.
            mRemainTime = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
        }
        stop();
    }

    private void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public long getRemainTime() {
        return mRemainTime;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        mInterval = interval;
        mOnCountdownIntervalListener = listener;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        mOnCountdownEndListener = listener;
    }

    private void updateShow(long ms) {
        mRemainTime = ms;
        // Rounds up, so 1 ms left still shows 00:01 and 00:00 appears only at the end. For
        // example, 3725000 ms is 3725 s, shown as 1:02:05.
        long seconds = (ms + TICK - 1) / TICK;
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        setText(h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s));
        if (mInterval > 0 && mOnCountdownIntervalListener != null && ms > 0) {
            if (mPreviousIntervalCallbackTime == 0) {
                mPreviousIntervalCallbackTime = ms;
            } else if (ms + mInterval <= mPreviousIntervalCallbackTime) {
                mPreviousIntervalCallbackTime = ms;
                mOnCountdownIntervalListener.onInterval(this, ms);
            }
        }
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
