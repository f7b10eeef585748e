package com.zalviria.sdk.coordinator;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.receivedText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.studyserver.StudyServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * After the initial questionnaire the host app's screens, touches and events are tracked
 * and posted, and leaving the app brings the final questionnaire's notification.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingStudyTest {
    @Test
    public void theAppIsTrackedUntilItGoesToTheBackground() throws Exception {
        StudyServer server = StudyServerSupport.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZalviriaSDK.setShowCustomInterceptCallback(invitation -> invitation.accept());
        ZalviriaSDK.show(host, "QzM4N0ExMkQy");
        InnerBrowserActivity browser = Robolectric.buildActivity(InnerBrowserActivity.class,
                awaitStarted(InnerBrowserActivity.class)).setup().get();
        WebView page = StudyServerSupport.webView(browser.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.base() + "/s/zalviria.aspx?uc=ab12");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://closewin");
        assertTrue(browser.isFinishing());

        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        long now = SystemClock.uptimeMillis();
        screen.get().getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 30, 0));
        screen.get().getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 30, 0));
        ZalviriaSDK.sendEvent("cart", "add", "apple");

        StudyServerSupport.launcherOnTop(host);
        screen.pause().stop();

        await(() -> receivedText(server, "/cs/events").contains("cart"));
        String events = receivedText(server, "/cs/events");
        assertTrue(events.contains("APPEAR") && events.contains("TOUCH"));
        // A touch starts as the finger goes down and ends as it lifts.
        int start = events.indexOf("\"t2\":\"TOUCH\",\"t3\":\"START\"");
        assertTrue(0 <= start && start < events.indexOf("\"t2\":\"TOUCH\",\"t3\":\"END\""));
        NotificationManager notifications = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification last = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Tap to answer the last questions of the study", shadowOf(last).getContentText());
    }
}
