/*
 * Provides a template for activities in which onCreate calls subclass hooks in a fixed order:
 * baseInitialization before super.onCreate, then receiver registration, the layout from
 * setR_Layout, ButterKnife binding, viewInitialization and doBusiness. While exitControlFlag is
 * true, a broadcast receiver finishes the activity on an app-wide exit broadcast, or on a close
 * broadcast whose extra names its simple class name. Every gotoActivity overload funnels into the
 * six-argument one, which starts the target, optionally for a result, then optionally applies a
 * transition and finishes this activity.
 */
package com.zenvarix.habit.common.base.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.zenvarix.habit.R;

public abstract class BaseAcitvity extends AppCompatActivity {
    /**
     * Read at registration in onCreate and again at unregistration in onDestroy, so its value must
     * not change between them; a subclass can clear it in baseInitialization, which runs before
     * registration.
     */
    public boolean exitControlFlag=true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
       // Runs before super.onCreate and before the layout is set, so it suits setting fields that
       // later steps read, such as exitControlFlag, but no views exist yet.
       baseInitialization();
        super.onCreate(savedInstanceState);
        registerExitReceiver();
        setContentView(setR_Layout());
        // Bound before viewInitialization and doBusiness, which use the ButterKnife fields.
        ButterKnife.bind(this);
        viewInitialization();
        doBusiness();
    }

    /***
     * 该方法内只进行初始化
     */
    public  abstract  void  baseInitialization();

    protected  void  registerExitReceiver(){
        if (exitControlFlag){
            IntentFilter filter = new IntentFilter();
            filter.addAction("EXIT_APP_ACTION");
            filter.addAction("CLOSE_TRAGETACT_ACTION");
            registerReceiver(exitReceiver, filter);
        }
    }

    public  abstract   int  setR_Layout();
    public abstract void  viewInitialization();
    public abstract void doBusiness() ;

    /**
     * Shorthand for findViewById; callers cast the returned View themselves.
     */
    public View $(int id){
        return findViewById(id);
    }

    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "CLOSE_TRAGETACT_ACTION":
                    try {
                        // The extra is matched as a substring, so one value can list several class
                        // names and close each of them, and an activity named Main is also closed
                        // by a value containing MainDetail; a missing extra makes contains throw,
                        // which is caught and ignored.
                        String assignName = intent.getStringExtra("CLOSE_TRAGETACT_KEY");
                        if (assignName.contains(BaseAcitvity.this.getClass().getSimpleName())) {
                            finish();
                        }
                    } catch (Exception e) {

                    }
                    break;
                case "EXIT_APP_ACTION":
                    // Each activity registered with this receiver finishes, so one broadcast
                    // closes every such activity that is still alive.
                    BaseAcitvity.this.finish();
                    break;
            }
        }
    };

    /**
     * 方法描述: activity跳转
     * @param tClass
     */
    public void gotoActivity(Class<?> tClass) {
        // The shorter overloads fill in defaults: no bundle, no animation, turn type 0 and a plain
        // startActivity.
        gotoActivity(tClass, false, null, false, 0, false);
    }

    public void gotoActivity(Class<?> tClass, boolean isFinish) {
        gotoActivity(tClass, isFinish, null, false, 0, false);
    }

    public void gotoActivity(Class<?> tClass, boolean isFinish, boolean isTurnAnim) {
        gotoActivity(tClass, isFinish, null, isTurnAnim, 0, false);
    }

    /***
     *
     * @param tClass
     * @param isFinish
     * @param isTurnAnim
     * @param turnType 0表示渐变动画  1表示z轴动画
     */
    public void gotoActivity(Class<?> tClass, boolean isFinish, boolean isTurnAnim, int turnType) {
        gotoActivity(tClass, isFinish, null, isTurnAnim, turnType, false);
    }

    public void gotoActivity(Class<?> tClass, boolean isFinish, boolean isTurnAnim, int turnType, boolean isForResult) {
        gotoActivity(tClass, isFinish, null, isTurnAnim, turnType, isForResult);
    }

    /**
     * @param tClass 要跳转的目标activity
     * @param isFinish 是否需要销毁此activity
     * @param bundle 需要携带的数据
     * @param isTurnAnim 是否需要实现切换动画
     * @param turnType 参加isTurnAnim
     * @param isForResult 是否需要使用startActivityForResult跳转
     */
    public void gotoActivity(Class<?> tClass, boolean isFinish, Bundle bundle, boolean isTurnAnim, int turnType, boolean isForResult) {
        Intent intent = new Intent(this, tClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!isForResult) {
            startActivity(intent);
        } else {
            // The request code is always 10000, so onActivityResult cannot tell apart targets
            // started through this method by code alone.
            startActivityForResult(intent, 10000);
        }
        if (isTurnAnim) {
            // Any turnType other than 0 or 1 leaves the default transition, and this call must
            // follow the start so that it applies to that transition.
            switch (turnType) {
                case 0:
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case 1:
                    overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
                    break;
            }
        }
        if (isFinish) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (exitControlFlag){
            unregisterReceiver(exitReceiver);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    public String getStringFromResoure(int stringResourceId) {
        // Returns an empty string instead of throwing when the resource id cannot be resolved.
        String result = "";
        try {
            result = getString(stringResourceId);
        } catch (Exception e) {
        }
        return result;
    }


}
