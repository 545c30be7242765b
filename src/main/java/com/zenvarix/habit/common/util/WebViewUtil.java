package com.zenvarix.habit.common.util;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up the app's web pages: links open inside the same WebView.
 */
public class WebViewUtil {
    private static final WebViewUtil instance = new WebViewUtil();

    public static WebViewUtil getInstance() {
        return instance;
    }

    public static void initWebView(WebView webView, Activity activity, String url) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * @return true when the page has no history left, so the activity may close
     */
    public static boolean onBackPressed(WebView webView) {
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    public static void cleanWebView(WebView webView) {
        webView.stopLoading();
        webView.removeAllViews();
        webView.destroy();
    }
}
