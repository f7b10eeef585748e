// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessagingService). It carries the message's
// data as a Bundle; the keys "notification_title" and "notification_body" make its notification payload.
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        if (!bundle.containsKey("notification_title") && !bundle.containsKey("notification_body")) {
            return null;
        }
        return new Notification(bundle.getString("notification_title"), bundle.getString("notification_body"));
    }

    public Intent toIntent() {
        return new Intent().putExtras(bundle);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
