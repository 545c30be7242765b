/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5 before truncating, so
 * 3 dp at density 1.5 gives 5; the other two methods only forward ints.
 */
package com.zenvarix.habit.common.util;

import android.content.Context;

public class ResourceUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPX(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }
}
