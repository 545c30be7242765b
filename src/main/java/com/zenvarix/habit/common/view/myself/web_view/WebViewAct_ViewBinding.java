/*
 * Fills WebViewAct's titleBar and web_view_ly fields by looking up required views by id. By
 * default it searches under the window's decor view, and unbind clears the fields again.
 */
package com.zenvarix.habit.common.view.myself.web_view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class WebViewAct_ViewBinding implements Unbinder {
  private WebViewAct target;

  @UiThread
  public WebViewAct_ViewBinding(WebViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewAct_ViewBinding(WebViewAct target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used only
    // in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", CustomeTitleBar.class);
    target.web_view_ly = Utils.findRequiredViewAsType(source, R.id.web_view_ly, "field 'web_view_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewAct target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.web_view_ly = null;
  }
}
