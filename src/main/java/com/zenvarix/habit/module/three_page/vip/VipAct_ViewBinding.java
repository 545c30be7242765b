/*
 * Connects VipAct's annotated fields to views found under a root view and sends debounced clicks
 * on the buy button to VipAct.OnClick. The one-argument constructor uses the window's decor view
 * as the root. Each lookup throws if its id is missing or has the wrong type. The buy button is
 * looked up twice: once for the click listener and once as element 1 of textViews.
 */
package com.zenvarix.habit.module.three_page.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

public class VipAct_ViewBinding implements Unbinder {
  private VipAct target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View vipBuyBtnView;

  @UiThread
  public VipAct_ViewBinding(VipAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipAct_ViewBinding(final VipAct target, View source) {
    this.target = target;

    View view;
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
    target.recycle_vip = Utils.findRequiredViewAsType(source, R.id.recycle_vip, "field 'recycle_vip'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_buy_btn, "method 'OnClick'");
    vipBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The order must match the @BindViews id array, since VipAct reads this list by index.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.vip_price_btn, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.vip_buy_btn, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.features_tv, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.ordinary_tv, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.advanced_tv, "field 'textViews'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipAct target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom = null;
    target.recycle_vip = null;
    target.textViews = null;

    // Clearing the listener stops the button keeping the activity reachable through the anonymous
    // click handler.
    vipBuyBtnView.setOnClickListener(null);
    vipBuyBtnView = null;
  }
}
