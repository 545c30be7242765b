/*
 * Add-stars screen with no data logic of its own. initPresenter supplies an AddStarsPresenter,
 * viewInitialization turns the status bar transparent and immersive with light-mode icons and
 * binds the views, and a tap on close_img finishes the activity.
 */
package com.zenvarix.habit.module.one_page.add_stars;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.module.one_page.add_stars.model.AddStarsModel;
import com.zenvarix.habit.module.one_page.add_stars.presenter.AddStarsPresenter;
import com.zenvarix.habit.module.one_page.add_stars.view.AddStarsView;

public class AddStarsAct extends MvpActivity<AddStarsView, AddStarsModel, AddStarsPresenter> implements AddStarsView {


    @Override
    public AddStarsPresenter initPresenter() {
        return new AddStarsPresenter();
    }


    @Override
    public Context getMContext() {
        // The activity itself serves as the context the MVP layer asks for.
        return this;
    }

    @Override
    public void baseInitialization() {
    }

    @Override
    public void viewInitialization() {
        StatusBarUtils.SetStatusBarLightMode(this, true);
        StatusBarUtils.setStatusBarFullTransparent(this);
        StatusBarUtils.topBarImmerse(this);
        // Binding runs after the status bar setup. It wires close_img to onClick through
        // AddStarsAct_ViewBinding, which searches the window's decor view. The returned Unbinder
        // is not kept.
        ButterKnife.bind(this);
    }

    @Override
    public void doBusiness() {
    }

    /**
     * Only close_img is routed here, so the switch has a single case.
     */
    @OnClick({R.id.close_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                finish();
                break;
        }
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_add_stars;
    }
}
