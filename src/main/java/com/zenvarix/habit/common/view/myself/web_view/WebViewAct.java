/*
 * Activity that shows a web page described by a WebViewEntity passed as the serializable extra
 * "web_view". baseInitialization reads the entity, and viewInitialization depends on it to style
 * or hide the title bar. viewInitialization also creates the WebView in code and hands it to
 * WebViewUtil with the URL. Back presses and teardown are delegated to WebViewUtil for that same
 * WebView.
 */
package com.zenvarix.habit.common.view.myself.web_view;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BaseAcitvity;
import com.zenvarix.habit.common.util.WebViewUtil;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class WebViewAct extends BaseAcitvity {
    @BindView(R.id.titleBar)
    CustomeTitleBar titleBar;
    @BindView(R.id.web_view_ly)
    LinearLayout  web_view_ly;
    WebView webView;

    private WebViewEntity  webViewEntity;

    @Override
    public int setR_Layout() {

        return R.layout.act_web_view;
    }

    @Override
    public void baseInitialization() {
        // If the extra is absent this is null, and viewInitialization then fails on
        // getDisplayHead; a null Boolean fails there too when unboxed.
        webViewEntity= (WebViewEntity) this.getIntent().getSerializableExtra("web_view");

    }

    @Override
    public void viewInitialization() {
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#54a5fd"));
        }

        if(webViewEntity.getDisplayHead()) {
            // textColor holds a color resource id, resolved here to a color value.
            titleBar.getCenter_tx().setTextColor(getResources().getColor(webViewEntity.getTextColor()));
            titleBar.getCenter_tx().setText(webViewEntity.getName());
            titleBar.getTitle_rl().setBackgroundResource(webViewEntity.getBackgroundResource());
        }else{
            titleBar.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Built here rather than in the layout, so onDestroy can clean it and drop the reference.
        webView = new WebView(this);
        webView.setLayoutParams(params);
        webView.setFitsSystemWindows(true);
        web_view_ly.addView(webView);
        WebViewUtil.getInstance().initWebView(webView,this,webViewEntity.getUrl());
    }

    @Override
    public void doBusiness() {
    }


    //back to pre-page
    @Override
    public void onBackPressed() {
        // Super, which closes the screen, runs only when WebViewUtil.onBackPressed returns true;
        // otherwise the press is consumed.
        if (WebViewUtil.onBackPressed(webView)) super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Cleaned before super.onDestroy, while the activity is still alive.
        WebViewUtil.cleanWebView(webView);
        webView = null;
        super.onDestroy();
    }
}
