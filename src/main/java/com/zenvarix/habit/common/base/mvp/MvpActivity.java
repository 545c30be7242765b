package com.zenvarix.habit.common.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Activity with a presenter. The presenter is made and attached before BaseAcitvity.onCreate
 * runs baseInitialization, so every hook can use it.
 */
public abstract class MvpActivity<V extends BaseView, M, P extends BasePresent<V, M>> extends BaseAcitvity {
    public P presenter;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = initPresenter();
        presenter.attach((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
