/*
 * Runs once when the process starts, before any activity, and fills static fields that the rest of
 * the app reads. These are the ObjectBox store, read through getBoxStore, and one SoundPool ID per
 * sound, which screens pass to SoundPoolUtil.playSound.
 */
package com.zenvarix.habit.module.other;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvarix.habit.R;
import com.zenvarix.habit.common.objectbox.MyObjectBox;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.SoundPoolUtil;

import io.objectbox.BoxStore;

/**
 * Opens the ObjectBox store, seeds the rows the screens read, loads the sounds and registers the
 * app with WeChat.
 */
public class MAppliaction extends Application {
    /**
     * Null until onCreate has built it, so getBoxStore returns null if it is called any earlier.
     */
    private static BoxStore boxStore;

    /**
     * Each ID is what SoundPoolUtil.load returned for its raw resource: for example, clickSoundID
     * comes from R.raw.click and is played on taps such as the guide's enter button.
     */
    public static int clickSoundID;
    public static int startRewardID;
    public static int clockSuccessID;
    public static int clockSuccessVoiceID;
    public static int clockFailureID;
    public static int clockFailureVoiceID;
    public static int remainingTimeID;

    @Override
    public void onCreate() {
        super.onCreate();
        // The store is assigned before initSceneClass runs, so getBoxStore already returns it
        // during that call.
        boxStore = MyObjectBox.builder().androidContext(this).build();
        BoxStoreUtil.initSceneClass();
        clickSoundID = SoundPoolUtil.load(this, R.raw.click);
        startRewardID = SoundPoolUtil.load(this, R.raw.start_reward);
        clockSuccessID = SoundPoolUtil.load(this, R.raw.clock_success);
        clockSuccessVoiceID = SoundPoolUtil.load(this, R.raw.clock_success_voice);
        clockFailureID = SoundPoolUtil.load(this, R.raw.clock_failure);
        clockFailureVoiceID = SoundPoolUtil.load(this, R.raw.clock_failure_voice);
        remainingTimeID = SoundPoolUtil.load(this, R.raw.remaining_time);
        WXAPIFactory.createWXAPI(this, null).registerApp("YOUR_WECHAT_APP_ID");
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }
}
