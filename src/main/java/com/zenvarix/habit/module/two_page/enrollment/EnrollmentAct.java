/*
 * Shows an activity page: it styles the title bar, builds a WebView in code, adds it into a bound
 * LinearLayout and has WebViewUtil set it up with a server URL. Back presses are first offered to
 * WebViewUtil, and on destroy the WebView is cleaned before the base class runs its own teardown.
 */
package com.zenvarix.habit.module.two_page.enrollment;

import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BaseAcitvity;
import com.zenvarix.habit.common.util.WebViewUtil;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.net.NET_URL;

public class EnrollmentAct extends BaseAcitvity {
    /**
     * Created and released by this activity itself rather than bound from the layout.
     */
    WebView webView;
    @BindView(R.id.main_enrollment_titleBar)
    CustomeTitleBar titleBar;
    @BindView(R.id.enrollment_ll)
    LinearLayout linearLayout;
    @Override
    public void baseInitialization() {
    }

    @Override
    public void viewInitialization() {
        //绑定控件
        ButterKnife.bind(this);
        // titleBar and linearLayout are assigned only by the ButterKnife.bind call above, so that
        // call must stay before these lines.
        titleBar.getCenter_tx().setText("活动");
        titleBar.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        titleBar.getTitle_rl().setBackgroundColor(getResources().getColor(R.color.c_596dea));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Built from the application context with MATCH_PARENT size on both axes, then placed
        // inside enrollment_ll.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        linearLayout.addView(webView);
        // The relative path is turned into a full address by NET_URL, then webView, this activity
        // and the url go to WebViewUtil.initWebView.
        String url = NET_URL.getInstance().getUrl("mobi?s=Article.InfoView&id=44");
        WebViewUtil webViewUtil = WebViewUtil.getInstance();
        webViewUtil.initWebView(webView,this,url);
    }
    //重写
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs only when WebViewUtil.onBackPressed returns true for this
        // webView.
        if(WebViewUtil.onBackPressed(webView)){
            super.onBackPressed();
        }
    }
    @Override
    public void onDestroy() {
        // The webView is cleaned and the field nulled before super.onDestroy, so the activity
        // holds no reference to it afterwards.
        WebViewUtil.cleanWebView(webView);
        webView = null;
        super.onDestroy();
    }
    @Override
    public void doBusiness() {
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_enrollment;
    }
}
