package com.zenvarix.habit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvarix.habit.common.objectbox.util.BoxStoreUtil;
import com.zenvarix.habit.common.util.RSAUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Shared steps of the app tests.
 */
public final class AppTestSupport {
    private static final OkHttpClient client = new OkHttpClient();
    private static int nextMobile = (int) (System.nanoTime() % 1000000);

    private AppTestSupport() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view the way a user does: the looper runs after the tap. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The text of the last toast shown (toasts show once the looper runs). */
    public static String toast() {
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The popup window shown last. */
    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The first view under root that shows exactly this text. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the app's background work (requests, io threads) finish and its results reach the main
     * looper, until the condition holds; fails after 10 s.
     */
    public static void settle(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not reached in 10 s");
                }
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A mobile number no other test has used in this run. */
    public static String newMobile() {
        return String.format("138%08d", nextMobile++);
    }

    /** Registers the mobile on the stand-in server with the code it sends, as RegisterAct does. */
    public static void register(String mobile, String pwd) {
        post("habitapp?s=Public.SendCodeApp", "mobile", RSAUtils.encrypt(mobile), "type", "0");
        post("habitapp?s=Default.AppReg", "username", RSAUtils.encrypt(mobile), "pwd", RSAUtils.encrypt(pwd),
                "verify", HabitTestRunner.SERVER.lastCode(mobile), "device_id", "test");
    }

    /** Registers a new user and stores its login in the app, as LoginAct.loginSuccess does. */
    public static String loginNewUser() {
        String mobile = newMobile();
        register(mobile, "123456");
        JSONObject reply = post("habitapp?s=Default.AppDoLogin", "username", RSAUtils.encrypt(mobile),
                "pwd", RSAUtils.encrypt("123456"), "device_id", "test");
        BoxStoreUtil.loginSaveUserInfo(reply.getString("data"));
        return mobile;
    }

    /** Posts a form to the stand-in server and returns its reply. */
    public static JSONObject post(String path, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try {
            String body = client.newCall(new Request.Builder().url(HabitTestRunner.SERVER.baseUrl() + path)
                    .post(form.build()).build()).execute().body().string();
            return JSON.parseObject(body);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
