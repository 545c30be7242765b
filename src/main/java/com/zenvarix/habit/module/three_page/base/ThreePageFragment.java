/*
 * Shows the stored user's name, sex, age, avatar and VIP badge, and turns taps on its rows into
 * navigation or data sync. ButterKnife binds the fields and the shared onClick handler in
 * viewInitialization, and onResume then refreshes the profile through checkUserInfo. onClick plays
 * a click sound and dispatches by view id. Login-gated rows open LoginAct when
 * BoxStoreUtil.checkUserInfo() is false, web rows check the network first, and the backup and
 * download rows confirm in a popup before calling the presenter. The binding is released in
 * onDetach.
 */
package com.zenvarix.habit.module.three_page.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpFragment;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.GlideUtils;
import com.zenvarix.habit.common.util.NetworkUtils;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.common.view.popup.PopupSynchronizationView;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.login.LoginAct;
import com.zenvarix.habit.module.three_page.base.model.ThreePageModel;
import com.zenvarix.habit.module.three_page.base.presenter.ThreePagePresnter;
import com.zenvarix.habit.module.three_page.base.setting.SettingAct;
import com.zenvarix.habit.module.three_page.base.view.ThreePageView;
import com.zenvarix.habit.module.three_page.editorialhabit.EditorialHabitAct;
import com.zenvarix.habit.module.three_page.invitation.InvitationAct;
import com.zenvarix.habit.module.three_page.setting.SystemSettingAct;
import com.zenvarix.habit.module.three_page.themesetting.ThemeSettingAct;
import com.zenvarix.habit.module.three_page.vip.VipAct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 描    述：第三页
 */
public class ThreePageFragment extends MvpFragment<ThreePageView, ThreePageModel, ThreePagePresnter> implements ThreePageView {
    //头像
    @BindView(R.id.logo_img)
    CircleImageView logo_img;
    //个人信息，用户名
    @BindView(R.id.user_message)
    LinearLayout user_message;
    //同步确认弹窗
    private PopupSynchronizationView popupSynchronizationView;
    //弹窗锚点
    @BindView(R.id.view_ly)
    LinearLayout view_ly;
    //VIP
    @BindView(R.id.vip_image)
    ImageView vip_image;
    //等级图片
    @BindView(R.id.image_lever)
    ImageView image_lever;
    /**
     * Set by viewInitialization and released in onDetach. onDetach dereferences it, so it assumes
     * binding has already happened.
     */
    Unbinder unbinder;
    //本地基本信息
    private UserInfoEntity userInfoEntity;

    //用户名、性别、年龄
    @BindViews({R.id.user_name_tx, R.id.sex_tv, R.id.text_age})
    List<TextView> textViews;
    //反馈、VIP
    @BindViews({R.id.Feedback_rl, R.id.vip_user_rl})
    List<RelativeLayout> relativeLayouts;

    @Override
    public ThreePagePresnter initPresenter() {
        return new ThreePagePresnter();
    }

    @Override
    public int setR_Layout() {
        // The layout must contain every id looked up in ThreePageFragment_ViewBinding, since each
        // of those lookups is required and throws when the id is missing.
        return R.layout.frg_three_page;
    }


    @Override
    public void baseInitialization() {


    }

