/*
 * Page transformer that keeps each page in place while it is on screen and fades its
 * welcome_fragment background by how far the page is from center, so pages cross-fade instead of
 * sliding.
 */
package com.zenvarix.habit.module.other.welcome.other;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvarix.habit.R;
import com.nineoldandroids.view.ViewHelper;

/**
 * 描    述：ViewPager切换动画
 */

public class CrossfadePageTransformer01 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();

        View backgroundView = view.findViewById(R.id.welcome_fragment);
        View contentView = view.findViewById(R.id.content);

        // ViewPager passes 0 for the centered page and -1 or 1 for a page one full width away.
        // Translating by -position times width cancels the scroll; for example, width 1080 at 0.5
        // gives -540.
        if (0 <= position && position < 1) {
            ViewHelper.setTranslationX(view, pageWidth * -position);
        }
        if (-1 < position && position < 0) {
            ViewHelper.setTranslationX(view, pageWidth * -position);

        }

        // Outside (-1, 1) and at exactly 0 the alpha is left unchanged. In between it is 1 minus
        // the distance, so position -0.25 gives alpha 0.75.
        if (position <= -1.0f || position >= 1.0f) {

        } else if (position == 0.0f) {

        } else {
            // Pages without the background id are only translated.
            if (backgroundView != null) {
                ViewHelper.setAlpha(backgroundView, 1.0f - Math.abs(position));
            }
        }

    }
}
