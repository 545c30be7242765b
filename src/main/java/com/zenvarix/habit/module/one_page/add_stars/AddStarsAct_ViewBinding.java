/*
 * Links the add-stars activity's close_img view to its onClick handler and removes that link on
 * unbind. The one-argument constructor searches the window's decor view, so the layout must
 * already be set, or findRequiredView fails.
 */
package com.zenvarix.habit.module.one_page.add_stars;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvarix.habit.R;

public class AddStarsAct_ViewBinding implements Unbinder {
    private AddStarsAct target;

    private View view2131296377;

    @UiThread
    public AddStarsAct_ViewBinding(AddStarsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddStarsAct_ViewBinding(final AddStarsAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_img, "method 'onClick'");
        view2131296377 = view;
        // DebouncingOnClickListener passes clicks to target.onClick through doClick and drops
        // repeats that arrive before the current click has been dispatched.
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
        // Calling unbind a second time throws, because target is already null. Clearing target
        // first marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296377.setOnClickListener(null);
        view2131296377 = null;
    }
}
