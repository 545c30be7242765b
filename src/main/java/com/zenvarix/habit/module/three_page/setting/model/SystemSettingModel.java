/*
 * Model contract for the system settings screen; it declares no operations.
 */
package com.zenvarix.habit.module.three_page.setting.model;

public interface SystemSettingModel {

}
