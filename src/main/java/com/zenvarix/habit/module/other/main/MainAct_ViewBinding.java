/*
 * Connects MainAct's annotated fields and click handler to views found under a root view. The
 * constructor looks up each required view, stores the three tab views, and gives each a debouncing
 * listener that forwards to target.onClick. It then fills the view lists in the same order as the
 * annotations. unbind reverses this by nulling the activity's bound fields and removing the tab
 * listeners, and it may run only once.
 */
package com.zenvarix.habit.module.other.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class MainAct_ViewBinding implements Unbinder {
  private MainAct target;

  /**
   * These three fields keep the tab views whose listeners unbind removes.
   */
  private View view2131296339;

  private View view2131296340;

  private View view2131296341;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(final MainAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout, and
    // the quoted text names the field or method in that error.
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottombar4item, "field 'bottom'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomTab1, "method 'onClick'");
    view2131296339 = view;
    // The listener captures target, so each tab view keeps a reference to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomTab2, "method 'onClick'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomTab3, "method 'onClick'");
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab views are looked up again for this list, and its order follows the annotation, so
    // index 1 is bottomTab2.
    target.views = Utils.listOf(
        Utils.findRequiredView(source, R.id.bottomTab1, "field 'views'"), 
        Utils.findRequiredView(source, R.id.bottomTab2, "field 'views'"), 
        Utils.findRequiredView(source, R.id.bottomTab3, "field 'views'"), 
        Utils.findRequiredView(source, R.id.bottom_tab_ly_1, "field 'views'"));
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.bottomText1, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bottomText2, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.bottomText3, "field 'textViews'", TextView.class));
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.bottomImg1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.bottomImg2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.bottomImg3, "field 'imageViews'", ImageView.class));
    target.frameLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'frameLayouts'", FrameLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAct target = this.target;
    // target is cleared first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom = null;
    target.views = null;
    target.textViews = null;
    target.imageViews = null;
    target.frameLayouts = null;

    // Removing the listeners drops the tab views' references to the activity.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
