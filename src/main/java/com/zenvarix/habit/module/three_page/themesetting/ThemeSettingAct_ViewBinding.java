package com.zenvarix.habit.module.three_page.themesetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class ThemeSettingAct_ViewBinding implements Unbinder {
  private ThemeSettingAct target;

  private View rlXingxingView;

  private View rlNailiuView;

  @UiThread
  public ThemeSettingAct_ViewBinding(ThemeSettingAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeSettingAct_ViewBinding(final ThemeSettingAct target, View source) {
    this.target = target;

    View view;
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
    target.ivXingxing = Utils.findRequiredViewAsType(source, R.id.iv_xingxing, "field 'ivXingxing'", ImageView.class);
    // This row is both a field and a click target, so the view is found once, cast for the field
    // and kept in rlXingxingView for unbind.
    view = Utils.findRequiredView(source, R.id.rl_xingxing, "field 'rlXingxing' and method 'onViewClicked'");
    target.rlXingxing = Utils.castView(view, R.id.rl_xingxing, "field 'rlXingxing'", RelativeLayout.class);
    rlXingxingView = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked, so a click that
    // comes too soon after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNainiu = Utils.findRequiredViewAsType(source, R.id.iv_nainiu, "field 'ivNainiu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_nailiu, "field 'rlNailiu' and method 'onViewClicked'");
    target.rlNailiu = Utils.castView(view, R.id.rl_nailiu, "field 'rlNailiu'", RelativeLayout.class);
    rlNailiuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeSettingAct target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom = null;
    target.ivXingxing = null;
    target.rlXingxing = null;
    target.ivNainiu = null;
    target.rlNailiu = null;

    // Removing the listeners stops a row that is still held from calling into the released
    // activity.
    rlXingxingView.setOnClickListener(null);
    rlXingxingView = null;
    rlNailiuView.setOnClickListener(null);
    rlNailiuView = null;
  }
}
