/*
 * Shows the launch screen, asks for storage permissions, and fades in the artwork while checking
 * for a newer release. Whichever comes first, the version response or a fixed delay, decides the
 * next step, and the isDone flag lets only that one act. A newer versionName brings up an update
 * popup whose choices lead either to a browser download or into the app; otherwise isOpenApp sends
 * the user to the welcome or main screen according to the stored configuration.
 */
package com.zenvarix.habit.module.other.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvarix.habit.R;
import com.zenvarix.habit.common.base.mvp.MvpActivity;
import com.zenvarix.habit.common.entity.FVersionEntity;
import com.zenvarix.habit.common.objectbox.ConfigurationEntity;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.NetworkUtils;
import com.zenvarix.habit.common.util.StatusBarUtils;
import com.zenvarix.habit.common.util.T;
import com.zenvarix.habit.common.util.ToolUtils;
import com.zenvarix.habit.common.view.popup.PopupVersionSelectView;
import com.zenvarix.habit.module.other.main.MainAct;
import com.zenvarix.habit.module.other.splash.model.ISplashModel;
import com.zenvarix.habit.module.other.splash.presenter.SplashPresenter;
import com.zenvarix.habit.module.other.splash.view.ISplashView;
import com.zenvarix.habit.module.other.welcome.WelcomeAct;

import io.objectbox.Box;
import io.objectbox.query.Query;

import kr.co.namee.permissiongen.PermissionGen;

/**
 * 启动页
 */
public class SplashAct extends MvpActivity<ISplashView, ISplashModel, SplashPresenter> implements ISplashView {


    @BindView(R.id.splash_bg)               RelativeLayout splash_bg;
    @BindView(R.id.good_habit)              ImageView good_habit;


    /**
     * Time from animation start to the fallback jump, so a slow version check is abandoned after
     * 6000 ms; it is longer than the 4000 ms fade.
     */
    private final int DELAY_TIME = 6000;

    public String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Set by whichever of the delayed fallback and the version callback runs first; the other then
     * does nothing, so these two paths open the next screen only once.
     */
    private boolean isDone = false;

    @Override
    public SplashPresenter initPresenter() {
        return new SplashPresenter();
    }

    @Override
    public int setR_Layout() {
        return R.layout.act_splash;
    }

    @Override
    public Context getMContext() {
        return this;
    }

    @Override
    public void baseInitialization() {
        StatusBarUtils.topBarImmerse(this);
    }

    @Override
    public void viewInitialization() {
        ButterKnife.bind(this);
        initPermission();
    }

    @Override
    public void doBusiness() {
        jump();
    }

    /**
     * 权限申请
     */
    private void initPermission() {
        // Requests both storage permissions together under request code 100.
        PermissionGen.with(this).addRequestCode(100).permissions(PERMISSIONS).request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity, whatever its result, leads on into the app.
        isOpenApp();
    }

