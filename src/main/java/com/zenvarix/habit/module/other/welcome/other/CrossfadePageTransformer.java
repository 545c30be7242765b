/*
 * Page transformer that moves and fades nothing. On each call it looks up the goto_main child of
 * the page and attaches a click listener whose body is empty.
 */
package com.zenvarix.habit.module.other.welcome.other;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvarix.habit.R;

/**
 * 描    述：ViewPager切换动画
 */

public class CrossfadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();

        // Each page passed in must contain goto_main, because the lookup result is used without a
        // null check.
        View gotoMain = view.findViewById(R.id.goto_main);
        gotoMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
