/*
 * View contract for the system settings screen; it adds nothing to BaseView.
 */
package com.zenvarix.habit.module.three_page.setting.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface ISystemSettingView extends BaseView {
}