    /**
     * 播放启动动画，动画开始时检查版本，并延时跳转
     */
    public void jump() {
        // The same animation object runs on both views so the image and background fade together
        // from 10% to full opacity over 4000 ms.
        AlphaAnimation aa = new AlphaAnimation(.1f, 1.0f);
        aa.setDuration(4000);

        good_habit.startAnimation(aa);
        splash_bg.startAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // 有网络时检查版本
                if (NetworkUtils.isStateNetWorkAvailable(getMContext())) {
                    // The version check only starts when a network is available; offline, the
                    // delayed fallback alone opens the app.
                    presenter.getVersion();
                }

                // Scheduled at animation start regardless of the network check, so the app opens
                // after DELAY_TIME even if the request never answers.
                ToolUtils.delayAction(DELAY_TIME, new ToolUtils.IDelayAction() {

                    @Override
                    public void delayAction() {
                        // 在这里让加载延时，if判断是为了有可能网络请求已经回调了，在那里已经跳转了
                        if (!isDone) {
                            isDone = true;
                            //直接进入App
                            isOpenApp();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

        });
    }

    @Override
    public void getVersionDataSuccess(FVersionEntity rData) {
        // A response arriving after the fallback has already fired is ignored.
        if (!isDone) {
            isDone = true;
            judgeVersion(rData);
        }
    }

    /**
     * 版本校验，判断是否更新
     */
    private void judgeVersion(FVersionEntity rData) {
        try {
            // With versionControl off, no comparison is made and the app opens.
            if (!rData.versionControl) {
                //您暂时不需要更新
                //直接进入App
                isOpenApp();
                return;
            }

            // 得到最新版本信息
            String latestVersionCode = ToolUtils.isNull(rData.versionCode) ? "" : rData.versionCode;
            String latestVersion = ToolUtils.isNull(rData.versionName) ? "" : rData.versionName;
            String changeLog = rData.changeLog;
            long size = ToolUtils.String2Long(rData.size);// 新版本的大小
            // constraint and installUrl are final because the popup and dialog callbacks below
            // capture them.
            final boolean constraint = rData.constraint;// 是否强制更新
            final String installUrl = rData.downloadLink;
            PackageInfo apkInfo = null;
            String curVersionCode = "";
            String curVersion = "";
            PackageManager pm = getPackageManager();
            try {
                apkInfo = pm.getPackageInfo(getPackageName(), 0);// 得到当前应用程序的安装信息
                // Without package info the user goes straight to MainAct, skipping the welcome
                // check in isOpenApp.
                if (apkInfo == null) {
                    gotoActivity(MainAct.class, true);
                    return;
                }
                // 应用程序版本号
                curVersionCode = ("" + apkInfo.versionCode).trim();
                // Concatenating with an empty string turns a null versionName into the text null
                // rather than throwing.
                curVersion = ("" + apkInfo.versionName).trim();

            } catch (PackageManager.NameNotFoundException e1) {
                isOpenApp();
                return;
            }
            // Only versionName decides, compared number by number (1.10 is above 1.9, 1.0.1 above
            // 1.0); an installed name equal to or above the latest opens the app.
            String[] latestParts = latestVersion.split("\\."), curParts = curVersion.split("\\.");
            int compare = 0;
            // The loop stops at the first unequal part; a part missing on one side counts as 0, so
            // installed 2.0 against latest 2.0.0 gives 0 and opens the app.
            for (int i = 0; compare == 0 && i < Math.max(latestParts.length, curParts.length); i++) {
                compare = Long.compare(i < curParts.length ? ToolUtils.String2Long(curParts[i]) : 0,
                        i < latestParts.length ? ToolUtils.String2Long(latestParts[i]) : 0);
            }
            if (compare >= 0) {
                //当前版本不低于最新版本，直接进入App
                isOpenApp();
                return;
            }

            // The popup's decline opens the app, and its accept only leads to a second
            // confirmation dialog before any download.
            final PopupVersionSelectView view = new PopupVersionSelectView(this, new PopupVersionSelectView.ISelectUpdate() {

                @Override
                public void disagreeUpdate() {
                    // 不下载啦。。。
                    isOpenApp();
                }

                @Override
                public void agreeUpdate() {
                    readyDownload(installUrl);
                }
            });
            view.setContentMsg(changeLog);
            view.showPop(splash_bg);
            // For a forced update the popup is switched to its constrained form after it is shown.
            if (constraint) {
                view.displayConstrantUpdate();
            }

        } catch (Exception e) {
            // Any exception during the check, including a null rData, falls back to opening the
            // app.
            isOpenApp();
            e.printStackTrace();
        }
    }

    /**
     * 确定是否要去下载app
     */
    private void readyDownload( final String installUrl) {
        // Yes opens the download link; no continues into the app without updating.
        AlertDialog.Builder adb = new AlertDialog.Builder(getMContext());
        adb.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadApp(installUrl);
            }
        });
        adb.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                isOpenApp();
            }
        });
        adb.setMessage(getResources().getString(R.string.wifitip));
        AlertDialog ad = adb.create();
        ad.show();
    }

    /**
     * 打开浏览器去下载更新
     */
    private void downloadApp(String url) {
        Intent download = new Intent();
        // Hands the link to whatever app handles ACTION_VIEW, usually a browser; the splash screen
        // itself does not move on.
        download.setAction("android.intent.action.VIEW");
        download.setData(Uri.parse(url));
        startActivity(download);
        T.showLong(this, getResources().getString(R.string.splashact_select_explore));
    }

    /**
     * 是否是第一次打开App
     */
    private void isOpenApp() {
        // Reads the first stored ConfigurationEntity; a welcome_state of 0 sends the user to
        // WelcomeAct, any other value to MainAct.
        Box box = BoxStoreUtil.getBeanBox(ConfigurationEntity.class);
        Query qb = box.query().build();
        ConfigurationEntity bean = (ConfigurationEntity) qb.findFirst();
        if(bean.getWelcome_state()==0)
        {
            gotoActivity(WelcomeAct.class,false,true,0,true);
        }else
        {
            gotoActivity(MainAct.class,true,true);
        }
        // Releases this thread's ObjectBox resources for the box once the query is done, since the
        // query is not reused.
        box.closeThreadResources();
    }

}
