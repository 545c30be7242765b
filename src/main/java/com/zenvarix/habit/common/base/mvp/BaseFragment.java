package com.zenvarix.habit.common.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvarix.habit.R;

/**
 * Fragment twin of BaseAcitvity: the layout is inflated, then baseInitialization,
 * viewInitialization and doBusiness run in that order. onWakeBussiness runs each time the
 * fragment is shown again after being hidden.
 */
public abstract class BaseFragment extends Fragment {
    public View mainView;

    public abstract int setR_Layout();

    public abstract void baseInitialization();

    public abstract void viewInitialization();

    public abstract void onWakeBussiness();

    public void doBusiness() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(setR_Layout(), container, false);
        baseInitialization();
        viewInitialization();
        doBusiness();
        return mainView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onWakeBussiness();
        }
    }

    public void gotoActivity(Class<?> tClass) {
        gotoActivity(tClass, false, null, false, 0, false);
    }

    public void gotoActivity(Class<?> tClass, boolean isFinish, boolean isTurnAnim, int turnType, boolean isForResult) {
        gotoActivity(tClass, isFinish, null, isTurnAnim, turnType, isForResult);
    }

    /**
     * Same parameters as BaseAcitvity.gotoActivity; a result request is made by this fragment
     * with request code 10000, so its own onActivityResult receives the answer.
     */
    public void gotoActivity(Class<?> tClass, boolean isFinish, Bundle bundle, boolean isTurnAnim, int turnType, boolean isForResult) {
        Intent intent = new Intent(getActivity(), tClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!isForResult) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 10000);
        }
        if (isTurnAnim) {
            switch (turnType) {
                case 0:
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case 1:
                    getActivity().overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    break;
            }
        }
        if (isFinish) {
            getActivity().finish();
        }
    }
}
