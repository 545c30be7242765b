/*
 * Callbacks through which the settings presenter reports a saved profile and a new avatar address.
 */
package com.zenvarix.habit.module.three_page.base.setting.view;

import com.zenvarix.habit.common.base.mvp.BaseView;

public interface SettingView extends BaseView {

    //修改成功
    void editUser();

    //修改头像
    void setUserImg(String imgUrl);
}
