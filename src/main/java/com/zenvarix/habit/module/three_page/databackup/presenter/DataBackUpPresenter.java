/*
 * Presenter for the data backup screen that only creates its model. It holds no further logic or
 * state of its own.
 */
package com.zenvarix.habit.module.three_page.databackup.presenter;

import com.zenvarix.habit.common.base.mvp.BasePresent;
import com.zenvarix.habit.module.three_page.databackup.model.DataBackUpModel;
import com.zenvarix.habit.module.three_page.databackup.model.impl.DataBackUpModelImpl;
import com.zenvarix.habit.module.three_page.databackup.view.IDataBackUpView;

/**
 * 数据备份
 */
public class DataBackUpPresenter extends BasePresent<IDataBackUpView, DataBackUpModel> {

    public DataBackUpPresenter() {
        model = new DataBackUpModelImpl();
    }

}
