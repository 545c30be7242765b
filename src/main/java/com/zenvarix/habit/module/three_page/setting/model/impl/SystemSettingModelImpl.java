/*
 * Empty implementation of SystemSettingModel that the settings presenter installs as its model.
 */
package com.zenvarix.habit.module.three_page.setting.model.impl;

import com.zenvarix.habit.module.three_page.setting.model.SystemSettingModel;

public class SystemSettingModelImpl implements SystemSettingModel {
}
