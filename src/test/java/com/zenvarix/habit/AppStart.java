package com.zenvarix.habit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Starts the app as a device would (README: the start command): the Application and the launcher
 * activity from the manifest, then lets the main looper run for start.seconds (default 12). It does
 * the host's part only: it opens the activities the app starts, hands results back, and closes the
 * finished ones. At the end it prints the activity on top with its visible texts and writes a PNG
 * of that screen to start.png (start.png property). The user's taps are not made, unless they are
 * named: start.click=id1,id2 taps the views with those ids, in turn, once each is on screen
 * ("swipe" turns the page of the screen's pager).
 */
@RunWith(HabitTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Deque<String> clicks = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (!id.trim().isEmpty()) {
                clicks.add(id.trim());
            }
        }
        open(launch, -1);
        int seconds = Integer.getInteger("start.seconds", 12);
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            hostStep();
            userClick();
        }
        Activity top = stack.peek().get();
        System.out.println("Showing: " + top.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(top.getWindow().getDecorView(), texts);
        System.out.println("Texts: " + texts);
        View root = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + new java.io.File(png).getAbsolutePath());
    }

    /** One round of the host: start what the app asked for, close what finished. */
    private void hostStep() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            if (next.getComponent() == null) {
                System.out.println("Handed to another app: " + next);
            } else {
                ShadowActivity.IntentForResult forResult = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                stack.peek().pause().stop();
                open(next, forResult != null && forResult.intent.filterEquals(next) ? forResult.requestCode : -1);
            }
        }
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            int requestCode = requestCodes.pop();
            ShadowActivity shadowDone = shadowOf(done.get());
            done.pause().stop().destroy();
            if (stack.peek().get().isFinishing()) {
                continue;
            }
            if (requestCode >= 0) {
                shadowOf(stack.peek().get()).callOnActivityResult(requestCode, shadowDone.getResultCode(), shadowDone.getResultIntent());
            }
            stack.peek().restart().resume();
        }
    }

    /** The next named tap, once its view shows on the top activity. */
    private void userClick() {
        if (clicks.isEmpty()) {
            return;
        }
        Activity top = stack.peek().get();
        if (clicks.peek().equals("swipe")) {
            ViewPager pager = findPager(top.getWindow().getDecorView());
            if (pager != null) {
                System.out.println("Swiping: " + clicks.pop());
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
            return;
        }
        int id = top.getResources().getIdentifier(clicks.peek(), "id", top.getPackageName());
        View view = id == 0 ? null : top.getWindow().getDecorView().findViewById(id);
        if (view != null && view.isShown()) {
            System.out.println("Tapping: " + clicks.pop());
            view.performClick();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Opening: " + cls.getName());
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            requestCodes.push(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
            if (pager != null) {
                return pager;
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
