/*
 * Runs a timed challenge screen: the user picks a habit scene and a duration on a scroll picker,
 * then starts an hourglass and countdown that end in success when time runs out or failure when
 * the user gives up through a dialog. Starting a round hides and disables the host activity's
 * bottom navigation and holds a screen wake lock. Ending a round shows the result either inline
 * through daka or in a clock-in popup, chosen by the user's theme setting. The isStart and
 * isSuccese flags carry round state between the click handler, the countdown end listener and the
 * hourglass reset callback, which records the outcome through the presenter. After a success,
 * collecting the reward flies a spinning star along a quadratic Bezier curve to a navigation item
 * and adds a badge.
 */
package com.zenvarix.habit.module.two_page.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpFragment;
import com.zenvarix.habit.common.objectbox.SceneEntity;
import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.AnimationUtil;
import com.zenvarix.habit.common.util.NetworkUtils;
import com.zenvarix.habit.common.util.ResourceUtils;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.myself.JHourglass;
import com.zenvarix.habit.common.view.myself.RollTextView;
import com.zenvarix.habit.common.view.myself.web_view.WebViewAct;
import com.zenvarix.habit.common.view.myself.web_view.bean.WebViewEntity;
import com.zenvarix.habit.common.view.popup.PopupClockInView;
import com.zenvarix.habit.common.view.popup.PopupDialogView;
import com.zenvarix.habit.common.view.popup.PopupScenarioSelectView;
import com.zenvarix.habit.common.view.thirdview.badgeview.QBadgeView;
import com.zenvarix.habit.common.view.thirdview.countdownview.CountdownView;
import com.zenvarix.habit.common.view.thirdview.scroll_picker_view.view.ScrollPickerView;
import com.zenvarix.habit.common.view.thirdview.scroll_picker_view.view.StringScrollPicker;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowConfig;
import com.zenvarix.habit.common.view.thirdview.shadow.ShadowHelper;
import com.zenvarix.habit.module.net.NET_URL;
import com.zenvarix.habit.module.other.MAppliaction;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.three_page.vip.VipAct;
import com.zenvarix.habit.module.two_page.base.model.TwoPageModel;
import com.zenvarix.habit.module.two_page.base.presenter.TwoPagePresnter;
import com.zenvarix.habit.module.two_page.base.view.TwoPageView;
import com.zenvarix.habit.module.two_page.scene_class.SceneClassAct;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements TwoPageView, whose setHabit, showClockPopup and setBottomText are overridden here,
 * and receives orientation sensor events while registered in onResume.
 */
public class TwoPageFragment extends MvpFragment<TwoPageView, TwoPageModel, TwoPagePresnter> implements TwoPageView, SensorEventListener {
    //是否已经打卡成功
    private boolean isSuccese = false;
    /**
     * ButterKnife binding made in viewInitialization and released in onDetach; bound view fields
     * must not be touched after that.
     */
    Unbinder unbinder;
    //全局用于存储沙漏的动画元素
    private AnimationSet animationSet;
    //倒计时时长
    private long animation_time = 180000;
    //开始点击事件（沙漏开始）
    private Boolean isStart = true;
    //手机是否翻转
    private Boolean flip_status = false;
    private Boolean isStop = true;
    //传感器管理器
    private SensorManager sensorManager;
    /**
     * Cached user record, reloaded in onWakeBussiness, on each commit click and on scenario
     * clicks, and read again when the countdown ends to choose between daka and the popup.
     */
    private UserInfoEntity userInfoEntity;
    private MainAct mainAct;
    /**
     * Created unacquired in banLockScreen; onHide acquires it for a running round, and onShow, the
     * popup dismiss callback and onDestroy release it. Android wake locks are reference counted by
     * default, so each acquire needs its own release.
     */
    private PowerManager.WakeLock wakeLock;
    private Vibrator vibrator;
    /**
     * Empty until the VIP banner is tapped; once it holds a non-empty value, onWakeBussiness keeps
     * the banner hidden whatever the user level.
     */
    private String STAR_WATCH_VIP;
    //请求数据第几页
    private Integer offset = 0;
    //每页多少条
    private Integer limit = 10;
    //选择的习惯对象
    private SceneEntity rowsBean;
    /**
     * Scratch result of setHabit: true when the chosen scene is still among the scenes just
     * delivered.
     */
    private boolean isChange;


    @Override
    public TwoPagePresnter initPresenter() {
        return new TwoPagePresnter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.frg_tow_page;
    }

