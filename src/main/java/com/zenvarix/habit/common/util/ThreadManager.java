/*
 * Lazily creates one Handler on the main looper and hands it out, for posting work to the UI
 * thread.
 */
package com.zenvarix.habit.common.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
    private static Handler mainHandler;

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }
}
