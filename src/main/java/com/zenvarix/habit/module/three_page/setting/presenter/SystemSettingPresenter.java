/*
 * Presenter for the system settings screen: its constructor puts SystemSettingModelImpl into the
 * model field inherited from BasePresent, and it adds no other behaviour.
 */
package com.zenvarix.habit.module.three_page.setting.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.module.three_page.setting.model.SystemSettingModel;
import com.zenvarix.habit.module.three_page.setting.model.impl.SystemSettingModelImpl;
import com.zenvarix.habit.module.three_page.setting.view.ISystemSettingView;

public class SystemSettingPresenter  extends BasePresent<ISystemSettingView, SystemSettingModel> {
    public  SystemSettingPresenter(){
        model = new SystemSettingModelImpl();
    }
}
