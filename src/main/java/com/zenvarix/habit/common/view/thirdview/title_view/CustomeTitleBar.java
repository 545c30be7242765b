/*
 * Title bar view that inflates a shared title layout into itself, keeps references to its left,
 * centre and right children, and exposes them through getters. The constructor runs initViews
 * before initListeners, and that order is required because the click listener is set on the left
 * container found during inflation. Tapping the left area calls fireBack. In edit mode both steps
 * return early, so every getter returns null there.
 */
package com.zenvarix.habit.common.view.thirdview.title_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.util.SoundPoolUtil;
import com.zenvarix.habit.module.other.MAppliaction;

public class CustomeTitleBar extends RelativeLayout {
    private TextView left_tx = null;
    private ImageView left_img = null;
    private RelativeLayout left_rl = null;

    private TextView center_tx = null;

    private TextView right_tx = null;
    private ImageView right_img = null;
    private RelativeLayout right_rl = null;

    private RelativeLayout title_rl = null;

    public CustomeTitleBar(Context context) {
        this(context, null);
    }

    public CustomeTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
    }

    public void initViews() {
        if (isInEditMode()) {
            return;
        }
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        mInflater.inflate(R.layout.include_title, this, true);

        left_tx = findViewById(R.id.left_tx);
        left_img = findViewById(R.id.left_img);
        left_rl = findViewById(R.id.left_rl);

        center_tx = findViewById(R.id.center_tx);

        right_tx = findViewById(R.id.right_tx);
        right_img = findViewById(R.id.right_img);
        right_rl = findViewById(R.id.right_rl);

        title_rl = findViewById(R.id.title_rl);

        // The right container and the left text start hidden; callers can show them through
        // getRight_rl or getLeft_tx.
        right_rl.setVisibility(View.GONE);
        left_tx.setVisibility(View.GONE);
    }

    public void initListeners() {
        if (isInEditMode()) {
            return;
        }
        left_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireBack();
            }
        });

    }

    /**
     * Plays the click sound and finishes the hosting activity
     */
    public void fireBack() {
        // The sound plays in every case. finish runs only when the context is itself an Activity,
        // so with any other context the tap only plays the sound.
        SoundPoolUtil.playSound(MAppliaction.clickSoundID);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    public TextView getLeft_tx() {
        return left_tx;
    }

    public ImageView getLeft_img() {
        return left_img;
    }

    public RelativeLayout getLeft_rl() {
        return left_rl;
    }

    public TextView getCenter_tx() {
        return center_tx;
    }

    public TextView getRight_tx() {
        return right_tx;
    }

    public ImageView getRight_img() {
        return right_img;
    }

    public RelativeLayout getRight_rl() {
        return right_rl;
    }

    public RelativeLayout getTitle_rl() {
        return title_rl;
    }

}
