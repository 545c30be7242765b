/*
 * Wires RegisterAct's views: finds the three clickable views and routes their clicks to
 * RegisterAct.onClick through debouncing listeners, then fills the textViews and editTexts lists
 * in the order the activity's getters expect. unbind undoes all of this and may run only once per
 * binding.
 */
package com.zenvarix.habit.module.other.registered;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class RegisterAct_ViewBinding implements Unbinder {
    private RegisterAct target;

    private View view2131296411;
    private View view2131296835;
    private View view2131296479;

    @UiThread
    public RegisterAct_ViewBinding(RegisterAct target) {
        // Uses the window's decor view as root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterAct_ViewBinding(final RegisterAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, naming the description string in its
        // message.
        view = Utils.findRequiredView(source, R.id.do_login, "method 'onClick'");
        view2131296411 = view;
        // DebouncingOnClickListener filters rapid repeated clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // tv_getcode is both a click target and the second entry of textViews.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'onClick'");
        view2131296835 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_back, "method 'onClick'");
        view2131296479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // List order must match the indexes RegisterAct uses: textViews[1] is the get-code text,
        // and editTexts index 0 to 3 are name, password, confirmation and code.
        target.textViews = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.register_tx, "field 'textViews'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'textViews'", TextView.class));
        target.editTexts = Utils.listOf(
                Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'editTexts'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.input_psw_et, "field 'editTexts'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.input_secpsw_et, "field 'editTexts'", EditText.class),
                Utils.findRequiredViewAsType(source, R.id.input_mobile_code, "field 'editTexts'", EditText.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterAct target = this.target;
        // A second unbind throws, because target was cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast at the check above.
        this.target = null;

        target.textViews = null;
        target.editTexts = null;

        // Removing the listeners drops the anonymous listeners that keep a reference to the
        // activity.
        view2131296411.setOnClickListener(null);
        view2131296411 = null;
        view2131296835.setOnClickListener(null);
        view2131296835 = null;
        view2131296479.setOnClickListener(null);
        view2131296479 = null;
    }
}
