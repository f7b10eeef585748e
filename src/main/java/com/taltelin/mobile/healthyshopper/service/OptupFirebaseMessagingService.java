/*
 * Handles Firebase Cloud Messaging callbacks. New tokens are forwarded to both push SDKs. Incoming
 * messages go to the XtremePush connector when it recognises them; otherwise they are turned into
 * a local notification. showNotification builds a one-shot PendingIntent to GatekeeperActivity
 * that carries the message data, creates the notification channel on Android O and above, and
 * posts the notification.
 */
package com.taltelin.mobile.healthyshopper.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.adobe.mobile.Config;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.taltelin.mobile.healthyshopper.R;
import com.taltelin.mobile.healthyshopper.ui.GatekeeperActivity;

import ie.imobile.extremepush.PushConnector;

public class OptupFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "OptupFbMessagingService";
    private static final String NOTIFICATION_CHANNEL_ID = "Optup_channel_id";
    private static final String NOTIFICATION_CHANNEL_NAME = "OptUp Notification channel";

    @Override
    public void onNewToken(@NonNull String s) {
        // The same token goes to both SDKs so each can address this device.
        super.onNewToken(s);
        Log.d(TAG, "Refreshed token: " + s);

        // Share the token with the push SDKs
        Config.setPushIdentifier(s);
        PushConnector.fcmShareToken(this, s);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        if (remoteMessage != null) {
            // Check if the message was sent through XtremePush.
            if (PushConnector.isXpushMessage(this, remoteMessage)) {
                // Share information with the SDK
                PushConnector.fcmShareRemoteMessage(this, remoteMessage);
                // Returning here leaves recognised messages to the SDK, so this service never
                // posts a second notification for them.
                return;
            }
            showNotification(remoteMessage);
        }
    }

    private void showNotification(RemoteMessage remoteMessage) {
        // Data-only messages carry no notification payload, so they end here with nothing shown.
        if (remoteMessage.getNotification() == null) {
            return;
        }

        Intent intent = new Intent(this, GatekeeperActivity.class);
        // Copying the message's extras into the intent lets GatekeeperActivity read the payload
        // when the notification is tapped.
        intent.putExtras(remoteMessage.toIntent());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT allows this PendingIntent to be sent only once.
        PendingIntent pendingIntent =
            PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder =
            new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications_filled)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not reset the settings the user has
            // changed, so this runs on every message.
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // A fixed id of 0 makes each new notification replace the previous one instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());

    }
}
