/*
 * Wires SettingAct's layout to its widget fields and its click handler. The constructor looks up
 * each view by id inside source, which defaults to the activity's decor view. It assigns the
 * widget fields and gives each of the five clickable views a debouncing listener that calls
 * onViewClicked. The clickable views are kept so unbind can detach their listeners, and unbind
 * nulls every field it set.
 */
package com.zenvarix.habit.module.three_page.base.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private SettingAct target;

  /**
   * These five references exist only so unbind can remove the click listeners.
   */
  private View rlSetUserheadView;
  private View etNicknameView;
  private View rlBirthdayView;
  private View rightRlView;
  private View llSexView;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from the layout, using the quoted
    // description in the message; the AsType variants also check the view's class.
    target.custom = Utils.findRequiredViewAsType(source, R.id.custom, "field 'custom'", CustomeTitleBar.class);
    target.ivSetUserhead = Utils.findRequiredViewAsType(source, R.id.iv_set_userhead, "field 'ivSetUserhead'", CircleImageView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_set_userhead, "field 'rlSetUserhead' and method 'onViewClicked'");
    target.rlSetUserhead = Utils.castView(view, R.id.rl_set_userhead, "field 'rlSetUserhead'", RelativeLayout.class);
    rlSetUserheadView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_nickname, "field 'etNickname' and method 'onViewClicked'");
    target.etNickname = Utils.castView(view, R.id.et_nickname, "field 'etNickname'", EditText.class);
    etNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    // right_rl and ll_sex are click targets only, with no SettingAct field, so unbind clears no
    // field for them.
    view = Utils.findRequiredView(source, R.id.right_rl, "method 'onViewClicked'");
    rightRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom = null;
    target.ivSetUserhead = null;
    target.rlSetUserhead = null;
    target.tvBirthday = null;
    target.etNickname = null;
    target.rlBirthday = null;
    target.tv_sex = null;

    // Removing the listeners stops these views from holding references back to the activity.
    rlSetUserheadView.setOnClickListener(null);
    rlSetUserheadView = null;
    etNicknameView.setOnClickListener(null);
    etNicknameView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rightRlView.setOnClickListener(null);
    rightRlView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
  }
}
