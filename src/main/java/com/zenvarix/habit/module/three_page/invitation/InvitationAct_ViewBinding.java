/*
 * Wires InvitationAct's onClick to the ll_feixiang and rl_back views and removes that wiring on
 * unbind. The constructor finds each required view in the source tree and keeps it. It then
 * installs a debouncing listener that passes the clicked view to target.onClick, which switches on
 * the view's id. unbind clears target first, so a second call throws, and then removes both
 * listeners and drops the view references.
 */
package com.zenvarix.habit.module.three_page.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class InvitationAct_ViewBinding implements Unbinder {
  private InvitationAct target;

  /**
   * Kept only so that unbind can detach the listeners installed on these views.
   */
  private View llFeixiangView;
  private View rlBackView;

  @UiThread
  public InvitationAct_ViewBinding(InvitationAct target) {
    // With no source given, both views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationAct_ViewBinding(final InvitationAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_feixiang, "method 'onClick'");
    llFeixiangView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the listeners to null stops them from calling onClick on an activity that has
    // already been unbound.
    llFeixiangView.setOnClickListener(null);
    llFeixiangView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
