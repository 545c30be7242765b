/*
 * ButterKnife-style binder for MonthStarAct that looks up each view by id and assigns it to the
 * activity's fields. The back button, the rili view and the pmck text are also sent to
 * target.onViewClicked through debouncing click listeners. unbind reverses this once by nulling
 * the activity's fields and removing the three listeners. It throws if called a second time.
 */
package com.zenvarix.habit.module.one_page.monthstar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MonthStarAct_ViewBinding implements Unbinder {
    private MonthStarAct target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * own fields have been nulled.
     */
    private View rl_backClickable;
    private View rl_riliClickable;
    private View tv_pmckClickable;

    @UiThread
    public MonthStarAct_ViewBinding(MonthStarAct act) {
        // With no explicit root, views are searched from the window's decor view, so the layout
        // must already be set.
        this(act, act.getWindow().getDecorView());
    }

    @UiThread
    public MonthStarAct_ViewBinding(final MonthStarAct target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView fails with the quoted field and method description if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rl_backClickable = view;
        // The debouncing listener drops rapid repeat clicks before passing the click on to the
        // activity's single onViewClicked handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_rili, "field 'rlRili' and method 'onViewClicked'");
        target.rlRili = Utils.castView(view, R.id.rl_rili, "field 'rlRili'", RelativeLayout.class);
        rl_riliClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_pmck, "field 'tvPmck' and method 'onViewClicked'");
        target.tvPmck = Utils.castView(view, R.id.tv_pmck, "field 'tvPmck'", TextView.class);
        tv_pmckClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tvPm'", TextView.class);
        target.tvStarNum = Utils.findRequiredViewAsType(source, R.id.tv_star_num, "field 'tvStarNum'", TextView.class);
        target.rvMonth = Utils.findRequiredViewAsType(source, R.id.rv_month, "field 'rvMonth'", RecyclerView.class);
        // nodata_ll is bound as a plain View with no cast.
        target.nodata_ll = Utils.findRequiredView(source, R.id.nodata_ll, "field 'nodata_ll'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MonthStarAct target = this.target;
        // A second unbind is rejected, because target is cleared on the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The target reference is cleared before the fields, so a failure partway through still
        // marks the binding as cleared.
        this.target = null;

        target.rlBack = null;
        target.tvTime = null;
        target.rlRili = null;
        target.civHead = null;
        target.tvName = null;
        target.tvPmck = null;
        target.tvPm = null;
        target.tvStarNum = null;
        target.rvMonth = null;
        target.nodata_ll = null;
        // Removing the listeners lets the views stop holding the activity through the anonymous
        // listener classes.
        rl_backClickable.setOnClickListener(null);
        rl_backClickable = null;
        rl_riliClickable.setOnClickListener(null);
        rl_riliClickable = null;
        tv_pmckClickable.setOnClickListener(null);
        tv_pmckClickable = null;
    }
}
