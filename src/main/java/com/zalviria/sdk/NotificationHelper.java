/*
 * Posts and removes a single high-priority notification built from the injected
 * NotificationSettings. show reads the title, message and icon for the visible text. It packs any
 * non-null survey URLs, data, welcome URL, exit flag and tag into a broadcast Intent for
 * CloseAppBroadcastReceiver, which fires when the notification is tapped. settings must be
 * injected before show is called; cancel needs only the context.
 */
package com.zalviria.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zalviria.sdk.coordinator.CloseAppBroadcastReceiver;

import java.util.Date;

public final class NotificationHelper {
  NotificationSettings settings;

  private Context context;

  public NotificationHelper(final Context contextArg) {
    AppInfo.ensureApplicationContext(contextArg);
    this.context = contextArg;
  }

  public final void show() {
    NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

    Notification.Builder notifb = new Notification.Builder(context).setSmallIcon(settings.getIcon())
        .setTicker(settings.getMessage())
        .setWhen(new Date().getTime())
        .setContentText(settings.getMessage())
        .setContentTitle(settings.getTitle())
        .setDefaults(Notification.DEFAULT_VIBRATE);

    // Only values that are set become extras, so the receiver sees a missing key rather than a
    // null value.
    Intent intent = new Intent(context, CloseAppBroadcastReceiver.class);
    intent.setAction("com.zalviria.sdk.CLOSED_APP");
    if (settings.getValidUrl() != null) {
      intent.putExtra("VALID_URL", settings.getValidUrl());
    }
    if (settings.getValidData() != null) {
      intent.putExtra("VALID_DATA", settings.getValidData());
    }
    if (settings.getResourceUrl() != null) {
      intent.putExtra("RESOURCE_URL", settings.getResourceUrl());
    }
    if (settings.getResourceData() != null) {
      intent.putExtra("RESOURCE_DATA", settings.getResourceData());
    }
    if (settings.getWelcomeUrl() != null) {
      intent.putExtra("WELCOME_URL", settings.getWelcomeUrl());
    }
    if (settings.isExitSurvey()) {
      intent.putExtra("IS_EXIT_SURVEY", settings.isExitSurvey()); // must be true
    }
    if (settings.getTag() != null) {
      intent.putExtra("TAG", settings.getTag());
    }

    // FLAG_UPDATE_CURRENT with the fixed request code 1 makes each show overwrite the extras of
    // the pending broadcast left by an earlier show.
    notifb.setContentIntent(PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT));
    notifb.setStyle(new Notification.BigTextStyle().bigText(settings.getMessage()));

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Public visibility lets the full content show on the lock screen.
      notifb.setVisibility(Notification.VISIBILITY_PUBLIC);
    }

    Notification notif = notifb.build();
    // Priority and flags are set on the built Notification; auto-cancel dismisses it on tap, and
    // only-alert-once keeps a reposted update from vibrating again.
    notif.priority = Notification.PRIORITY_HIGH;
    notif.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONLY_ALERT_ONCE;

    // cancel() uses the same id, so the two must change together; posting again replaces the
    // current notification.
    nManager.notify(1967364183, notif);
  }

  public final void cancel() {
    NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    nManager.cancel(1967364183);
  }
}
