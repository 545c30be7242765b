/*
 * Registration screen that collects login name, password, password confirmation and verification
 * code from four bound edit texts and exposes them to RegisterPresenter through the IRegisterView
 * getters. The register button checks only that name and password are non-empty before calling
 * presenter.goRegister. The get-code button checks the name and then goes through
 * CountDownMsgUtils, whose callback calls presenter.getCode; getCodeSuccess reports a successful
 * request back to it. The views and the countdown helper are set up in viewInitialization, and the
 * helper's handler is closed in onDestroy.
 */
package com.zenvarix.habit.module.other.registered;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.util.CountDownMsgUtils;
import com.zenvarix.habit.common.util.SoftHideKeyBoardUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowConfig;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowHelper;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.registered.model.IRegisterModel;
import com.zenvarix.habit.module.other.registered.presenter.RegisterPresenter;
import com.zenvarix.habit.module.other.registered.view.IRegisterView;

import java.util.List;

/**
 * 注册
 */
public class RegisterAct extends MvpActivity<IRegisterView, IRegisterModel, RegisterPresenter>
        implements IRegisterView {

    /**
     * The id order fixes the list indexes the getters use: 0 name, 1 password, 2 confirmation, 3
     * code.
     */
    @BindViews({R.id.et_login_name,
            R.id.input_psw_et,
            R.id.input_secpsw_et, //密码确认
            R.id.input_mobile_code
    })
    List<EditText> editTexts;

    /**
     * Index 0 is the view given a shadow in initShadow. Index 1 is the get-code text handed to the
     * countdown helper.
     */
    @BindViews({R.id.register_tx,
            R.id.tv_getcode
    })
    List<TextView> textViews;

    private CountDownMsgUtils utils;

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }


    @Override
    public void baseInitialization() {
        ToolUtils.inputStateHidden(this);
    }

    @Override
    public void viewInitialization() {
        SoftHideKeyBoardUtil.assistActivity(this);
        StatusBarUtils.topBarImmerse(this);
        // Binding must come before initShadow and the helper's creation, because both read
        // textViews.
        ButterKnife.bind(this);
        initShadow();
        // The helper receives the get-code TextView, which is also the click target for requesting
        // a code.
        utils = new CountDownMsgUtils("PWS_MOBILECODE_TIMECOUNT_REG", getMContext(), 60L,
                textViews.get(1), "");

    }


    @Override
    public void doBusiness() {

    }

    /**
     * Every handled click plays the click sound before anything else.
     */
    @OnClick({R.id.do_login, R.id.tv_getcode, R.id.image_back})
    public void onClick(View view) {
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.do_login:
                // Only name and password are checked here; confirmation and code go to the
                // presenter unchecked.
                if (ToolUtils.isNull(getET_name())) {
                    T.showShort(this, getResources().getString(R.string.login_username));
                    return;
                }
                if (ToolUtils.isNull(getET_psw())) {
                    T.showShort(this, getResources().getString(R.string.login_psw));
                    return;
                }
                presenter.goRegister();
                break;
            case R.id.tv_getcode:
                if (ToolUtils.isNull(getET_name())) {
                    T.showShort(this, getResources().getString(R.string.login_username));
                    return;
                }
                // presenter.getCode runs only from this callback, so CountDownMsgUtils decides
                // whether a new request is allowed.
                utils.requestCheckCode(true, "", new CountDownMsgUtils.ICountDownPostCode() {
                    @Override
                    public void allowToRequestCode() {
                        presenter.getCode();
                    }
                });
                break;
            case R.id.image_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String getET_name() {
        return editTexts.get(0).getText().toString().trim();
    }

    @Override
    public String getET_psw() {
        return editTexts.get(1).getText().toString().trim();
    }

    @Override
    public String getET_Secpsw() {
        return editTexts.get(2).getText().toString().trim();
    }

    @Override
    public String getCode() {
        return editTexts.get(3).getText().toString().trim();
    }

    /**
     * Called when the code request succeeds, so the countdown helper learns of the success.
     */
    @Override
    public void getCodeSuccess() {
        utils.requestSuccess();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_register;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    /**
     * 初始化阴影
     */
    private void initShadow() {
        // A one-element array is used because setGradientColorArray takes an array; fill, shadow
        // and gradient all use the same color.
        int[] colors = {getResources().getColor(R.color.c_91cbff)};
        ShadowConfig.Builder builder = new ShadowConfig.Builder().
                setColor(colors[0]).
                setShadowColor(getResources().getColor(R.color.c_91cbff)).
                setGradientColorArray(colors)
                .setRadius(dip2Px(10))
                .setOffsetX(0)
                .setOffsetY(0)
                .setShadowRadius(8);
        ShadowHelper.setShadowBgForView(textViews.get(0), builder);
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 10 dip at density 2.75 gives
     * 27.5 + 0.5 = 28.0, so 28.
     */
    public int dip2Px(float dip) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on utils having been created in viewInitialization.
        utils.clossHandler();
    }
}
