/*
 * Connects a ThreePageFragment to its inflated layout. The constructor looks up each required view
 * by id, casts it and stores it in the fragment's fields. It also gives the twelve ids listed in
 * the fragment's @OnClick a listener that forwards to onClick. Its own references to those twelve
 * views let unbind detach their listeners. unbind nulls both the fragment fields and these
 * references, and it can succeed only once per binding.
 */
package com.zenvarix.habit.module.three_page.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThreePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and uses that to refuse a second call.
   */
  private ThreePageFragment target;

  /**
   * These are held apart from the fragment's fields so unbind can remove listeners from all twelve
   * clickable views, including those the fragment never stores.
   */
  private View logoImgView;
  private View userMessageView;
  private View rlInvitationView;
  private View vipUserRlView;
  private View systemSettingRlView;
  private View FeedbackRlView;
  private View myRankRlView;
  private View habitTxView;
  private View dateBfRlView;
  private View myCardBagView;
  private View userNameTxView;
  private View syDownloadRlView;

  /**
   * Any missing id throws, so source must be a view tree that contains every id used here. The
   * constructor is annotated to run on the UI thread.
   */
  @UiThread
  public ThreePageFragment_ViewBinding(final ThreePageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws if the view is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.logo_img, "field 'logo_img' and method 'onClick'");
    target.logo_img = Utils.castView(view, R.id.logo_img, "field 'logo_img'", CircleImageView.class);
    logoImgView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_message, "field 'user_message' and method 'onClick'");
    target.user_message = Utils.castView(view, R.id.user_message, "field 'user_message'", LinearLayout.class);
    userMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are stored as fields only, with no click handling.
    target.view_ly = Utils.findRequiredViewAsType(source, R.id.view_ly, "field 'view_ly'", LinearLayout.class);
    target.vip_image = Utils.findRequiredViewAsType(source, R.id.vip_image, "field 'vip_image'", ImageView.class);
    target.image_lever = Utils.findRequiredViewAsType(source, R.id.image_lever, "field 'image_lever'", ImageView.class);
    // From here on, the clickable ids get listeners without being stored in the fragment, except
    // those also collected into the lists below.
    view = Utils.findRequiredView(source, R.id.rl_invitation, "method 'onClick'");
    rlInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_user_rl, "method 'onClick'");
    vipUserRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_setting_rl, "method 'onClick'");
    systemSettingRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Feedback_rl, "method 'onClick'");
    FeedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rank_rl, "method 'onClick'");
    myRankRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.habit_tx, "method 'onClick'");
    habitTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_bf_rl, "method 'onClick'");
    dateBfRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card_bag, "method 'onClick'");
    myCardBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_tx, "method 'onClick'");
    userNameTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sy_download_rl, "method 'onClick'");
    syDownloadRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order follows the ids given here, so index 0 is the name, 1 the sex and 2 the age, as
    // checkUserInfo expects. user_name_tx is looked up again here, so it is both clickable and
    // list item 0.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.user_name_tx, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.text_age, "field 'textViews'", TextView.class));
    // Feedback_rl and vip_user_rl are clickable above and are also collected here.
    target.relativeLayouts = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.Feedback_rl, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.vip_user_rl, "field 'relativeLayouts'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ThreePageFragment target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With the fragment fields cleared, any later use of them in the fragment fails with a
    // NullPointerException rather than reaching views of an old layout.
    target.logo_img = null;
    target.user_message = null;
    target.view_ly = null;
    target.vip_image = null;
    target.image_lever = null;
    target.textViews = null;
    target.relativeLayouts = null;

    // Each anonymous listener captures target, so removing it breaks the link from the view back
    // to the fragment.
    logoImgView.setOnClickListener(null);
    logoImgView = null;
    userMessageView.setOnClickListener(null);
    userMessageView = null;
    rlInvitationView.setOnClickListener(null);
    rlInvitationView = null;
    vipUserRlView.setOnClickListener(null);
    vipUserRlView = null;
    systemSettingRlView.setOnClickListener(null);
    systemSettingRlView = null;
    FeedbackRlView.setOnClickListener(null);
    FeedbackRlView = null;
    myRankRlView.setOnClickListener(null);
    myRankRlView = null;
    habitTxView.setOnClickListener(null);
    habitTxView = null;
    dateBfRlView.setOnClickListener(null);
    dateBfRlView = null;
    myCardBagView.setOnClickListener(null);
    myCardBagView = null;
    userNameTxView.setOnClickListener(null);
    userNameTxView = null;
    syDownloadRlView.setOnClickListener(null);
    syDownloadRlView = null;
  }
}
