/*
 * Hosts three page fragments behind a bottom bar of three tabs. A tab click reaches onClick
 * through the view binding; it plays a click sound once enabled, swaps the fragment with
 * onFragmentChangeSelected and highlights the tab with onTabSelect, both using indexes 1 to 3.
 * currentFragment and the lazily created page fields are shared by these calls. A static flag lets
 * other code, such as the login presenter, mark a user change. Two back presses within two seconds
 * end the process.
 */
package com.zenvarix.habit.module.other.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.BaseFragment;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.module.one_page.base.OnePageFragment;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.main.model.IMainModel;
import com.zenvarix.habit.module.other.main.presenter.MainPresenter;
import com.zenvarix.habit.module.other.main.view.IMainView;
import com.zenvarix.habit.module.three_page.base.ThreePageFragment;
import com.zenvarix.habit.module.two_page.base.TwoPageFragment;

import java.util.List;

/**
 * 此类为主Activity类
 */
public class MainAct extends MvpActivity<IMainView, IMainModel, MainPresenter> implements IMainView {


    /**
     * All bound fields are set by ButterKnife.bind in viewInitialization and cleared again by the
     * binding's unbind.
     */
    @BindView(R.id.bottombar4item)
    public FrameLayout bottom;
    /**
     * Order matters: indexes 0 to 2 are the three tabs, with index 1 being bottomTab2, which is
     * clicked at start-up. Index 3 is bottom_tab_ly_1, which onTabSelect never touches.
     */
    @BindViews({R.id.bottomTab1, R.id.bottomTab2, R.id.bottomTab3, R.id.bottom_tab_ly_1})
    public List<View> views;
    /**
     * Holds the fragment container; pages are added to it by id rather than through this list.
     */
    @BindViews(R.id.fragment_content)
    List<FrameLayout> frameLayouts;
    @BindViews({R.id.bottomText1, R.id.bottomText2, R.id.bottomText3})
    List<TextView> textViews;
    @BindViews({R.id.bottomImg1, R.id.bottomImg2, R.id.bottomImg3})
    public List<ImageView> imageViews;
    /**
     * Each page is created on its first selection and reused afterwards. currentFragment is the
     * page now shown and stays null until the first switch.
     */
    private OnePageFragment onePageFragment;
    private TwoPageFragment twoPageFragment;
    private ThreePageFragment threePageFragment;
    private BaseFragment currentFragment;
    /**
     * Static, so it is shared by every MainAct instance and outlives a recreated activity within
     * the same process. LoginPresenter sets it to true after a login.
     */
    private static boolean IsUserChange;


    @Override
    public void baseInitialization() {

    }

    @Override
    public MainPresenter initPresenter() {
        return new MainPresenter();
    }


    /**
     * Callback run on each click of the first tab, before that page is shown.
     */
    public interface OnBadgeCancle {
        void cancle();
    }

    /**
     * Has to be set through setOnBadgeCancle before the first tab is clicked, because onClick
     * calls cancle on it directly.
     */
    private OnBadgeCancle onBadgeCancle;


    public void setOnBadgeCancle(OnBadgeCancle onBadgeCancle) {
        this.onBadgeCancle = onBadgeCancle;
    }

    /**
     * Shows the page for index 1–3 and hides the page in currentFragment, which always holds the page
     * last shown. Pages are created once and then only hidden or shown, so they keep their state.
     * Other indexes begin a transaction but never commit it, so nothing changes.
     */
    public void onFragmentChangeSelected(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Example from start-up: index 2 with currentFragment null adds page two. Index 1 then
        // hides two and adds one. Index 2 again finds two already added, so it hides one and shows
        // two.
        switch (index) {
            case 1:
                if (onePageFragment == null) {
                    onePageFragment = new OnePageFragment();
                }
                if (onePageFragment.isAdded()) {
                    ft.hide(currentFragment).show(onePageFragment).commit();
                } else {
                    // Only the very first switch takes this branch, since there is no page to hide
                    // yet.
                    if (currentFragment == null) {
                        currentFragment = onePageFragment;
                        ft.add(R.id.fragment_content, onePageFragment).commit();
                    } else {
                        ft.hide(currentFragment).add(R.id.fragment_content, onePageFragment).commit();
                    }
                }
                currentFragment = onePageFragment;
                break;
            case 2:
                if (twoPageFragment == null) {
                    twoPageFragment = new TwoPageFragment();
                }
                if (twoPageFragment.isAdded()) {
                    ft.hide(currentFragment).show(twoPageFragment).commit();
                } else {
                    if (currentFragment == null) {
                        currentFragment = twoPageFragment;
                        ft.add(R.id.fragment_content, twoPageFragment).commit();
                    } else {
                        ft.hide(currentFragment).add(R.id.fragment_content, twoPageFragment).commit();
                    }
                }
                currentFragment = twoPageFragment;
                break;
            case 3:
                if (threePageFragment == null) {
                    threePageFragment = new ThreePageFragment();
                }
                if (threePageFragment.isAdded()) {
                    ft.hide(currentFragment).show(threePageFragment).commit();
                } else {
                    if (currentFragment == null) {
                        currentFragment = threePageFragment;
                        ft.add(R.id.fragment_content, threePageFragment).commit();
                    } else {
                        ft.hide(currentFragment).add(R.id.fragment_content, threePageFragment).commit();
                    }
                }
                currentFragment = threePageFragment;
                break;
        }

    }

