/*
 * Shows an hourglass animation made of three Lottie layers from the view_jhourglass layout: a main
 * animation, a falling-sand layer played alongside it, and an ending layer shown once the main
 * animation finishes. startPlay sets the main animation's speed from a requested duration and
 * starts the main and falling layers together. When the main animation ends, its listener hides
 * the falling layer and plays the ending layer, whose own end is reported as onEnd. The playEnd
 * flag is the shared state that tells pause and resume which sand layer is current, and reSet
 * rewinds all three layers and reports onReset.
 */
package com.zenvarix.habit.common.view.myself;

import android.animation.Animator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenvarix.habit.R;

public class JHourglass extends FrameLayout {
    public Context mContext;
    public View mRootView;
    public LottieAnimationView animationView;
    public LottieAnimationView sha1_view;
    public LottieAnimationView sha2_view;
    private OnStateListener onStateListener;
    /**
     * Requested duration minus the 1000 ms that startPlay subtracts; the main animation's speed is
     * derived from it.
     */
    private float duringTime;
    /**
     * Stays false until the main animation ends in the current run. It makes the end phase start
     * only once per startPlay and picks the falling or ending layer for pause and resume.
     */
    private boolean playEnd;

    public JHourglass(Context context) {
        this(context, null);
    }

    public JHourglass(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public JHourglass(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mContext = context;
        initView();
    }



    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.view_jhourglass, this);
        animationView = mRootView.findViewById(R.id.animation_view);
        sha1_view = mRootView.findViewById(R.id.sha1_view);
        sha2_view = mRootView.findViewById(R.id.sha2_view);
        // The ending layer stays hidden until the main animation completes.
        sha2_view.setVisibility(View.GONE);
        initAnim();
    }

    private void initAnim() {
        animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("shalou_all_3_4.json");
        animationView.setImageAssetsFolder("images");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (null != onStateListener) {
                    onStateListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Guarded by playEnd so a second end event in the same run does not restart the
                // ending layer.
                if (!playEnd) {
                    playEnd = true;
                    sha1_view.setVisibility(View.GONE);
                    sha2_view.setVisibility(View.VISIBLE);
                    sha2_view.playAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        sha1_view = findViewById(R.id.sha1_view);
        sha1_view.setAnimation("shalou_xia_4.json");
        sha1_view.setSpeed(1);
        sha2_view = findViewById(R.id.sha2_view);
        sha2_view.setAnimation("shalou_end_4.json");
        sha2_view.setSpeed(1);
        sha2_view.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != onStateListener) {
                    onStateListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public boolean isPlaying() {
        return animationView.isAnimating();
    }

    public void startPlay(float during) {
        // Durations of 1000 ms or less are ignored, which also keeps duringTime positive so the
        // speed below is never a division by zero or negative.
        if (during <= 1000) {
            return;
        }
        playEnd = false;
        duringTime = during - 1000;
        // Speed falls as the remaining time grows: 11000 gives duringTime 10000 and speed 1, 6000
        // gives speed 2, and 21000 gives speed 0.5.
        float speed = 10000 / duringTime;
        animationView.setSpeed(speed);
        sha1_view.setVisibility(View.VISIBLE);
        sha2_view.setVisibility(View.GONE);
        animationView.playAnimation();
        sha1_view.playAnimation();

    }

    /**
     * Moves only the main animation; a null percent fails when it is unboxed.
     */
    public void resetPlay(Float percent) {
        animationView.setProgress(percent);
    }

    public void pausePlay() {
        animationView.pauseAnimation();
        // The falling layer is current until playEnd flips, and after that the ending layer is.
        if (!playEnd)
            sha1_view.pauseAnimation();
        else {
            sha2_view.pauseAnimation();
        }
    }

    public void resumePlay() {
        animationView.resumeAnimation();
        if (!playEnd)
            sha1_view.resumeAnimation();
        else
            sha2_view.resumeAnimation();
    }

    /**
     * Leaves playEnd and the falling layer's visibility unchanged; the next startPlay sets both
     * again.
     */
    public void reSet() {
        animationView.pauseAnimation();
        sha1_view.pauseAnimation();
        sha2_view.pauseAnimation();
        animationView.setProgress(0);
        sha1_view.setProgress(0);
        sha2_view.setProgress(0);
        sha2_view.setVisibility(View.GONE);
        if (null != onStateListener) {
            onStateListener.onReset();
        }
    }


    public void setStateListener(OnStateListener listener) {
        onStateListener = listener;
    }

    /**
     * Optional callbacks: onStart when the main animation starts, onEnd when the ending layer
     * finishes, onReset from reSet.
     */
    public interface OnStateListener {
        public abstract void onStart();

        public abstract void onEnd();

        public abstract void onReset();

    }
}
