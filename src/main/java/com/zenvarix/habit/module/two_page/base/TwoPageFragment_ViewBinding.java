/*
 * Binds views from a fragment's layout into that fragment's fields, and sends clicks on five views
 * to the fragment's onClick. The constructor looks up each required view by id. It keeps the
 * clickable views in private fields so that unbind can later remove their listeners. unbind clears
 * the fragment's fields and those listeners, and it can succeed only once: a second call throws.
 * Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps before they
 * reach onClick.
 */
package com.zenvarix.habit.module.two_page.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.myself.JHourglass;
import com.zenvarix.habit.common.view.myself.RollTextView;
import com.zenvarix.habit.common.view.thirdview.countdownview.CountdownView;
import com.zenvarix.habit.common.view.thirdview.scroll_picker_view.view.StringScrollPicker;

public class TwoPageFragment_ViewBinding implements Unbinder {
  private TwoPageFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the same applies to the four view
   * fields below.
   */
  private View starVipRlView;

  private View scenarioLyView;

  private View commitView;

  private View tvActBaomingView;

  private View tvShoujiView;

  @UiThread
  public TwoPageFragment_ViewBinding(final TwoPageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // string names the field in that error.
    target.iv_bottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'iv_bottom'", RollTextView.class);
    target.jhourglass = Utils.findRequiredViewAsType(source, R.id.jhourglass, "field 'jhourglass'", JHourglass.class);
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.rest_time_tk, "field 'countdownView'", CountdownView.class);
    target.stringScrollPicker = Utils.findRequiredViewAsType(source, R.id.picker_horizontal, "field 'stringScrollPicker'", StringScrollPicker.class);
    View view;
    // This view is both stored in a fragment field and given a click listener, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.star_vip_rl, "field 'star_vip_rl' and method 'onClick'");
    target.star_vip_rl = view;
    starVipRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // scenario_ly is looked up again below as a LinearLayout for linearLayouts, just as commit,
    // tv_act_baoming and tv_shouji reappear in textViews.
    view = Utils.findRequiredView(source, R.id.scenario_ly, "method 'onClick'");
    scenarioLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_act_baoming, "method 'onClick'");
    tvActBaomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouji, "method 'onClick'");
    tvShoujiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The argument order fixes the list indices, e.g. linearLayouts.get(2) is scenario_ly and
    // textViews.get(0) is commit.
    target.linearLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.tow_page_re, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.countdown_ly, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.scenario_ly, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_daka, "field 'linearLayouts'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ll_tow, "field 'linearLayouts'", LinearLayout.class));
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.commit, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.state_tx, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.scenario_tx, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_act_baoming, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_shouji, "field 'textViews'", TextView.class));
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.iv_daka, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_daka_qi, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_xingxing, "field 'imageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoPageFragment target = this.target;
    // A null target means unbind has already run, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bottom = null;
    target.jhourglass = null;
    target.countdownView = null;
    target.stringScrollPicker = null;
    target.star_vip_rl = null;
    target.linearLayouts = null;
    target.textViews = null;
    target.imageViews = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // the fragment reachable.
    starVipRlView.setOnClickListener(null);
    starVipRlView = null;
    scenarioLyView.setOnClickListener(null);
    scenarioLyView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    tvActBaomingView.setOnClickListener(null);
    tvActBaomingView = null;
    tvShoujiView.setOnClickListener(null);
    tvShoujiView = null;
  }
}
