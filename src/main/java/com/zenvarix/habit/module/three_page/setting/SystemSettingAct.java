/*
 * Settings screen where a signed-in user can log out, turn the stored click-sound preference on or
 * off, see the app version and open an about page in a web view. The MVP base activity drives it:
 * setR_Layout supplies the layout, viewInitialization binds views and wires listeners, and
 * initPresenter supplies a presenter whose model holds no logic. The logout dialog and the sound
 * switch both read and write the single stored UserInfoEntity through BoxStoreUtil. A confirmed
 * logout returns GOTO_SETTING_SUCCESS to the caller before the screen closes.
 */
package com.zenvarix.habit.module.three_page.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.NetworkUtils;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.common.view.thirdview.switch_button.SwitchButton;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.three_page.setting.model.SystemSettingModel;
import com.zenvarix.habit.module.three_page.setting.presenter.SystemSettingPresenter;
import com.zenvarix.habit.module.three_page.setting.view.ISystemSettingView;

import io.objectbox.Box;

import java.util.Objects;

public class SystemSettingAct extends MvpActivity<ISystemSettingView, SystemSettingModel, SystemSettingPresenter> implements
        ISystemSettingView {

    public final static int GOTO_SETTING = 1001;      //跳转到设置界面
    /**
     * Passed to setResult only after the user confirms logout, so the caller can tell a logout
     * apart from a plain back press, which leaves the default canceled result.
     */
    public final static int GOTO_SETTING_SUCCESS = 1002;      //跳转到设置界面退出成功
    /**
     * Logout dialog, built on the first tap of login_exit and reused on later taps, so its button
     * listeners are set only once.
     */
    private AlertDialog alert;
    private View login_exit;
    private TextView version_tv;
    @BindView(R.id.switch_button_id)
    SwitchButton switchButton;
    @BindView(R.id.custom)
    CustomeTitleBar custom;

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_system_setting;
    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void viewInitialization() {
        // Must run before the title bar and switch are used below, because it fills the @BindView
        // fields.
        ButterKnife.bind(this);


        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.ThreePageFragment_system_setting);
        custom.getRight_rl().setVisibility(View.GONE);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);

        login_exit = $(R.id.login_exit);
        // With no stored user the logout row is hidden, so its listener is still attached but the
        // user cannot reach it.
        if (!BoxStoreUtil.checkUserInfo()) {
            login_exit.setVisibility(View.GONE);
        }

        login_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alert == null) {
                    View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_loginout, null);

                    dialogView.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alert.dismiss();
                            SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                        }
                    });

                    dialogView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                            // Tells the main screen that the user changed, then clears the stored
                            // user data, before the dialog closes and the logout result is
                            // returned.
                            MainAct.setIsUserChange(true);
                            BoxStoreUtil.logout();
                            alert.cancel();
                            setResult(GOTO_SETTING_SUCCESS);
                            finish();
                        }
                    });

                    alert = new AlertDialog.Builder(getMContext()).setView(dialogView).create();
                    // Gives the dialog window a transparent background so that only the inflated
                    // layout shows; requireNonNull fails at once if the dialog has no window.
                    Objects.requireNonNull(alert.getWindow()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorTransparent)));
                }
                alert.show();
            }
        });

        // A stored sound_state of 0 means sound on and maps to a checked switch; any other value
        // leaves the switch unchecked.
        if (BoxStoreUtil.getUserInfo().getSound_state() == 0) { //声音开启
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Reloads the stored user on each change instead of keeping a copy, writes 0 for
                // on or 1 for off, and puts the record back into the box.
                Box<UserInfoEntity> userInfoBox = BoxStoreUtil.getBeanBox(UserInfoEntity.class);
                UserInfoEntity userInfoEntity = BoxStoreUtil.getUserInfo();
                if (isChecked) {
                    userInfoEntity.setSound_state(0);
                } else {
                    userInfoEntity.setSound_state(1);
                }
                userInfoBox.put(userInfoEntity);
                // The click sound plays only when the switch is turned on, and only after the new
                // state has been stored.
                if (isChecked){
                    SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                }
                // Releases the resources the box holds for the calling thread once the write is
                // done.
                userInfoBox.closeThreadResources();
            }
        });
        version_tv = (TextView) $(R.id.version_tv);
        try {
            // Fills the version string with this package's versionName; the checked
            // NameNotFoundException from getPackageInfo is only logged, and the text is left
            // unchanged.
            version_tv.setText(String.format(getString(R.string.version), getPackageManager().getPackageInfo(getMContext().getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void doBusiness() {

    }

    @OnClick(R.id.rl_about)
    public void onClick(View view) {
        // The click sound plays before the network check, so the user hears it even when the page
        // cannot open.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);

        switch (view.getId()) {
            case R.id.rl_about: // 关于我们
                // Opens the about page in WebViewAct only when a network is available; otherwise a
                // short toast asks the user to check the network.
                if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                    Bundle bundle = new Bundle();
                    // The title, title text color, title bar color and the about-page URL built by
                    // NET_URL are packed with a false flag and passed under the key web_view.
                    WebViewEntity webViewEntity = new WebViewEntity(getResources().getString(R.string.frg_three_about),
                            R.color.c_ffffff, R.color.colorPrimaryDark,
                            NET_URL.getInstance().getUrl("public/wap/zh/index/about.html"), false);
                    bundle.putSerializable("web_view", webViewEntity);
                    gotoActivity(WebViewAct.class, false, bundle, false, 0, false);
                } else {
                    T.showShort(getMContext(), getString(R.string.frg_three_please_check_network));
                }
                break;
        }
    }

    @Override
    public SystemSettingPresenter initPresenter() {
        return new SystemSettingPresenter();
    }
}
