package com.zenvarix.habit.common.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment with a presenter, made and attached in onCreate, before the view hooks run.
 */
public abstract class MvpFragment<V extends BaseView, M, P extends BasePresent<V, M>> extends BaseFragment {
    public P presenter;

    public abstract P initPresenter();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        presenter.attach((V) this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
