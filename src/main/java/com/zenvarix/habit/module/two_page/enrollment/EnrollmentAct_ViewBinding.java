/*
 * Assigns an EnrollmentAct's title bar and linear layout fields by looking up their ids in a view
 * tree, and clears both fields again on unbind.
 */
package com.zenvarix.habit.module.two_page.enrollment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class EnrollmentAct_ViewBinding implements Unbinder {
  private EnrollmentAct target;

  @UiThread
  public EnrollmentAct_ViewBinding(EnrollmentAct target) {
    // Uses the activity window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnrollmentAct_ViewBinding(EnrollmentAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.main_enrollment_titleBar, "field 'titleBar'", CustomeTitleBar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.enrollment_ll, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnrollmentAct target = this.target;
    // A second unbind throws IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.linearLayout = null;
  }
}