    @Override
    public int setR_Layout() {
        return R.layout.act_main;
    }

    @Override
    public void viewInitialization() {
        // 更改状态栏成透明
        StatusBarUtils.topBarImmerse(this);
        ButterKnife.bind(this);
        // Index 1 is bottomTab2, so the app opens on page 2. Because tabSoundOn is still false, this
        // first click plays no sound, and it sets tabSoundOn so that every later tab click does.
        views.get(1).performClick();
    }

    /**
     * Takes the same 1 to 3 indexes as onFragmentChangeSelected, mapped to list positions 0 to 2.
     * It clears every highlight first, so exactly one tab ends up selected, or none for any other
     * index.
     */
    public void onTabSelect(int index) {
        // Makes the three tabs visible if any was hidden, and leaves views index 3 as it is.
        if (views.get(0).getVisibility() != View.VISIBLE) {
            views.get(0).setVisibility(View.VISIBLE);
        }
        if (views.get(1).getVisibility() != View.VISIBLE) {
            views.get(1).setVisibility(View.VISIBLE);
        }
        if (views.get(2).getVisibility() != View.VISIBLE) {
            views.get(2).setVisibility(View.VISIBLE);
        }
        textViews.get(0).setSelected(false);
        textViews.get(1).setSelected(false);
        textViews.get(2).setSelected(false);
        imageViews.get(0).setSelected(false);
        imageViews.get(1).setSelected(false);
        imageViews.get(2).setSelected(false);
        switch (index) {
            case 1:
                textViews.get(0).setSelected(true);
                imageViews.get(0).setSelected(true);
                break;
            case 2:
                textViews.get(1).setSelected(true);
                imageViews.get(1).setSelected(true);
                break;
            case 3:
                textViews.get(2).setSelected(true);
                imageViews.get(2).setSelected(true);
                break;

        }
    }

    /**
     * Boxed Boolean, unboxed by the check in onClick. Only the second tab's branch sets it, and it
     * does so after that check has already run.
     */
    private Boolean tabSoundOn = false;

    @OnClick({R.id.bottomTab1, R.id.bottomTab2, R.id.bottomTab3})
    public void onClick(View view) {
        if (tabSoundOn) {
            SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        }
        // The ids match the @OnClick list, so each bound click takes one of these branches.
        switch (view.getId()) {
            case R.id.bottomTab1:
                onBadgeCancle.cancle();
                onFragmentChangeSelected(1);
                onTabSelect(1);
                break;
            case R.id.bottomTab2:
                tabSoundOn = true;
                onFragmentChangeSelected(2);
                onTabSelect(2);
                break;
            case R.id.bottomTab3:
                onFragmentChangeSelected(3);
                onTabSelect(3);
                break;

        }
    }

    /**
     * Time of the last back press that showed the hint. Starting at 0 means the first press always
     * shows it.
     */
    private long currentTimeMillis = 0;

    @Override
    public void onBackPressed() {
        long timeInMillis = System.currentTimeMillis();
        // Example: a press at t shows the hint and stores t. A press at t+1500 falls within 2000
        // ms and exits. A press at t+2500 shows the hint again and restarts the window.
        if ((timeInMillis - currentTimeMillis) > 2000) {
            currentTimeMillis = timeInMillis;
            T.showShort(this, getResources().getString(R.string.again_finish));
        } else {
            // The broadcast goes out first, then System.exit(0) ends the whole process, not just
            // this activity.
            sendBroadcast(new Intent("EXIT_APP_ACTION"));
            System.exit(0);
        }
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {


    }


    /**
     * The getter and setter work on the static flag, so neither needs a MainAct instance.
     */
    public static boolean isIsUserChange() {
        return IsUserChange;
    }

    public static void setIsUserChange(boolean isUserChange) {
        IsUserChange = isUserChange;
    }

    @Override
    public Context getMContext() {
        return this;
    }
}
