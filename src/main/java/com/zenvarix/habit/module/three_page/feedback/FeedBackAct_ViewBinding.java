/*
 * Connects FeedBackAct's webView and custom fields to views found by id in a source view, and
 * unbind sets both fields back to null. Each binder holds its target only until unbind runs, and
 * unbind can succeed once.
 */
package com.zenvarix.habit.module.three_page.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class FeedBackAct_ViewBinding implements Unbinder {
  private FeedBackAct target;

  @UiThread
  public FeedBackAct_ViewBinding(FeedBackAct target) {
    // With no source given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackAct_ViewBinding(FeedBackAct target, View source) {
    this.target = target;

    // This is a required lookup, so a missing id or a view of another type fails here, and the
    // quoted field name appears in the error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackAct target = this.target;
    // A second unbind finds target already null and throws, so each binder is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.custom = null;
  }
}
