/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk), which no registry serves in the form the app
 * calls (WbSdk, share.WbShareHandler): only the members the app uses. WbShareHandler hands the
 * share to the Weibo app (com.sina.weibo) and passes its answer to the WbShareCallback.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
