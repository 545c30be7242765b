/*
 * Empty model contract for theme settings; it declares no methods.
 */
package com.zenvarix.habit.module.three_page.themesetting.model;

public interface ThemeSettingModel {
}
