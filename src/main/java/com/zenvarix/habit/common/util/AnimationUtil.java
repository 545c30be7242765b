package com.zenvarix.habit.common.util;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The hourglass grows when a challenge starts and shrinks back when it ends.
 */
public class AnimationUtil {
    private static final float BIG = 1.2f;
    private static final long DURATION = 800;

    /**
     * Kept after it ends (fillAfter), so the hourglass stays big while the challenge runs.
     */
    public static AnimationSet hourglassBigger() {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(scale(1f, BIG));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }

    public static Animation hourglassSmole() {
        Animation animation = scale(BIG, 1f);
        animation.setDuration(DURATION);
        return animation;
    }

    private static ScaleAnimation scale(float from, float to) {
        return new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }
}