    @Override
    public void viewInitialization() {
        // Binds the fields and the @OnClick handler against mainView through
        // ThreePageFragment_ViewBinding. Keeping the returned Unbinder lets onDetach clear those
        // references. checkUserInfo reads the bound views, so it works only after this has run.
        unbinder = ButterKnife.bind(this, mainView);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onResume() {
        // The profile is refreshed on every resume, not just once, so changes made in the screens
        // opened from here, such as settings or login, appear when the user comes back.
        super.onResume();
        //赋值头像、用户名及VIP标识，未登录则置空

        checkUserInfo();
    }

    @Override
    public void onWakeBussiness() {

    }

    @OnClick({R.id.logo_img, R.id.user_message, R.id.rl_invitation, R.id.vip_user_rl, R.id.system_setting_rl, R.id.Feedback_rl,
            R.id.my_rank_rl, R.id.habit_tx, R.id.date_bf_rl, R.id.my_card_bag, R.id.user_name_tx, R.id.sy_download_rl})
    public void onClick(View view) {
        // Every tap plays the click sound before the id is examined, including taps that end in a
        // network toast.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        switch (view.getId()) {

            // With a stored login, opens SettingAct carrying the user info under the "SettingAct"
            // extra key; otherwise opens LoginAct.
            case R.id.logo_img:
                //登录或更改信息
                if (BoxStoreUtil.checkUserInfo()) {
                    Intent intent = new Intent(getMContext(), SettingAct.class);
                    intent.putExtra("SettingAct", BoxStoreUtil.getUserInfo());
                    startActivity(intent);
                } else {
                    gotoActivity(LoginAct.class);
                }

                break;
            // There is no login check here because checkUserInfo hides user_message when no user
            // id is stored. This row can only be tapped after a refresh that found one.
            case R.id.user_message:
                //更改信息
                Intent intent = new Intent(getMContext(), SettingAct.class);
                intent.putExtra("SettingAct", BoxStoreUtil.getUserInfo());
                startActivity(intent);
                break;
            // Invitation, habit editing (my_rank_rl), backup and download are gated on login. VIP
            // info, system settings, theme settings, feedback and help are not.
            case R.id.rl_invitation:
                //邀请
                if (BoxStoreUtil.checkUserInfo()) {
                    gotoActivity(InvitationAct.class);
                } else {
                    gotoActivity(LoginAct.class);
                }
                break;

            case R.id.vip_user_rl:
                //用户等级及权限介绍
                gotoActivity(VipAct.class);
                break;
            // Started for a result under GOTO_SETTING, so onActivityResult can react when the
            // settings screen returns GOTO_SETTING_SUCCESS.
            case R.id.system_setting_rl:
                //系统设置
                startActivityForResult(new Intent(getMContext(), SystemSettingAct.class), SystemSettingAct.GOTO_SETTING);
                break;
            // Without a network only a toast is shown. Otherwise a WebViewEntity is built from the
            // feedback title, two color resources, a URL from NET_URL and false. It is put into a
            // bundle under "web_view" and WebViewAct is opened.
            case R.id.Feedback_rl:
                //反馈
                if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                    Bundle bundle = new Bundle();
                    WebViewEntity webViewEntity = new WebViewEntity(
                            getResources().getString(R.string.FeedBackAct_title),
                            R.color.c_ffffff,
                            R.color.colorPrimaryDark,
                            NET_URL.getInstance().getUrl("mobi?s=LeaveWord.InfoView"),
                            false);
                    bundle.putSerializable("web_view", webViewEntity);
                    gotoActivity(WebViewAct.class, false, bundle, false, 0, false);
                } else {
                    T.showShort(getMContext(), getString(R.string.frg_three_please_check_network));
                }

                break;
            case R.id.my_rank_rl:
                //编辑习惯
                if (BoxStoreUtil.checkUserInfo()) {
                    gotoActivity(EditorialHabitAct.class);
                } else {
                    gotoActivity(LoginAct.class);
                }
                break;
            case R.id.habit_tx:
                //主题设置
                gotoActivity(ThemeSettingAct.class);
                break;
            // Login is checked before network, so a logged-out user goes to LoginAct even when
            // offline. Each tap replaces the popup held in popupSynchronizationView. Confirming
            // calls presenter.submitData, cancelling does nothing, and the popup is anchored at
            // view_ly.
            case R.id.date_bf_rl:
                //数据备份
                if (BoxStoreUtil.checkUserInfo()) {
                    if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {

                        popupSynchronizationView = new PopupSynchronizationView(getActivity(),
                                getResources().getText(R.string.frg_three_date_copy_yesorno).toString());
                        popupSynchronizationView.setOnSynchronizationInterface(new PopupSynchronizationView.SynchronizationInterface() {
                            @Override
                            public void onSuccese() {
                                presenter.submitData();
                            }

                            @Override
                            public void OnCancel() {

                            }
                        });
                        popupSynchronizationView.showPop(view_ly);
                    } else {
                        T.showShort(getMContext(), getString(R.string.frg_three_please_check_network));
                    }
                } else {
                    gotoActivity(LoginAct.class);
                }
                break;
            // Uses the same network check and web page flow as feedback, with the help title and
            // its own URL.
            case R.id.my_card_bag:
                //帮助文章
                if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                    Bundle bundle = new Bundle();
                    WebViewEntity webViewEntity = new WebViewEntity(
                            getResources().getString(R.string.frg_three_help_say),
                            R.color.c_ffffff,
                            R.color.colorPrimaryDark,
                            NET_URL.getInstance().getUrl("mobi?s=Article.ListData&class_id=1"),
                            false);
                    bundle.putSerializable("web_view", webViewEntity);
                    gotoActivity(WebViewAct.class, false, bundle, false, 0, false);
                } else {
                    T.showShort(getMContext(), getString(R.string.frg_three_please_check_network));
                }
                break;
            // Uses the same routing as logo_img with the condition inverted. This view is also
            // textViews[0], which shows a setup prompt when nobody is logged in.
            case R.id.user_name_tx:
                if (!BoxStoreUtil.checkUserInfo()) {
                    gotoActivity(LoginAct.class);
                } else {
                    Intent intent1 = new Intent(getMContext(), SettingAct.class);
                    intent1.putExtra("SettingAct", BoxStoreUtil.getUserInfo());
                    startActivity(intent1);
                }
                break;
            // Mirrors date_bf_rl, except that the confirmed popup calls presenter.downloadData.
            case R.id.sy_download_rl:
                //下载数据
                if (BoxStoreUtil.checkUserInfo()) {
                    if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                        popupSynchronizationView = new PopupSynchronizationView(getActivity(),
                                getResources().getText(R.string.frg_three_download_data).toString());
                        popupSynchronizationView.setOnSynchronizationInterface(new PopupSynchronizationView.SynchronizationInterface() {
                            @Override
                            public void onSuccese() {
                                presenter.downloadData();
                            }

                            @Override
                            public void OnCancel() {

                            }
                        });
                        popupSynchronizationView.showPop(view_ly);
                    } else {
                        T.showShort(getMContext(), getString(R.string.frg_three_please_check_network));
                    }
                } else {
                    gotoActivity(LoginAct.class);
                }

                break;
        }
    }

    @Override
    public Context getMContext() {
        // Fragment.getContext() returns null while the fragment is not attached, so the callers
        // here assume an attached fragment.
        return getContext();
    }


    @Override
    public void onDetach() {
        super.onDetach();

        // unbind nulls the bound fields and detaches the click listeners. It throws
        // IllegalStateException on a second call, so this relies on onDetach running once per
        // bind.
        unbinder.unbind();
    }


    /**
     * 根据本地用户信息刷新界面
     */
    public void checkUserInfo() {
        // The result of getUserInfo is dereferenced without a check, so it must not be null. A
        // user counts as logged in only when ToolUtils.isNull rejects the user id.
        userInfoEntity = BoxStoreUtil.getUserInfo();
        if (!ToolUtils.isNull(userInfoEntity.getUser_id())) {
            // textViews follows the @BindViews order: 0 is user_name_tx, 1 is sex_tv and 2 is
            // text_age.
            textViews.get(2).setText(String.valueOf(userInfoEntity.getUser_age()));

            // Only a sex value of 1 selects sex_nan; null or any other value falls through to
            // sex_nv.
            if (userInfoEntity.getUser_sex() != null && userInfoEntity.getUser_sex() == 1) {
                textViews.get(1).setText(getString(R.string.sex_nan));
            } else {
                textViews.get(1).setText(getString(R.string.sex_nv));
            }

            // The real name is preferred, and the user name is shown only when ToolUtils.isNull
            // reports the real name as missing.
            textViews.get(0).setText(ToolUtils.isNull(userInfoEntity.getTrue_name()) ? userInfoEntity.getUser_name() : userInfoEntity.getTrue_name());

            user_message.setVisibility(View.VISIBLE);

            GlideUtils.loadUuserImageDefult(getMContext(), userInfoEntity.getLogo(), logo_img);

            //VIP用户显示VIP标识
            if (userInfoEntity.getUser_level() != null && userInfoEntity.getUser_level() == 1) {
                // Only user_level 1 shows the badge; null or any other level takes the GONE
                // branch.
                vip_image.setVisibility(View.VISIBLE);
            } else {
                vip_image.setVisibility(View.GONE);
            }


        } else {
            // In the logged-out state the name view shows a setup prompt, the avatar resets to
            // ic_three_logo, and the info row and VIP badge are hidden. Hiding the info row also
            // blocks the user_message tap path.
            textViews.get(0).setText(R.string.frg_three_please_setting);
            logo_img.setImageResource(R.mipmap.ic_three_logo);
            user_message.setVisibility(View.GONE);
            vip_image.setVisibility(View.GONE);


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the settings request that ends in GOTO_SETTING_SUCCESS is handled. The page is
        // refreshed from local storage first, then LoginAct is opened; any other request or result
        // code is ignored.
        if (requestCode == SystemSettingAct.GOTO_SETTING && resultCode == SystemSettingAct.GOTO_SETTING_SUCCESS) {
            checkUserInfo();
            gotoActivity(LoginAct.class);
        }
    }

}
