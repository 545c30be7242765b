/*
 * Screen where the user picks a payment method and confirms a VIP purchase, acting as the view
 * half of an MVP trio with PayPresenter and PayModel. On start it shows the price passed in the
 * intent and asks the presenter for the enabled methods, and setPayMethod then hides disabled rows
 * and preselects one. Row clicks switch the method code held in pay_state ("6" for the WeChat row,
 * "2" for the Alipay row), and the confirm button hands that code to the presenter. A static
 * presenter reference lets outside code start the server-side payment check through isPaySuccess.
 */
package com.zenvarix.habit.module.three_page.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.util.ResourceUtils;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowConfig;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowHelper;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.three_page.pay.bean.PayBean;
import com.zenvarix.habit.module.three_page.pay.model.PayModel;
import com.zenvarix.habit.module.three_page.pay.presenter.PayPresenter;
import com.zenvarix.habit.module.three_page.pay.view.PayView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class PayAct extends MvpActivity<PayView, PayModel, PayPresenter> implements PayView {


    /**
     * Result code the presenter sets on this activity once the server confirms the payment, just
     * before it finishes the activity.
     */
    public static final int PAY_SUCCEED = 10001;
    @BindView(R.id.custom)
    CustomeTitleBar custom;
    /**
     * Index 0 is the price label and index 1 is the confirm button, because the binding fills the
     * list in the order the ids are listed.
     */
    @BindViews({R.id.tv_pay_money, R.id.tv_pay_comfir})
    List<TextView> textViews;
    /**
     * Checkmarks: index 0 belongs to the WeChat row and index 1 to the Alipay row, matching
     * relativeLayouts.
     */
    @BindViews({R.id.iv_pay_wx_select, R.id.iv_pay_zfb_select})
    List<ImageView> imageViews;
    @BindViews({R.id.rl_wx, R.id.rl_zfb})
    List<RelativeLayout> relativeLayouts;

    /**
     * Set to true by setPayMethod when the server reports that method as enabled, and never reset
     * afterwards.
     */
    private Boolean bol_wx = false;
    private Boolean bol_zfb = false;
    /**
     * Method code sent to the presenter; it stays empty until a row is clicked or setPayMethod
     * preselects a method.
     */
    private String pay_state = "";

    private IWXAPI api;
    private ShadowConfig.Builder config;
    private int[] mColor; // 颜色组数组

    /**
     * Static so that the static isPaySuccess can reach the presenter; it is null until
     * baseInitialization runs, and each new PayAct replaces it.
     */
    private static PayPresenter payPresenter;

    @Override
    public int setR_Layout() {
        return R.layout.act_pay;
    }

    @Override
    public void baseInitialization() {
        payPresenter = presenter;
        // The presenter needs this handle before a "6" payment reaches wechatPayment, so it is
        // created and passed on here.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        presenter.setIwxapi(api);

        StatusBarUtils.SetStatusBarLightMode(this, true);
        StatusBarUtils.topBarImmerse(this);
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    @Override
    public void viewInitialization() {
        // Binding must come first, because initShadow and the price line below read the bound
        // views.
        ButterKnife.bind(this);
        initShadow();
        custom.getCenter_tx().setText(getResources().getString(R.string.pay_method));
        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        // Puts the fullwidth ￥ sign in front of the vip_price extra, so "30" shows as "￥30".
        textViews.get(0).setText("\uffe5" + (String) getIntent().getSerializableExtra("vip_price"));
    }

    @Override
    public void doBusiness() {
        // The result arrives later, through setPayMethod.
        presenter.getPayMethod();
    }

    /**
     * 初始化阴影
     */
    private void initShadow() {
        // One color serves as the fill, the shadow and a one-entry gradient for the confirm
        // button's rounded background with a 25dp radius.
        mColor = new int[]{getResources().getColor(R.color.c_48b0f1)};
        config = new ShadowConfig.Builder().setColor(mColor[0])
                .setShadowColor(getResources().getColor(R.color.c_48b0f1))
                .setGradientColorArray(mColor)
                .setRadius(ResourceUtils.dipToPX(this, 25))
                .setOffsetX(0).setOffsetY(0);
        ShadowHelper.setShadowBgForView(textViews.get(1), config);
    }


    @OnClick({R.id.rl_wx,
            R.id.rl_zfb,
            R.id.tv_pay_comfir,})
    public void onViewClicked(View view) {
        // The click sound plays for every bound view, even when confirm does nothing.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.rl_wx:
                imageViews.get(0).setVisibility(View.VISIBLE);
                imageViews.get(1).setVisibility(View.GONE);
                pay_state = "6";
                break;
            case R.id.rl_zfb:
                imageViews.get(0).setVisibility(View.GONE);
                imageViews.get(1).setVisibility(View.VISIBLE);
                pay_state = "2";
                break;
            case R.id.tv_pay_comfir:
                // Confirm starts a payment only once a method code has been chosen.
                if (!ToolUtils.isNull(pay_state)) {
                    presenter.payment(pay_state);
                }
                break;

        }
    }



    /**
     * Entry point for code that has no instance of this activity; it forwards to the presenter
     * from the latest baseInitialization, so it must not run before one.
     */
    public static void isPaySuccess() {
        payPresenter.isPaySuccess();
    }


    @Override
    public void setPayMethod(List<PayBean> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PayBean bean = list.get(i);
                if (bean.getKey().equals("6")) {
                    if (bean.getState().equals("0")) {
                        relativeLayouts.get(0).setVisibility(View.GONE);
                        imageViews.get(0).setVisibility(View.GONE);
                    } else {
                        bol_wx = true;
                    }
                } else if (bean.getKey().equals("2")) {
                    if (bean.getState().equals("0")) {
                        relativeLayouts.get(1).setVisibility(View.GONE);
                        imageViews.get(1).setVisibility(View.GONE);
                    } else {
                        bol_zfb = true;
                    }
                }
            }
        }

        if (bol_wx) {
            imageViews.get(0).setVisibility(View.VISIBLE);
            imageViews.get(1).setVisibility(View.GONE);
            pay_state = "6";
        } else if (bol_zfb) {
            imageViews.get(0).setVisibility(View.GONE);
            imageViews.get(1).setVisibility(View.VISIBLE);
            pay_state = "2";
        } else {

            textViews.get(1).setText(getString(R.string.comfir_pay_no));
        }
    }


    @Override
    public Context getMContext() {
        return this;
    }


}
