package com.zalviria.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.studyserver.StudyServer;

import java.lang.reflect.Field;
import java.util.Collections;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * Test helper: a study server for each test with the SDK's hosts pointed at it, and a fresh SDK
 * (its singletons are static).
 */
public final class StudyServerSupport {
    private static StudyServer server;

    private StudyServerSupport() {
    }

    /**
     * A fresh study server (the previous one stops) and a fresh SDK.
     */
    public static synchronized StudyServer start() throws Exception {
        if (server != null) {
            server.stop();
        }
        server = new StudyServer().start(0);
        for (String host : new String[]{"cdn4", "cdn5", "s"}) {
            System.setProperty("zalviria.host." + host, server.base() + "/");
        }
        StudyCoordinator.component = null;
        for (String name : new String[]{"sCoordinatorInit", "sCallback", "customInterceptCallback"}) {
            field(name).set(null, null);
        }
        field("sExitSurvey").set(null, false);
        return server;
    }

    public static StudyCoordinator sdk() {
        try {
            return (StudyCoordinator) field("sCoordinatorInit").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws ReflectiveOperationException {
        Field field = ZalviriaSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Waits for the SDK to start an activity of the class, and returns its intent.
     */
    public static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The launcher on top of the device's tasks, as when the app has been left.
     */
    public static void launcherOnTop(Context context) {
        ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
        launcher.topActivity = new ComponentName("com.android.launcher", "Home");
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(launcher));
    }

    /**
     * Waits for the floating task bubble over a host screen, and taps it.
     */
    public static void tapBubble(Activity screen) throws InterruptedException {
        View[] bubble = new View[1];
        await(() -> {
            for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
                if (window instanceof PreviewViewFactory.ImagePreview) {
                    bubble[0] = window;
                }
            }
            return bubble[0] != null;
        });
        long now = SystemClock.uptimeMillis();
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        bubble[0].dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * The first WebView on a screen.
     */
    public static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The text of everything the server received at a path.
     */
    public static String receivedText(StudyServer server, String path) {
        StringBuilder text = new StringBuilder();
        for (StudyServer.Received received : server.received(path)) {
            text.append(received.text()).append('\n');
        }
        return text.toString();
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (the SDK's
     * network work runs on other threads), for at most 10 seconds.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Timed out waiting");
    }
}
