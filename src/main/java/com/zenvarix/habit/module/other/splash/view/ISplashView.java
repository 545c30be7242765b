/*
 * Callback that SplashPresenter calls on the main thread with the parsed version data.
 */
package com.zenvarix.habit.module.other.splash.view;

import com.zenvarix.habit.common.base.mvp.BaseView;
import com.zenvarix.habit.common.entity.FVersionEntity;

public interface ISplashView extends BaseView {
    /**
     * Receives the server's latest version information.
     */
    void getVersionDataSuccess(FVersionEntity rData);
}
