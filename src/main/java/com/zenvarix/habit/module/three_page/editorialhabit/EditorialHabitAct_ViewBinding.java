/*
 * Wires the edit-habit screen's fields to its layout. It finds the title bar, recycler view, flow
 * layout and both buttons by id, and fails if any is missing. Clicks on cancel and confirm go to
 * onViewClicked through a debouncing listener. unbind clears every field and detaches both
 * listeners, so no reference to the activity is kept.
 */
package com.zenvarix.habit.module.three_page.editorialhabit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class EditorialHabitAct_ViewBinding implements Unbinder {
  private EditorialHabitAct target;

  /**
   * These button references are kept here, apart from the target's fields, so unbind can still
   * remove the click listeners after those fields are nulled.
   */
  private View tvCancleView;

  private View tvConfirmView;

  @UiThread
  public EditorialHabitAct_ViewBinding(EditorialHabitAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditorialHabitAct_ViewBinding(final EditorialHabitAct target, View source) {
    this.target = target;

    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
    target.rvHabit = Utils.findRequiredViewAsType(source, R.id.rv_habit, "field 'rvHabit'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same lookup and debounced wiring as for cancel. Both buttons share onViewClicked, which
    // tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditorialHabitAct target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom = null;
    target.rvHabit = null;
    target.tvCancle = null;
    target.tvConfirm = null;
    target.flowlayout = null;

    // Removing the listeners drops the anonymous classes that still hold the activity through the
    // captured target.
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
