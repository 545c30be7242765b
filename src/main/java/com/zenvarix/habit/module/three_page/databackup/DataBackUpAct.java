/*
 * Shows the data backup screen. It inflates act_data_backup, binds the title bar, and styles it
 * with a white centered title on the dark primary color, with the right-hand area hidden. It pairs
 * with DataBackUpPresenter, and its setup and business hooks do no further work.
 */
package com.zenvarix.habit.module.three_page.databackup;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.view.thirdview.title_view.CustomeTitleBar;
import com.zenvarix.habit.module.three_page.databackup.model.DataBackUpModel;
import com.zenvarix.habit.module.three_page.databackup.presenter.DataBackUpPresenter;
import com.zenvarix.habit.module.three_page.databackup.view.IDataBackUpView;

public class DataBackUpAct extends MvpActivity<IDataBackUpView, DataBackUpModel, DataBackUpPresenter> implements IDataBackUpView {
    @BindView(R.id.custom)
    CustomeTitleBar custom;

    @Override
    public Context getMContext() {
        // The activity itself serves as the Context that the presenter and base classes ask for.
        return this;
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_data_backup;
    }

    @Override
    public void viewInitialization() {
        // Binding has to happen before the title bar is touched, since custom stays null until
        // then.
        ButterKnife.bind(this);
        custom.getCenter_tx().setTextColor(getResources().getColor(R.color.c_ffffff));
        custom.getCenter_tx().setText(R.string.DataBackUpAct_title);
        custom.getRight_rl().setVisibility(View.GONE);
        custom.getTitle_rl().setBackgroundResource(R.color.colorPrimaryDark);
    }

    @Override
    public DataBackUpPresenter initPresenter() {
        return new DataBackUpPresenter();
    }

    @Override
    public void baseInitialization() {

    }

    @Override
    public void doBusiness() {

    }
}