    @Override
    public void onWakeBussiness() {
        // Called from onResume. The reset below fires when a user record exists with no saved
        // scene selection, or when MainAct flags a user change; && binds tighter than ||, so a
        // user change resets the selection even when the record is null.
        userInfoEntity = BoxStoreUtil.getUserInfo();
        if (userInfoEntity != null && ToolUtils.isNull(userInfoEntity.getScene_selection_id())
                || MainAct.isIsUserChange()) {
            rowsBean = null;
            textViews.get(1).setText(R.string.two_page_scene);
            stringScrollPicker.setSelectedPosition(0);
            MainAct.setIsUserChange(false);
        }
        // The banner shows only while it has not been tapped and the user level is not 1: level 1
        // hides it, while level 0 or a null user shows it.
        if (TextUtils.isEmpty(STAR_WATCH_VIP)) {
            if (null != userInfoEntity && userInfoEntity.getUser_level().equals(1)) {
                star_vip_rl.setVisibility(View.GONE);
            } else {
                star_vip_rl.setVisibility(View.VISIBLE);
            }
        } else {
            star_vip_rl.setVisibility(View.GONE);
        }
        // Re-requests the saved scenes only while a scene is chosen, since setHabit's membership
        // check needs one.
        if (rowsBean != null) {
            getSceneData();
        }

        presenter.getBottomText();
        // While a round runs, the hourglass is redrawn at the elapsed fraction: with
        // animation_time 180000 and 120000 ms remaining it resumes at (180000 - 120000) / 180000 =
        // 0.33.
        if (!isStart) {
            jhourglass.resetPlay((float) (animation_time - countdownView.getRemainTime()) / animation_time);
        }
    }


    @Override
    public void baseInitialization() {
        // The host must be MainAct or this cast fails; the navigation views, bottom bar and
        // badge-cancel hook all come from it.
        mainAct = (MainAct) getActivity();

    }

    @Override
    public void viewInitialization() {
        // Binding comes first because initHourglass and initPicker use bound views; banLockScreen
        // creates the wake lock before any onHide can acquire it.
        unbinder = ButterKnife.bind(this, mainView);
        initHourglass();
        initPicker();
        initManager();
        banLockScreen();
        // The decor view is the window root, so window coordinates from getLocationInWindow serve
        // directly as the star's x and y once it is added here.
        mViewGroup = (ViewGroup) ((Activity) getMContext()).getWindow().getDecorView();
        // When MainAct cancels the badge, it is hidden and dropped so the next star flight creates
        // a fresh one.
        mainAct.setOnBadgeCancle(new MainAct.OnBadgeCancle() {
            @Override
            public void cancle() {
                if (qBadgeView != null) {
                    qBadgeView.hide(true);
                    qBadgeView = null;
                }
            }
        });


        // The first navigation view is both the shake target and the end point of the star flight.
        donghuaView = mainAct.views.get(0);
    }

    @Override
    public void doBusiness() {
        presenter.getBottomText();
    }


