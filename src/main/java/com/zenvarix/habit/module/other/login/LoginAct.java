/*
 * Runs the login screen. It reads a trimmed username and password, checks that both are non-empty,
 * and asks LoginPresenter to log in; the presenter reports back through loginSuccess. The returned
 * JSON is always saved locally. When it carries a scene selection id, it is also saved
 * synchronously and submitted before the screen closes. Other controls open registration or, when
 * a network is available, a password-recovery web page.
 */
package com.zenvarix.habit.module.other.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.NetworkUtils;
import com.zenvarix.habit.common.util.SoftHideKeyBoardUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.common.view.popup.PopupSynchronizationView;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowConfig;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowHelper;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.login.model.ILoginModel;
import com.zenvarix.habit.module.other.login.presenter.LoginPresenter;
import com.zenvarix.habit.module.other.login.view.ILoginView;
import com.zenvarix.habit.module.other.registered.RegisterAct;

import java.util.List;

public class LoginAct extends MvpActivity<ILoginView, ILoginModel, LoginPresenter> implements ILoginView {

    @BindView(R.id.do_login)
    View do_login;
    @BindView(R.id.login_tx)
    TextView login_tx;
    @BindView(R.id.login_view_ly)
    LinearLayout login_view_ly;
    @BindViews({R.id.et_login_name, R.id.input_psw_et})
    List<EditText> editTexts;


    private PopupSynchronizationView popupSynchronizationView;

    /**
     * Raw JSON from the last successful login, kept so the back key can still save it while the
     * synchronization popup is showing.
     */
    private String loginData;

    @OnClick({R.id.image_back, R.id.goto_register_tv, R.id.do_login, R.id.login_forget_psw})
    public void onClick(View view) {
        // The click sound plays for every bound control, even when validation later rejects the
        // action.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.goto_register_tv:
                gotoActivity(RegisterAct.class);
                break;
            case R.id.do_login:
                // The username is checked before the password, so with both empty only the
                // username prompt appears. Each failure returns without calling the presenter.
                if (ToolUtils.isNull(getET_name())) {
                    T.showShort(this, getResources().getString(R.string.login_username));
                    return;
                }
                if (ToolUtils.isNull(getET_psw())) {
                    T.showShort(this, getResources().getString(R.string.login_psw));
                    return;
                }
                presenter.doLogin();
                break;
            case R.id.login_forget_psw:
                // The recovery page opens only when a network is available; otherwise a message is
                // shown and nothing navigates.
                if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                    Bundle bundle = new Bundle();
                    // Bundles the title, two color resources and the recovery URL resolved through
                    // NET_URL under the key web_view for WebViewAct.
                    bundle.putSerializable("web_view", new WebViewEntity(getString(R.string.login_forget_title),
                            R.color.c_ffffff, R.color.colorPrimaryDark, NET_URL.getInstance().getUrl(NET_URL.find_psw), false));
                    gotoActivity(WebViewAct.class, false, bundle, false, 0, false);
                } else {
                    T.showShort(getMContext(), getString(R.string.frg_three_please_check_network));
                }
                break;
        }
    }

    @Override
    public void baseInitialization() {
        ToolUtils.inputStateHidden(this);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void viewInitialization() {
        SoftHideKeyBoardUtil.assistActivity(this);
        StatusBarUtils.topBarImmerse(this);
        // Binding must happen before initShadow, which reads login_tx; in the other order that
        // field would still be null.
        ButterKnife.bind(this);
        initShadow();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initShadow() {
        // Both colors come from the same resource, so the fill, the shadow and the one-entry
        // gradient all share one color.
        int unfocusedRectColor = getResources().getColor(R.color.c_91cbff);
        int focusedRectColor = getResources().getColor(R.color.c_91cbff);
        int color[] = new int[]{unfocusedRectColor};
        // The corner radius is 10dp converted to pixels, while the shadow radius is passed as a
        // raw 8.
        ShadowConfig.Builder shadowConfig = new ShadowConfig.Builder().setColor(color[0]).setShadowColor(focusedRectColor).setGradientColorArray(color).setRadius(dip2Px(10)).setOffsetX(0).setOffsetY(0).setShadowRadius(8);
        ShadowHelper.setShadowBgForView(login_tx, shadowConfig);
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_login;
    }

    @Override
    public String getET_name() {
        // Index 0 is the username field because et_login_name is listed first in @BindViews, and
        // the list is built in that order.
        return editTexts.get(0).getText().toString().trim();
    }

    @Override
    public String getET_psw() {
        return editTexts.get(1).getText().toString().trim();
    }

    @Override
    public void loginSuccess(String datas) {
        loginData = datas;
        UserInfoEntity userInfoEntity = JSON.parseObject(datas, UserInfoEntity.class);
        // A missing scene selection id takes the short path: the data is only saved locally, and
        // the screen closes without the synchronous save or the submit.
        if (ToolUtils.isNull(userInfoEntity.getScene_selection_id())) {
            BoxStoreUtil.loginSaveUserInfo(datas);
            finish();
            return;
        }
        /**保存用户数据到本地*/
        BoxStoreUtil.loginSaveUserInfo(datas);
        /**保存用户数据 （同步）*/
        BoxStoreUtil.loginSaveUserInfoSynchronous(datas);
        /**提交到服务器*/
        presenter.submitData();
        // On both paths the screen closes right after the last call is made.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, a showing synchronization popup first gets the login data saved and is
        // then dismissed. The activity finishes either way, and returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != popupSynchronizationView && popupSynchronizationView.isShowing()) {
                BoxStoreUtil.loginSaveUserInfo(loginData);
                popupSynchronizationView.dismiss();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public int dip2Px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Scales dp by the display density and adds 0.5 before truncating, which rounds to the
        // nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
