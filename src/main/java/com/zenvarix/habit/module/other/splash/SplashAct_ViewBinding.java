/*
 * Binds SplashAct's two view fields to their layout views by id, failing if either is absent, and
 * clears them again on unbind. The one-argument constructor looks them up in the activity's window
 * decor view.
 */
package com.zenvarix.habit.module.other.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class SplashAct_ViewBinding implements Unbinder {
  private SplashAct target;

  @UiThread
  public SplashAct_ViewBinding(SplashAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAct_ViewBinding(SplashAct target, View source) {
    this.target = target;

    target.splash_bg = Utils.findRequiredViewAsType(source, R.id.splash_bg, "field 'splash_bg'", RelativeLayout.class);
    target.good_habit = Utils.findRequiredViewAsType(source, R.id.good_habit, "field 'good_habit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAct target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splash_bg = null;
    target.good_habit = null;
  }
}
