package com.zenvarix.habit.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.pedaily.yc.ycdialoglib.selectDialog.CustomSelectDialog;
import com.zenvarix.habit.R;
import com.zenvarix.habit.module.net.NET_CODE;
import com.zenvarix.habit.module.net.exception.NeedLoginException;
import com.zenvarix.habit.module.net.exception.NetException;
import com.zenvarix.habit.module.other.login.LoginAct;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.UUID;

public class ToolUtils {

    public interface IDelayAction {
        void delayAction();
    }

    /**
     * True for null, "" and the text "null".
     */
    public static boolean isNull(String s) {
        return s == null || s.length() == 0 || "null".equals(s);
    }

    /**
     * A device id made from the build's fields, the same on every call on one device.
     */
    public static String getUniquePsuedoID() {
        String devIDShort = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(devIDShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    public static void doNetErroMsg(Context context, Throwable e, boolean showMsg) {
        doNetErroMsg(context, e, showMsg, true);
    }

    /**
     * Shows what went wrong with a request: the server's msg, or the network message when the
     * server could not be reached. A request that needs login opens LoginAct when toLogin is set.
     */
    public static void doNetErroMsg(Context context, Throwable e, boolean showMsg, boolean toLogin) {
        String msg;
        if (e instanceof NeedLoginException) {
            msg = isNull(e.getMessage()) ? context.getString(R.string.net_need_login) : e.getMessage();
            if (toLogin) {
                context.startActivity(new Intent(context, LoginAct.class));
            }
        } else if (e instanceof NetException && ((NetException) e).netCode != NET_CODE.C_M1 && !isNull(((NetException) e).message)) {
            msg = ((NetException) e).message;
        } else {
            msg = context.getString(R.string.net_error);
        }
        if (showMsg) {
            T.showShort(context, msg);
        }
    }

    /**
     * Toasts the server's message, or the default one when the server sent none, then finishes
     * the activity when asked.
     */
    public static void afterFinish(String serverMsg, String defaultMsg, Activity activity, boolean finish) {
        T.showShort(activity, isNull(serverMsg) ? defaultMsg : serverMsg);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * Runs the action on the main thread after the delay.
     */
    public static void delayAction(int delayMillis, final IDelayAction action) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                action.delayAction();
            }
        }, delayMillis);
    }

    public static long String2Long(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Turns the text ids into the long[] that QueryBuilder.in takes.
     */
    public static long[] stringsToLongs(String[] ids) {
        long[] result = new long[ids.length];
        for (int i = 0; i < ids.length; i++) {
            result[i] = Long.parseLong(ids[i].trim());
        }
        return result;
    }

    public static void inputStateHidden(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void inputHidden(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The select dialog with the names; the tapped one goes to the listener.
     */
    public static void showDialog(Context context, CustomSelectDialog.SelectDialogListener listener, List<String> names) {
        new CustomSelectDialog(context, listener, names).show();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
