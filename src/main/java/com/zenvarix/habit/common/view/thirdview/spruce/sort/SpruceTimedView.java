/*
 * Pairs a view with the start delay a sort function gives it; both are fixed at construction.
 */
package com.zenvarix.habit.common.view.thirdview.spruce.sort;

import android.view.View;

/**
 * A view with the delay before its animation starts.
 */
public class SpruceTimedView {
    private final View view;
    /**
     * Delay in the same units as the sort's interObjectDelay.
     */
    private final long timeOffset;

    public SpruceTimedView(View view, long timeOffset) {
        this.view = view;
        this.timeOffset = timeOffset;
    }

    public View getView() {
        return view;
    }

    public long getTimeOffset() {
        return timeOffset;
    }
}
