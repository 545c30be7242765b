/*
 * Gives the registration presenter the form's entries and a callback for a sent code.
 */
package com.zenvarix.habit.module.other.registered.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface IRegisterView extends BaseView {
    String getET_name();
    String getET_psw();
    String getCode();
    String getET_Secpsw();
    void getCodeSuccess();
}
