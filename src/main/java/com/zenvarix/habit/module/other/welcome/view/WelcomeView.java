/*
 * View contract for WelcomePresenter that adds nothing to BaseView.
 */
package com.zenvarix.habit.module.other.welcome.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface  WelcomeView extends BaseView {
}
