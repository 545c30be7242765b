package com.zenvarix.habit.module.three_page.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.switch_button.SwitchButton;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

/**
 * Connects SystemSettingAct to its layout by filling the switchButton and custom fields from the
 * view tree and sending clicks on rl_about to onClick; unbind reverses both steps. Every lookup is
 * required, so a missing id fails while binding, with a message that names the field or method.
 */
public class SystemSettingAct_ViewBinding implements Unbinder {
  private SystemSettingAct target;

  private View rlAboutView;

  @UiThread
  public SystemSettingAct_ViewBinding(SystemSettingAct target) {
    // When no root is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemSettingAct_ViewBinding(final SystemSettingAct target, View source) {
    this.target = target;

    View view;
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button_id, "field 'switchButton'", SwitchButton.class);
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    // Kept so that unbind can remove this listener, since the activity has no field for this row.
    rlAboutView = view;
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
    SystemSettingAct target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.custom = null;

    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
