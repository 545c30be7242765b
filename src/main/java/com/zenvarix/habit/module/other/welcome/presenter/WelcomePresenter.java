/*
 * Presenter that ties WelcomeView to WelcomeModel. It adds no behavior of its own beyond filling
 * the inherited model field with a WelcomeModelImpl when constructed.
 */
package com.zenvarix.habit.module.other.welcome.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.module.other.welcome.model.WelcomeModel;
import com.zenvarix.habit.module.other.welcome.model.impl.WelcomeModelImpl;
import com.zenvarix.habit.module.other.welcome.view.WelcomeView;

public class WelcomePresenter extends BasePresent<WelcomeView, WelcomeModel> {
    public WelcomePresenter() {
        model = new WelcomeModelImpl();
    }
}
