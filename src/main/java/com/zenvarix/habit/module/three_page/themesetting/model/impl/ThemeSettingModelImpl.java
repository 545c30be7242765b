/*
 * Implements ThemeSettingModel with no members, so it adds no behaviour.
 */
package com.zenvarix.habit.module.three_page.themesetting.model.impl;

import com.zenvarix.habit.module.three_page.themesetting.model.ThemeSettingModel;

public class ThemeSettingModelImpl implements ThemeSettingModel {
}