    @OnClick({R.id.commit, R.id.scenario_ly, R.id.star_vip_rl, R.id.tv_act_baoming, R.id.tv_shouji})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shouji:
                // After a round, this restores the navigation that onHide hid, flies the star only
                // after a success, and switches from the result panel (index 3) back to the normal
                // panel (index 4). rowsBean must still be set, since its name is shown again.
                onShow();
                if (isSuccese) {
                    starsAnimation();
                }
                textViews.get(1).setText(rowsBean.getScene_name());
                linearLayouts.get(3).setVisibility(View.GONE);
                linearLayouts.get(4).setVisibility(View.VISIBLE);
                imageViews.get(2).setVisibility(View.VISIBLE);
                textViews.get(2).setText(getString(R.string.two_page_select_scene));
                break;
            case R.id.tv_act_baoming:
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                // The activity page opens only with a network; otherwise a toast points to the
                // network settings.
                if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                    Bundle mBundle = new Bundle();
                    WebViewEntity webViewEntity = new WebViewEntity(getResources().getString(R.string.act), R.color.c_ffffff, R.color.colorPrimaryDark, NET_URL.getInstance().getUrl("mobi?s=Article.InfoView&id=44"), true);
                    mBundle.putSerializable("web_view", webViewEntity);
                    gotoActivity(WebViewAct.class, false, mBundle, false, 0, false);
                } else {
                    T.showShort(getMContext(), getResources().getString(R.string.network_settings_msg));
                }
                break;
            case R.id.commit:

                // Reloaded so the theme check in the give-up handler sees the current user.
                userInfoEntity = BoxStoreUtil.getUserInfo();
                // isStart true means no round is running, so this click starts one; false means a
                // round is running, so it asks whether to give up.
                if (isStart) {

                    if (rowsBean != null) {
                        // Failure sounds from the previous round are stopped by their stored
                        // stream ids before the start sound plays.
                        if (clockFailureStopID != null) {
                            SoundPoolUtil.stop(clockFailureStopID);
                        }
                        if (clockFailureVoiceStopID != null) {
                            SoundPoolUtil.stop(clockFailureVoiceStopID);
                        }
                        // The enlarging animation is kept in animationSet so the give-up and
                        // countdown-end paths can cancel it.
                        animationSet = AnimationUtil.hourglassBigger();
                        jhourglass.startAnimation(animationSet);
                        startRewardStopID = SoundPoolUtil.playSound(MAppliaction.startRewardID);
                        jhourglass.startPlay(animation_time);
                        countdownView.start(animation_time);

                        // isStart flips here so the next tap lands in the give-up branch.
                        isStart = false;
                        dispalysOrHides(true);
                        onHide();
                    } else {
                        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                        T.showShort(getMContext(), getResources().getString(R.string.two_page_select_scene_msg));

                    }

                } else {


                    // Only the left (give up) button acts; the right handler is empty, so the
                    // round keeps running.
                    popupDialogView = new PopupDialogView(getMContext(), new PopupDialogView.MClickLisnener() {
                        @Override
                        public void leftBtn() {
                            jhourglass.startAnimation(AnimationUtil.hourglassSmole());
                            animationSet.setFillAfter(false);
                            animationSet.cancel();
                            // isSuccese is cleared before jhourglass.reSet because the reset
                            // callback wired in initHourglass records the outcome through
                            // showClock using this flag.
                            isSuccese = false;
                            dispalysOrHides(false);

                            jhourglass.reSet();
                            countdownView.pause();
                            SoundPoolUtil.stop(startRewardStopID);
                            isStart = true;
                            // A user with a non-zero theme gets the inline result from daka;
                            // otherwise the clock-in popup.
                            if (BoxStoreUtil.checkUserInfo() && userInfoEntity.getChoose_theme() != 0) {
                                daka();
                            } else {
                                popupDialogView.setIsAn(1);
                                showClockPopup();
                            }


                        }

                        @Override
                        public void rightBtn() {
                        }
                    });

                    popupDialogView.showPop(v, getResources().getString(R.string.pop_content), getResources().getString(R.string.pop_fangqi), getResources().getString(R.string.pop_guanzhu));

                }
                break;
            case R.id.scenario_ly:
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                userInfoEntity = BoxStoreUtil.getUserInfo();
                // Loads every scene and re-requests the saved selection; the popup below is marked
                // using selectSceneEntities as last stored by setHabit.
                sceneEntities = BoxStoreUtil.getAllSceneEntity();
                getSceneData();

                // With no saved selection ids the user is sent to SceneClassAct to choose scenes
                // instead of seeing the popup.
                if (!ToolUtils.isNull(userInfoEntity.getScene_selection_id())) {
                    if (sceneEntities != null && selectSceneEntities != null) {
                        // Marks the saved scenes as selected in the full list before it is shown.
                        shaixuan(sceneEntities, selectSceneEntities);
                        PopupScenarioSelectView popupScenarioSelectView = new PopupScenarioSelectView(getActivity(), sceneEntities);
                        popupScenarioSelectView.setOnSelectHabit(new PopupScenarioSelectView.OnSelectHabit() {

                            @Override
                            public void selectHabit(SceneEntity bean) {
                                TwoPageFragment.this.rowsBean = bean;
                                textViews.get(1).setText(rowsBean.getScene_name());
                                // Moves the picker to the scene's own countdown length in minutes,
                                // as mapped in initCountDown.
                                initCountDown(rowsBean.getCount_down());
                            }
                        });
                        popupScenarioSelectView.showPop(linearLayouts.get(0));

                    } else {
                        T.showShort(getMContext(), getResources().getString(R.string.data_exception_msg));
                    }
                } else {
                    gotoActivity(SceneClassAct.class, false, true, 0, true);
                }
                break;
            case R.id.star_vip_rl:
                SoundPoolUtil.playSound(MAppliaction.clickSoundID);
                // Any non-empty value makes onWakeBussiness hide the banner on return.
                STAR_WATCH_VIP = "do";
                gotoActivity(VipAct.class);
                break;
        }
    }


    @Override
    public Context getMContext() {
        return getContext();
    }

    //    启动传感器监听
    @Override
    public void onResume() {
        super.onResume();
//        启动传感器
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        // SENSOR_DELAY_GAME gives frequent orientation updates; the listener is removed in
        // onPause, onStop, onDestroy and onDetach.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        // Runs after registration so returning from VipAct, SceneClassAct or the web page
        // refreshes the banner, selection and bottom text.
        onWakeBussiness();
    }

    //    当传感器状态改变时调用
    @Override
    public void onSensorChanged(SensorEvent event) {
//        获得方向传感器的args
        float[] values = event.values;
        Sensor sensor = event.sensor;
        if (sensor == sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION)) {
            // Detects the phone lying face down: pitch (values[1]) beyond ±160 degrees and roll
            // (values[2]) strictly between -10 and 10 but not 0. E.g. pitch 170, roll 5 sets
            // flip_status; pitch 170 with roll 0 or 12 clears it.
            if (((values[1] > 0 && values[1] > 160) || (values[1] < 0 && values[1] < -160)) && ((values[2] < 10 && values[2] > 0) || values[2] < 0 && values[2] > -10)) {
                if (flip_status) {
                }
                flip_status = true;
            } else {

                flip_status = false;
            }
        }
        if (sensor == sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) && values[0] < 10) {
            if (flip_status) {
            }
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    public void onStop() {
        sensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    public void onPause() {
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        // a round still running when the screen closes holds the screen-on lock
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        super.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
        sensorManager.unregisterListener(this);

        // Unbinds views once the fragment leaves the activity; no bound view may be used after
        // this.
        unbinder.unbind();
    }

    /**
     * true switches to the running layout (countdown shown, picker hidden, give-up label on the
     * commit button); false restores the idle layout.
     */
    public void dispalysOrHides(Boolean running) {
        if (running) {
            linearLayouts.get(1).setVisibility(View.VISIBLE);
            stringScrollPicker.setVisibility(View.GONE);
            textViews.get(0).setText(getString(R.string.two_page_forget));
            textViews.get(2).setText(getString(R.string.two_page_challenge));
        } else {
            textViews.get(0).setText(getString(R.string.two_page_start));
            textViews.get(2).setText(getString(R.string.two_page_select_scene));
            stringScrollPicker.setVisibility(View.VISIBLE);
            linearLayouts.get(1).setVisibility(View.GONE);
        }
    }

    /*隐藏Activity上面的UI
     * 以及禁用页面操控*/
    public void onHide() {
        //禁用布局点击事件。
        linearLayouts.get(2).setClickable(false);
        //保持屏幕常亮
        wakeLock.acquire();
        //禁用底部导航
        mainAct.views.get(0).setEnabled(false);
        mainAct.views.get(1).setEnabled(false);
        mainAct.views.get(2).setEnabled(false);
        // The VIP banner is made unclickable as well, so nothing else opens mid-round; onShow and
        // the popup callbacks undo each of these.
        star_vip_rl.setClickable(false);
        //执行隐藏动画
        mainAct.bottom.animate()
                .translationY(mainAct.bottom.getResources().getDisplayMetrics().heightPixels)
                .setDuration(3000)
                .setListener(new AnimatorListenerAdapter() {
                    // The end listener is empty; the bar stays where the 3 s slide of a full
                    // screen height left it until onShow or showClockPopup animates translationY
                    // back to 0.
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                })
                .start();
    }

    /*显示Activity上面的UI*/
    public void onShow() {
        // Undoes onHide: re-enables the scenario area, the three navigation views and the VIP
        // banner.
        linearLayouts.get(2).setClickable(true);
        //解禁页面点击事件
        mainAct.views.get(0).setEnabled(true);
        mainAct.views.get(1).setEnabled(true);
        mainAct.views.get(2).setEnabled(true);
        star_vip_rl.setClickable(true);

        //启动动画
        mainAct.bottom.animate()
                .translationY(0)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The rolling bottom text reappears only once the bar is back in place,
                        // after daka or showClockPopup hid it.
                        iv_bottom.setVisibility(View.VISIBLE);
                    }
                })
                .start();
        //释放屏幕常亮锁
        if (wakeLock != null) wakeLock.release();
    }

    //数据请求
    public void getSceneData() {
        //获取本地保存的习惯情景
        UserInfoEntity userInfoEntity = BoxStoreUtil.getUserInfo();
        // Scene ids are stored as one comma-separated string: "3,7,12" becomes {3, 7, 12}.
        // String.split drops trailing empty pieces, so "3,7," gives the same array, but an empty
        // piece in the middle or a non-numeric piece makes Long.valueOf throw
        // NumberFormatException.
        if (!ToolUtils.isNull(userInfoEntity.getScene_selection_id())) {
            String[] split = userInfoEntity.getScene_selection_id().split(",");
            long[] sceneIds = new long[split.length];
            for (int i = 0; i < split.length; i++) {
                sceneIds[i] = Long.valueOf(split[i]);
            }
            // Requests the first page (offset 0, limit 10) of those scenes.
            presenter.getLocalHabit(offset, limit, sceneIds);

        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setHabit(List<SceneEntity> entityList) {
        // Stored for the scenario popup even when no scene is chosen.
        selectSceneEntities = entityList;
        if (rowsBean == null) {
            return;
        }
        isChange = false;
        // Keeps the chosen scene only if its id is in the list: chosen id 5 with ids {2, 5} stays;
        // with {2, 7} the choice is cleared and both labels reset. Ids are compared as long values
        // because == on boxed Long objects compares references.
        for (int i = 0; i < entityList.size(); i++) {
            if (rowsBean.getId().longValue() == entityList.get(i).getId().longValue()) {
                isChange = true;
                break;
            }
        }
        if (!isChange) {
            textViews.get(1).setText(getString(R.string.two_page_scene));
            textViews.get(2).setText(getString(R.string.two_page_select_scene));
            rowsBean = null;
        }
    }


    //选择的场景和获取到的集合匹配，设置选择的场景是否为选择中的状态
    public void shaixuan(List<SceneEntity> entityList, List<SceneEntity> selectHabitList) {
        // Nested scan marks a scene selected when its id appears in the saved selection; it only
        // sets the flag and never clears one, costing n times m comparisons for n scenes and m
        // saved ones.
        for (int i = 0; i < entityList.size(); i++) {
            for (int j = 0; j < selectHabitList.size(); j++) {
                if (entityList.get(i).getId().longValue() == selectHabitList.get(j).getId().longValue()) {
                    entityList.get(i).setSelect(true);
                }
            }
        }
    }

    private View donghuaView;
    /**
     * Badge on the fourth navigation view: created at the end of a star flight when none exists,
     * replaced by the one the clock-in popup hands back through onClear, and dropped when MainAct
     * cancels it.
     */
    private QBadgeView qBadgeView;


    //    根据打卡成功或失败记录
    public void showClock() {
        //本地记录打卡统计
        if (isSuccese) {
            // Called from the hourglass reset callback; records the round under the chosen scene's
            // id string, so rowsBean must be set at that point.
            presenter.localChallengeSuccese(rowsBean.getId().toString());

        } else {
            presenter.localchallengeFail(rowsBean.getId().toString());

        }
    }
    /**
     * Sets the alpha of the whole window: 0.5 dims it behind the success popup, and daka puts it
     * back to 1.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }


    /**
     * Shows the result inline in the result panel instead of a popup. Unlike showClockPopup, it
     * leaves the bottom navigation hidden and disabled; the tv_shouji click restores it through
     * onShow.
     */
    public void daka() {
        backgroundAlpha(1f);
        imageViews.get(2).setVisibility(View.GONE);
        iv_bottom.setVisibility(View.GONE);
        if (isSuccese) {
            SoundPoolUtil.playSound(MAppliaction.clockSuccessID);
            SoundPoolUtil.playSound(MAppliaction.clockSuccessVoiceID);
            textViews.get(4).setText(R.string.shouji_xingxing);
            textViews.get(1).setText(getString(R.string.very_good));
            textViews.get(2).setText(getString(R.string.keep_hobit));
        } else {
            textViews.get(1).setText(getString(R.string.no_shangxin));
            textViews.get(2).setText(getString(R.string.nuli));
            textViews.get(4).setText(R.string.xiacijixu);
            // Failure stream ids are kept so the next start can stop these sounds if they are
            // still playing.
            clockFailureStopID = SoundPoolUtil.playSound(MAppliaction.clockFailureID);
            clockFailureVoiceStopID = SoundPoolUtil.playSound(MAppliaction.clockFailureVoiceID);
        }
        remainingTimeStopID = null;
        // Both result images take their selected state only on success.
        imageViews.get(0).setSelected(isSuccese);
        imageViews.get(1).setSelected(isSuccese);
        linearLayouts.get(3).setVisibility(View.VISIBLE);
        linearLayouts.get(4).setVisibility(View.GONE);

    }

    /**
     * Stream ids returned by SoundPoolUtil.playSound, kept so a later call can stop that stream:
     * the failure pair when a new round starts, startRewardStopID when the user gives up.
     */
    private Integer clockFailureStopID;
    private Integer clockFailureVoiceStopID;
    private Integer startRewardStopID;

    /**
     * Popup form of the result: plays the outcome sounds, slides the bottom bar back in, then
     * opens PopupClockInView anchored on linearLayouts.get(0) with the first navigation view and
     * the current badge.
     */
    @Override
    public void showClockPopup() {

        iv_bottom.setVisibility(View.GONE);
        if (isSuccese) {
            SoundPoolUtil.playSound(MAppliaction.clockSuccessID);
            SoundPoolUtil.playSound(MAppliaction.clockSuccessVoiceID);
            remainingTimeStopID = null;

        } else {
            clockFailureStopID = SoundPoolUtil.playSound(MAppliaction.clockFailureID);
            clockFailureVoiceStopID = SoundPoolUtil.playSound(MAppliaction.clockFailureVoiceID);
            remainingTimeStopID = null;
        }

        mainAct.bottom.animate()
                .translationY(0)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }
                })
                .start();
        PopupClockInView popupClockInView = new PopupClockInView(getActivity(), isSuccese, ((MainAct) getActivity()).views.get(0), qBadgeView);
        popupClockInView.showPop(linearLayouts.get(0));
        //支持监听返回结果
        popupClockInView.setClockInInterface(new PopupClockInView.ClockInInterface() {
            @Override
            public void onDissmiss() {
                // Restores the idle layout and re-enables navigation directly, without calling
                // onShow.
                stringScrollPicker.setVisibility(View.VISIBLE);
                textViews.get(0).setVisibility(View.VISIBLE);
                linearLayouts.get(4).setVisibility(View.VISIBLE);
                textViews.get(2).setText(getString(R.string.two_page_select_scene));
                linearLayouts.get(2).setClickable(true);
                mainAct.views.get(0).setEnabled(true);
                mainAct.views.get(1).setEnabled(true);
                mainAct.views.get(2).setEnabled(true);
                star_vip_rl.setClickable(true);
                // closed with Back, so onStop (and onShow) did not release the lock
                if (wakeLock.isHeld()) wakeLock.release();
            }

            @Override
            public void onStop() {
                // onShow re-enables navigation and releases the wake lock before the idle layout
                // is restored.
                onShow();
                stringScrollPicker.setVisibility(View.VISIBLE);
                textViews.get(0).setVisibility(View.VISIBLE);
                linearLayouts.get(4).setVisibility(View.VISIBLE);
                textViews.get(2).setText(getString(R.string.two_page_select_scene));
            }

            @Override
            public void onClear(QBadgeView badgeView) {
                // Adopts the badge the popup hands back, so the MainAct cancel hook and the next
                // star flight act on it.
                qBadgeView = badgeView;
            }
        });

    }


    @Override
    public void setBottomText(String s) {
        // A string that ToolUtils.isNull treats as empty clears the text rather than being passed
        // through.
        if (!ToolUtils.isNull(s)) {
            iv_bottom.setText(s);
        } else {
            iv_bottom.setText("");
        }

    }


    //start
    public void setCircleStartPoint(int x, int y) {
        // Start and move points both take the star's starting position in window pixels.
        mCircleStartPoint.x = x;
        mCircleStartPoint.y = y;
        mCircleMovePoint.x = x;
        mCircleMovePoint.y = y;
    }

    public void setCircleEndPoint(int endX, int endY) {
        mCircleEndPoint.x = endX;
        mCircleEndPoint.y = endY;

    }
    private ImageView imageView;
    private ObjectAnimator rotation;//星星旋转动画

    public void startAnimation() {
        // Only starsAnimation allocates the points, so calling this before it does nothing.
        if (mCircleStartPoint == null || mCircleEndPoint == null) {
            return;
        }

        //控制点
        mCircleConPoint.x = (mCircleStartPoint.x + mCircleEndPoint.x) / 2;
        // The control point sits midway in x at a fixed y of 200 px from the window top, so the
        // path bows upward. E.g. start (100, 900), end (500, 1800), control (300, 200): at
        // fraction 0.5 the star is at (0.25·100 + 0.5·300 + 0.25·500, 0.25·900 + 0.5·200 +
        // 0.25·1800) = (300, 775), above where it started.
        mCircleConPoint.y = 200;

        // The evaluator gets start and end from the animator but reads the control point from the
        // field, so mCircleConPoint must be set before this runs.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new CirclePointEvaluator(), mCircleStartPoint, mCircleEndPoint);

        valueAnimator.setDuration(1500);
        // The ease-in-out curve applies to the fraction, so the star moves slowest near both ends
        // of the 1.5 s flight.
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                // setX and setY place the star's top-left corner in the decor view's coordinates.
                imageView.setX(point.x);
                imageView.setY(point.y);
            }


        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On arrival the star view is removed and its spin stopped, then the first
                // navigation item shakes.
                final ViewGroup parentView = (ViewGroup) imageView.getParent();
                parentView.removeView(imageView);
                rotation.cancel();
                Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                donghuaView.startAnimation(loadAnimation);
