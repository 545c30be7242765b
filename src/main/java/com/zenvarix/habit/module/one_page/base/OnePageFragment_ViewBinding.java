/*
 * Binds the one-page fragment's views and click targets and removes them again on unbind. The
 * constructor fills the fragment's fields and the textViews and views lists in a fixed order,
 * which the fragment relies on for its indices. It hooks five views to onClick and keeps each one
 * so that unbind can detach its listener.
 */
package com.zenvarix.habit.module.one_page.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvarix.habit.R;

public class OnePageFragment_ViewBinding implements Unbinder {
    private OnePageFragment target;

    /**
     * These five fields hold the click targets only so that unbind can clear their listeners.
     */
    private View view2131296504;

    private View view2131296847;

    private View view2131296593;

    private View view2131296829;

    private View view2131296658;

    @UiThread
    public OnePageFragment_ViewBinding(final OnePageFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is missing from source, so a layout change
        // that drops one of these views fails here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.habit_xr, "field 'recyclerView'", XRecyclerView.class);
        target.nodata_ll = Utils.findRequiredView(source, R.id.nodata_ll, "field 'nodata_ll'");
        target.one_page_scr = Utils.findRequiredViewAsType(source, R.id.one_page_scr, "field 'one_page_scr'", ScrollView.class);
        // iv3, tv_refresh, month_tx, tv_ck and ranking_ll all lead to the same onClick, which
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.iv3, "method 'onClick'");
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_refresh and month_tx are also entries 3 and 0 of textViews, and ranking_ll is entry 2
        // of views. The same view gets both a listener and a field slot.
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
        view2131296847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.month_tx, "method 'onClick'");
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ck, "method 'onClick'");
        view2131296829 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ranking_ll, "method 'onClick'");
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The argument order sets the indices the fragment uses, for example month_tx at 0 and
        // tx_refresh at 7.
        target.textViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.month_tx, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.day_tv, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.stars_tv, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_staa_num, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_cur_week, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tx_refresh, "field 'textViews'", TextView.class));
        target.views = Utils.listOf(
                Utils.findRequiredView(source, R.id.view_1, "field 'views'"),
                Utils.findRequiredView(source, R.id.view_2, "field 'views'"),
                Utils.findRequiredView(source, R.id.ranking_ll, "field 'views'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first, so a second unbind throws instead of
        // running twice.
        OnePageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields keeps it from holding views after unbind.
        target.recyclerView = null;
        target.nodata_ll = null;
        target.one_page_scr = null;
        target.textViews = null;
        target.views = null;

        // Each listener is detached before the stored reference is dropped.
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
        view2131296847.setOnClickListener(null);
        view2131296847 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131296829.setOnClickListener(null);
        view2131296829 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
    }
}
