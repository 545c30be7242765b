/*
 * Presenter for the add-stars screen that adds nothing to BasePresent; its constructor places an
 * AddStarsModelImpl in the inherited model field.
 */
package com.zenvarix.habit.module.one_page.add_stars.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.module.one_page.add_stars.model.AddStarsModel;
import com.zenvarix.habit.module.one_page.add_stars.model.impl.AddStarsModelImpl;
import com.zenvarix.habit.module.one_page.add_stars.view.AddStarsView;

public class AddStarsPresenter extends BasePresent<AddStarsView, AddStarsModel> {


    public AddStarsPresenter() {
        model = new AddStarsModelImpl();
    }

}
