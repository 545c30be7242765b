/*
 * View contract for theme settings that adds nothing beyond BaseView.
 */
package com.zenvarix.habit.module.three_page.themesetting.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface IThemeSettingView extends BaseView {
}
