/*
 * Presenter for the main screen. Its constructor only fills the inherited model field with a
 * MainModelImpl, and it defines no calls of its own.
 */
package com.zenvarix.habit.module.other.main.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.module.other.main.model.IMainModel;
import com.zenvarix.habit.module.other.main.model.impl.MainModelImpl;
import com.zenvarix.habit.module.other.main.view.IMainView;

public class MainPresenter extends BasePresent<IMainView, IMainModel> {

    public MainPresenter() {
        model = new MainModelImpl();
    }
}
