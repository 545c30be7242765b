/*
 * Shows a feedback web page inside the screen's WebView, under a title bar restyled in code.
 * viewInitialization binds the views first and then loads a URL built by NET_URL; the other
 * lifecycle hooks are empty.
 */
package com.zenvarix.habit.module.three_page.feedback;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BaseAcitvity;
import com.zenvarix.habit.common.util.WebViewUtil;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.net.NET_URL;

public class FeedBackAct extends BaseAcitvity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.custom)
    CustomeTitleBar custom;

    @Override
    public void baseInitialization() {


    }

    @Override
    public void viewInitialization() {
        // Binding must come first, because webView and custom stay null until ButterKnife fills
        // them and the calls below would fail.
        ButterKnife.bind(this);
        WebViewUtil.initWebView(webView,this, NET_URL.getInstance().getUrl("mobi?s=LeaveWord.InfoView"));


        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.FeedBackAct_title);
        // Hides the title bar's right-hand area, so only the centred white title shows on the
        // primary-dark background.
        custom.getRight_rl().setVisibility(View.GONE);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_feed_back;
    }


}