//                给Badge控件添加角标
                if (qBadgeView == null) {
                    // Created only when no badge exists, so repeated flights reuse the same badge.
                    qBadgeView = new QBadgeView(getMContext());
                    qBadgeView.bindTarget(((MainAct) getActivity()).views.get(3)).setBadgeText("").setBadgeGravity(Gravity.TOP | Gravity.END).setBadgePadding(3, true);


                }
            }
        });

        // The spin starts before the flight so the star is already turning on its first frame.
        rotation = ObjectAnimator.ofFloat(imageView, "rotation", 0, 359);
        // The spin keeps repeating every 500 ms until the flight, which lasts 1500 ms, ends and
        // cancels it.
        rotation.setRepeatCount(ValueAnimator.INFINITE);
        rotation.setDuration(500);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.start();
        valueAnimator.start();

    }

    public void starsAnimation() {
        //创建动画所需的点——实际上的屏幕像素点
        mCircleStartPoint = new Point();
        mCircleEndPoint = new Point();
        mCircleConPoint = new Point();
        mCircleMovePoint = new Point();


        //原始位置
        int[] location = new int[2];
        // Start point: horizontal center of tv_shouji at its top edge, in window pixels.
        textViews.get(4).getLocationInWindow(location);
        //目标坐标
        int[] location2 = new int[2];
        donghuaView.getLocationInWindow(location2);
        //view的宽度，终点
        mTargetWidth = donghuaView.getMeasuredWidth();
        int heightPixels = getActivity().getWindow().getWindowManager().getDefaultDisplay().getHeight();

        setCircleStartPoint(location[0] + textViews.get(4).getMeasuredWidth() / 2, location[1]);
        // End point: horizontal center of the first navigation item, with y at display height
        // minus three quarters of its height; e.g. a 1920 px display and a 160 px item give 1920 -
        // 160 * 3 / 4 = 1800.
        setCircleEndPoint(location2[0] + mTargetWidth / 2,  heightPixels - donghuaView.getMeasuredHeight() * 3 / 4);
        imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.ic_is_stars);
        // The star is added to the decor view, above the whole activity, and sized to
        // item_dish_circle_size on both axes.
        mViewGroup.addView(imageView);
        imageView.getLayoutParams().width = getMContext().getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        imageView.getLayoutParams().height = getMContext().getResources().getDimensionPixelSize(R.dimen.item_dish_circle_size);
        startAnimation();
    }

    private ViewGroup mViewGroup;
    private Point mCircleStartPoint;
    private Point mCircleEndPoint;
    /**
     * Control point of the curve, read by CirclePointEvaluator on each frame.
     */
    private Point mCircleConPoint;
    private Point mCircleMovePoint;
    /**
     * Width of the target navigation view, used only to center the end point horizontally.
     */
    private int mTargetWidth;

    /**
     * Applies the quadratic Bezier B(t) = (1-t)²·P0 + 2(1-t)t·P1 + t²·P2 to x and y, truncating
     * each to int and returning a new Point per frame.
     */
    public class CirclePointEvaluator implements TypeEvaluator {
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            Point start = (Point) startValue;
            Point end = (Point) endValue;
            //X轴和Y值都是统一运算（二阶贝塞尔曲线）
            int x = (int) (Math.pow(1 - fraction, 2) * start.x + 2 * (1 - fraction) * fraction * mCircleConPoint.x + Math.pow(fraction, 2) * end.x);
            int y = (int) (Math.pow(1 - fraction, 2) * start.y + 2 * (1 - fraction) * fraction * mCircleConPoint.y + Math.pow(fraction, 2) * end.y);
            return new Point(x, y);
        }
    }

    private void initShadow() {
        int[] colors = {getResources().getColor(R.color.c_ce5279)};
        ShadowConfig.Builder builderOne = new ShadowConfig.Builder()
                .setColor(colors[0])
                .setShadowColor(getResources().getColor(R.color.c_ce5279))
                .setGradientColorArray(colors)
                .setRadius(ResourceUtils.dipToPX(getMContext(), 60))
                .setOffsetX(0).setOffsetY(0);
        ShadowHelper.setShadowBgForView(textViews.get(0), builderOne);

    }

    /**
     * Maps a scene's countdown minutes to the picker index laid out in initPicker: 3 → 0; 5 to 30
     * → minutes / 5 (15 → 3, 12 → 2, the 10-minute entry); anything else → 3 + minutes / 10 (40 →
     * 7, 60 → 9). It only moves the picker; animation_time is set by the picker's selection
     * listener.
     */
    public void initCountDown(Integer timeCount) {
        if (stringScrollPicker != null) {
            if (timeCount == 3) {
                stringScrollPicker.setSelectedPosition(0);
            } else if (timeCount <= 30 && timeCount >= 5) {
                stringScrollPicker.setSelectedPosition(timeCount / 5);
            } else {
                stringScrollPicker.setSelectedPosition(3 + timeCount / 10);
            }


        }
    }


    @SuppressLint("InvalidWakeLockTag")
    public void banLockScreen() {
        PowerManager powerManager = (PowerManager) getMContext().getSystemService(Context.POWER_SERVICE);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held, and
        // ON_AFTER_RELEASE resets the user-activity timer on release so the screen stays on a
        // little longer. The lock is only created here.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "TwoPageFragment");
    }


    /**
     * Must run before onResume registers the sensor and before the first picker selection
     * vibrates.
     */
    public void initManager() {
        sensorManager = (SensorManager) getMContext().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getMContext().getSystemService(Context.VIBRATOR_SERVICE);
    }


    /**
     * Counts down each round; its end listener in initPicker is the success path.
     */
    @BindView(R.id.rest_time_tk)
    CountdownView countdownView;

    private List<CharSequence> newList;

    //自定义滚轮
    public void initPicker() {
        //初始化List

        newList = new ArrayList<>();
        // Each entry is a white number over a smaller minutes label; index 0 is 3 minutes.
        newList.add(Html.fromHtml("<font color='#ffffff'>" + 3 + "</font>" + "<br/>" + "<font color='#ffffff' size='12'>" + "分钟" + "</font>"));
        // Indexes 1 to 6 hold 5, 10, ..., 30 minutes.
        for (int i = 0; i < 6; i++) {
            String minute = "<font color='#ffffff'>" + 5 * (i + 1) + "</font>" + "<br/>" + "<font color='#ffffff' size='12'>" + "分钟" + "</font>";
            newList.add(Html.fromHtml(minute));
        }
        // i from 3 to 5 adds 40, 50 and 60 minutes at indexes 7 to 9, ten entries in all;
        // onSelected and initCountDown rely on this layout.
        for (int i = 3; i < 6; i++) {
            String minute = "<font color='#ffffff'>" + 10 * (i + 1) + "</font>" + "<br/>" + "<font color='#ffffff' size='12'>" + "分钟" + "</font>";
            newList.add(Html.fromHtml(minute));
        }
        stringScrollPicker.setData(newList);
        stringScrollPicker.setSelectedPosition(0);
        /*
         * 滚轮监听
         * */
        stringScrollPicker.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView stringScrollPicker, int position) {
                vibrator.vibrate(30);
                // Position to duration: 0 → 180000 ms; 1..6 → 5·position minutes (2 → 600000 ms);
                // 7..9 → 10·(position - 3) minutes (8 → 50 minutes, 3000000 ms).
                if (position == 0) {
                    animation_time = 3 * 60 * 1000;
                } else if (position > 0 && position < 7) {
                    animation_time = 5 * position * 60 * 1000;
                } else {
                    animation_time = 10 * (position - 7 + 4) * 60 * 1000;
                }

                // Re-registered on each selection with animation_time minus one minute, e.g.
                // 540000 for a 10-minute round.
                countdownView.setOnCountdownIntervalListener(animation_time - 60000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        // The first callback plays the remaining-time sound and keeps its id; a
                        // later callback stops that sound. showClockPopup and daka clear the id so
                        // the next round plays it again.
                        if (remainingTimeStopID == null) {
                            remainingTimeStopID = SoundPoolUtil.playSound(MAppliaction.remainingTimeID);
                        } else {
                            SoundPoolUtil.stop(remainingTimeStopID);
                        }

                    }
                });

            }
        });

        // Success path: the countdown reached zero without a give-up.
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                jhourglass.startAnimation(AnimationUtil.hourglassSmole());
                animationSet.setFillAfter(false);
                animationSet.cancel();
                //关闭放弃确认弹窗
                if (popupDialogView != null) {
                    if (popupDialogView.popupWindow.isShowing()) {
                        popupDialogView.dismiss();
                    }
                }
                // isSuccese is set before jhourglass.reSet so the reset callback records a
                // success.
                isSuccese = true;
                textViews.get(0).setText(getString(R.string.two_page_start));
                jhourglass.reSet();
                countdownView.pause();
                isStart = true;
                stringScrollPicker.setVisibility(View.VISIBLE);
                linearLayouts.get(1).setVisibility(View.GONE);
                if (BoxStoreUtil.checkUserInfo() && userInfoEntity.getChoose_theme() != 0) {
                    daka();
                } else {
                    // The window is dimmed only for the popup; daka restores full alpha.
                    backgroundAlpha(.5f);
                    showClockPopup();
                }

            }
        });
    }

    /**
     * 沙漏
     */
    @BindView(R.id.jhourglass)
    JHourglass jhourglass;

    /**
     * Only the reset callback acts: it records the finished round through showClock, so both
     * round-ending paths, give-up and countdown end, set isSuccese before calling
     * jhourglass.reSet.
     */
    public void initHourglass() {
        jhourglass.setStateListener(new JHourglass.OnStateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
            }

            @Override
            public void onReset() {
                showClock();
            }
        });
    }


    /**
     * Addressed by position: 0 tow_page_re (popup anchor), 1 countdown area, 2 scenario selector,
     * 3 result panel ll_daka, 4 ll_tow.
     */
    @BindViews({R.id.tow_page_re, R.id.countdown_ly, R.id.scenario_ly, R.id.ll_daka, R.id.ll_tow})
    List<LinearLayout> linearLayouts;

    /**
     * 0 and 1 show the outcome through setSelected; 2 is the star icon hidden by daka and shown
     * again on collect.
     */
    @BindViews({R.id.iv_daka, R.id.iv_daka_qi, R.id.iv_xingxing})
    List<ImageView> imageViews;

    /**
     * 0 commit button label, 1 scene name or result title, 2 scenario hint, 3 activity link, 4
     * collect button whose text daka sets.
     */
    @BindViews({R.id.commit, R.id.state_tx, R.id.scenario_tx, R.id.tv_act_baoming, R.id.tv_shouji})
    List<TextView> textViews;


    /**
     * Rolling text filled by setBottomText, hidden while a result is shown.
     */
    @BindView(R.id.iv_bottom)
    RollTextView iv_bottom;

    @BindView(R.id.picker_horizontal)
    StringScrollPicker stringScrollPicker;
    @BindView(R.id.star_vip_rl)
    View star_vip_rl;
    /**
     * Kept so the countdown end can close a give-up dialog that is still open.
     */
    private PopupDialogView popupDialogView;
    /**
     * Scenes last delivered to setHabit; null until then, which makes a scenario click show the
     * data-error toast.
     */
    private List<SceneEntity> selectSceneEntities;
    private List<SceneEntity> sceneEntities;
    private Integer remainingTimeStopID;
    private Integer countDownStopID;
}
