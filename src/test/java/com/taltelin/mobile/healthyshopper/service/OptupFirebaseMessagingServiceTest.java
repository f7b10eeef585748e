package com.taltelin.mobile.healthyshopper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.healthyshopper.ui.GatekeeperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OptupFirebaseMessagingServiceTest {

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("PushConnector").stream().anyMatch(log -> log.msg.startsWith(text));
    }

    @Test
    public void xtremePushMessagesGoToItsSdkOthersShowTheirNotificationAndANewTokenIsShared() {
        OptupFirebaseMessagingService service = Robolectric.buildService(OptupFirebaseMessagingService.class).create().get();
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        service.onNewToken("fcm-token-1");
        assertTrue(logged("token fcm-token-1"));

        Bundle xtremePush = new Bundle();
        xtremePush.putString("xp", "campaign-7");
        xtremePush.putString("notification_title", "New this week");
        service.onMessageReceived(new RemoteMessage(xtremePush));
        assertTrue(logged("message"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        Bundle plain = new Bundle();
        plain.putString("notification_title", "Your score went up");
        plain.putString("notification_body", "See what changed.");
        service.onMessageReceived(new RemoteMessage(plain));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Your score went up", shadowOf(shown).getContentTitle().toString());
        assertEquals("See what changed.", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(GatekeeperActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("Your score went up", opens.getStringExtra("notification_title"));
    }
}
