/*
 * Checked exception for network failures that can carry a numeric code. Only the (int, String)
 * constructor fills the public netCode and message fields; every other constructor leaves them at
 * 0 and null and sets only Throwable's own state.
 */
package com.zenvarix.habit.module.net.exception;

import android.annotation.TargetApi;
import android.os.Build;

public class NetException extends Exception {
    public int netCode;
    public String message;

    public NetException() {
        super();
    }

    public NetException(int code,String m) {
        super(m);
        netCode = code;
        message = m;
    }

    public NetException(String message) {
        super(message);
    }

    public NetException(String message, Throwable cause) {
        super(message, cause);
    }

    public NetException(Throwable cause) {
        super(cause);
    }

    /**
     * TargetApi tells lint that this four-argument constructor targets API level N, so it is not
     * flagged on lower targets.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public NetException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
