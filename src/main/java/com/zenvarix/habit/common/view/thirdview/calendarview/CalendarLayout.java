/*
 * LinearLayout that is set to vertical in its constructor, after the XML attributes are applied,
 * so it lays its children out vertically whatever orientation the XML gives.
 */
package com.zenvarix.habit.common.view.thirdview.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container holding a CalendarView.
 */
public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
