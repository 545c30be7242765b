/*
 * Binds the theme-setting view type to ThemeSettingModel through BasePresent and adds no methods
 * of its own. Its constructor assigns the empty ThemeSettingModelImpl as the model.
 */
package com.zenvarix.habit.module.three_page.themesetting.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.module.three_page.themesetting.model.ThemeSettingModel;
import com.zenvarix.habit.module.three_page.themesetting.model.impl.ThemeSettingModelImpl;
import com.zenvarix.habit.module.three_page.themesetting.view.IThemeSettingView;

public class ThemeSettingPresenter extends BasePresent<IThemeSettingView, ThemeSettingModel> {
    public ThemeSettingPresenter() {
        // The model is set once, at construction, so it exists before any other method of the
        // presenter runs.
        this.model = new ThemeSettingModelImpl();
    }
}
