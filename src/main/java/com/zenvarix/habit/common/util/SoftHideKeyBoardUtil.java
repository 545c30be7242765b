/*
 * Hooks a global-layout listener onto the first child of the activity's content frame and,
 * whenever the visible window's bottom edge moves, sets that child's height to it and asks for a
 * new layout. assistActivity must run after the content view is set, or getChildAt(0) finds no
 * child.
 */
package com.zenvarix.habit.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps a full-screen page's content above the soft keyboard: the content's height follows the
 * visible part of the window.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final ViewGroup.LayoutParams params;
    /**
     * Last height applied; it starts at 0, so the first positive reading always applies.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                // The bottom edge, not the frame's height, is used: it is measured from the top of
                // the screen, so a full-screen page keeps the area under the status bar, and an
                // open keyboard moves the bottom up to its top.
                int usableHeight = r.bottom;
                // Skipping unchanged heights stops a loop, since each requestLayout fires this
                // listener again.
                if (usableHeight != usableHeightPrevious && usableHeight > 0) {
                    params.height = usableHeight;
                    content.requestLayout();
                    usableHeightPrevious = usableHeight;
                }
            }
        });
    }
}
