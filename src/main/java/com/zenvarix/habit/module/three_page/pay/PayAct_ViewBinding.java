/*
 * Connects PayAct's annotated fields and click handler to the views in its layout, and removes
 * those links again in unbind. Both selectable rows and the confirm button get a debouncing
 * listener that forwards to onViewClicked. The view lists are filled in the order they are
 * declared, which fixes the indices PayAct relies on.
 */
package com.zenvarix.habit.module.three_page.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class PayAct_ViewBinding implements Unbinder {
  private PayAct target;

  /**
   * Kept so that unbind can remove the listeners attached here.
   */
  private View wxView;
  private View zfbView;
  private View comfirView;

  @UiThread
  public PayAct_ViewBinding(PayAct target) {
    // Uses the window's decor view as the root for the view search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAct_ViewBinding(final PayAct target, View source) {
    this.target = target;

    View view;
    // The findRequired variants throw when an id is absent from the layout, so a missing view
    // fails at bind time rather than later.
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "method 'onViewClicked'");
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onViewClicked'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_pay_comfir is a click target here and also entry 1 of textViews below.
    view = Utils.findRequiredView(source, R.id.tv_pay_comfir, "method 'onViewClicked'");
    comfirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_pay_comfir, "field 'textViews'", TextView.class));
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_pay_wx_select, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_pay_zfb_select, "field 'imageViews'", ImageView.class));
    target.relativeLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.rl_wx, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_zfb, "field 'relativeLayouts'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom = null;
    target.textViews = null;
    target.imageViews = null;
    target.relativeLayouts = null;

    // The listeners are removed so these views no longer call back into the released activity.
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    comfirView.setOnClickListener(null);
    comfirView = null;
  }
}
