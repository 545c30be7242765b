/*
 * Holds the view and model references for a presenter, with helpers that show or hide a shared
 * loading overlay and post short toasts. attach must run before T_Quick, which casts the view's
 * context to Activity to run the toast on the UI thread. Any exception there, such as an
 * unattached view or a context that is not an Activity, is swallowed and no toast appears.
 */
package com.zenvarix.habit.common.base.mvp;

import android.app.Activity;
import android.content.Context;

import com.zenvarix.habit.common.util.LoadingUtils;
import com.zenvarix.habit.common.util.T;

public abstract class BasePresent<V extends  BaseView,M> {
    /**
     * 模型和视图的引用
     */
    public  M model;
    public  V view;

    public  void  attach(V v){
        this.view=v;
    }

    public  void  detach(){
    }


    public  void  showLoading(Context context){
        LoadingUtils.getLoadingUtils().showLoadingView(context);
    }

    public  void  dismissLoading(Context context){
        LoadingUtils.getLoadingUtils().hideLoadingView(context);
    }
    public void T_Quick(final String msg) {
        try {
            ((Activity) view.getMContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(view.getMContext(), msg);
                }
            });
        } catch (Exception e) {

        }
    }

    public void T_Quick(final int msgid) {
        try {
            ((Activity) view.getMContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(view.getMContext(), view.getMContext().getString(msgid));
                }
            });
        } catch (Exception e) {

        }

    }

}
