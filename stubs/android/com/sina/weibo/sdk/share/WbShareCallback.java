/*
 * Stand-in for the Weibo SDK (com.sina.weibo.sdk): the answers of a Weibo share.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
