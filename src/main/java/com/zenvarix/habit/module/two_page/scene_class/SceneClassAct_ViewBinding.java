/*
 * Wires the activity's habit_recycler field and routes clicks on the choose view to its onClick.
 * The constructor must run before either is used, and unbind releases both and may run only once.
 */
package com.zenvarix.habit.module.two_page.scene_class;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class SceneClassAct_ViewBinding implements Unbinder {
  private SceneClassAct target;

  private View view2131296368;

  @UiThread
  public SceneClassAct_ViewBinding(SceneClassAct target) {
    // Uses the window's decor view as the root, so both ids must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneClassAct_ViewBinding(final SceneClassAct target, View source) {
    this.target = target;

    View view;
    // Throws if the view is absent or of another type, rather than leaving the field null.
    target.habit_recycler = Utils.findRequiredViewAsType(source, R.id.habit_recycler, "field 'habit_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.choose, "method 'onClick'");
    view2131296368 = view;
    // The debouncing listener drops repeated taps that arrive too close together, so a quick
    // double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneClassAct target = this.target;
    // Clearing target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.habit_recycler = null;

    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
