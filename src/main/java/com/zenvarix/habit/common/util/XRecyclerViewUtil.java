package com.zenvarix.habit.common.util;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The app's default list setup.
 */
public class XRecyclerViewUtil {
    /**
     * A vertical list with pull refresh and load more off; callers switch on what they need.
     */
    public static void DXRecyclerView(XRecyclerView recyclerView, Activity activity) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }
}
