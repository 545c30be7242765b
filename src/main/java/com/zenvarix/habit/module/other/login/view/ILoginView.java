/*
 * Supplies the typed name and password and receives the login result data.
 */
package com.zenvarix.habit.module.other.login.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface ILoginView extends BaseView {
    String getET_name();
    String getET_psw();

    void loginSuccess(String data);

}
