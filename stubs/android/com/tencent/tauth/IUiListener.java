/*
 * Stand-in for the QQ open SDK (com.tencent.tauth): the listener the app passes to shareToQQ.
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
