package com.zenvarix.habit.common.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zenvarix.habit.common.objectbox.UserInfoEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;

/**
 * The app's sounds, loaded once at start. Nothing plays while the user's sound_state is not 0.
 */
public class SoundPoolUtil {
    private static SoundPool soundPool;

    public static int load(Context context, int rawId) {
        if (soundPool == null) {
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        }
        return soundPool.load(context, rawId, 1);
    }

    /**
     * @return the stream id, for stop; 0 when nothing plays
     */
    public static int playSound(int soundId) {
        UserInfoEntity user = BoxStoreUtil.getUserInfo();
        if (soundPool == null || user != null && user.getSound_state() != null && user.getSound_state() != 0) {
            return 0;
        }
        return soundPool.play(soundId, 1, 1, 0, 0, 1);
    }

    public static void stop(int streamId) {
        if (soundPool != null) {
            soundPool.stop(streamId);
        }
    }
}
