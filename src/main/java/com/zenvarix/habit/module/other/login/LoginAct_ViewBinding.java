/*
 * Connects LoginAct to its layout by looking up each required view by ID and assigning it to the
 * activity's fields. The four clickable views forward their clicks to LoginAct.onClick. References
 * to those views are held so unbind can remove their listeners and null every field it set. Each
 * binding can be unbound only once.
 */
package com.zenvarix.habit.module.other.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class LoginAct_ViewBinding implements Unbinder {
  private LoginAct target;

  private View view2131296411;

  private View view2131296560;

  private View view2131296454;

  private View view2131296479;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // The one-argument form searches from the window's decor view, so the activity's content view
    // must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.do_login, "field 'do_login' and method 'onClick'");
    target.do_login = view;
    view2131296411 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, then passes the click to the shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.login_tx = Utils.findRequiredViewAsType(source, R.id.login_tx, "field 'login_tx'", TextView.class);
    target.login_view_ly = Utils.findRequiredViewAsType(source, R.id.login_view_ly, "field 'login_view_ly'", LinearLayout.class);
    // login_forget_psw, goto_register_tv and image_back are bound only for clicks, so LoginAct has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.login_forget_psw, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_register_tv, "method 'onClick'");
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The list keeps declaration order, with username at index 0 and password at index 1, which
    // getET_name and getET_psw rely on.
    target.editTexts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.input_psw_et, "field 'editTexts'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAct target = this.target;
    // A second unbind fails fast because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.do_login = null;
    target.login_tx = null;
    target.login_view_ly = null;
    target.editTexts = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
  }
}
