/*
 * Theme picker with two rows: tapping a row stores that row's theme number in the user's record
 * and moves the visible marker image to that row. viewInitialization binds the views, loads the
 * stored user and shows the marker for the saved theme, and onViewClicked handles both rows. When
 * no user is stored, the rl_nailiu row is hidden and userInfoEntity stays null.
 */
package com.zenvarix.habit.module.three_page.themesetting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.three_page.themesetting.model.ThemeSettingModel;
import com.zenvarix.habit.module.three_page.themesetting.presenter.ThemeSettingPresenter;
import com.zenvarix.habit.module.three_page.themesetting.view.IThemeSettingView;

public class ThemeSettingAct extends MvpActivity<IThemeSettingView, ThemeSettingModel, ThemeSettingPresenter> implements
        IThemeSettingView {

    @BindView(R.id.custom)
    CustomeTitleBar custom;
    @BindView(R.id.iv_xingxing)
    ImageView ivXingxing;
    @BindView(R.id.rl_xingxing)
    RelativeLayout rlXingxing;
    @BindView(R.id.iv_nainiu)
    ImageView ivNainiu;
    @BindView(R.id.rl_nailiu)
    RelativeLayout rlNailiu;

    /**
     * Null when no user is stored; the rl_nailiu branch relies on that row being hidden in that
     * case, while the rl_xingxing branch checks for null.
     */
    private UserInfoEntity userInfoEntity;

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_theme_setting;
    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void viewInitialization() {
        ButterKnife.bind(this);

        if (!BoxStoreUtil.checkUserInfo()) {
            rlNailiu.setVisibility(View.GONE);
        } else{
            userInfoEntity = BoxStoreUtil.getUserInfo();
            // Theme 1 moves the marker to ivNainiu; any other value keeps the layout's default
            // markers.
            if (userInfoEntity.getChoose_theme() == 1){
                ivXingxing.setVisibility(View.GONE);
                ivNainiu.setVisibility(View.VISIBLE);
            }
        }

        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.ThemeSettingAct_title);
        custom.getRight_rl().setVisibility(View.GONE);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public ThemeSettingPresenter initPresenter() {
        return new ThemeSettingPresenter();
    }


    @OnClick({R.id.rl_nailiu, R.id.rl_xingxing})
    public void onViewClicked(View view) {
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {
            case R.id.rl_nailiu: // 奶牛
                // Stores theme 1 and saves the record before moving the marker.
                userInfoEntity.setChoose_theme(1);
                BoxStoreUtil.saveUserInfo(userInfoEntity);

                ivXingxing.setVisibility(View.GONE);
                ivNainiu.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_xingxing: // 星星
                // Without a stored user the choice is only shown on screen and is not saved as
                // theme 0.
                if (userInfoEntity != null){
                    userInfoEntity.setChoose_theme(0);
                    BoxStoreUtil.saveUserInfo(userInfoEntity);
                }
                ivXingxing.setVisibility(View.VISIBLE);
                ivNainiu.setVisibility(View.GONE);

                break;
        }
    }
}
