/*
 * Connects the backup screen's title bar field to the view with id custom, and clears it again on
 * unbind. The one-argument constructor searches the window's decor view.
 */
package com.zenvarix.habit.module.three_page.databackup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class DataBackUpAct_ViewBinding implements Unbinder {
  private DataBackUpAct target;

  @UiThread
  public DataBackUpAct_ViewBinding(DataBackUpAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataBackUpAct_ViewBinding(DataBackUpAct target, View source) {
    this.target = target;

    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBackUpAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom = null;
  }
}
