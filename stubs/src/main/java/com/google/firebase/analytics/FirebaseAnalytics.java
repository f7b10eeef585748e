// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here): an analytics
// service, not rebuilt. Each logged event is written to the log under the tag "FirebaseAnalytics" as
// "<event> <parameters>".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder(name);
        if (params != null) {
            for (String key : new java.util.TreeSet<>(params.keySet())) {
                text.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.i("FirebaseAnalytics", text.toString());
    }

    public static class Event {
        public static final String ADD_TO_CART = "add_to_cart";
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String CURRENCY = "currency";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String PRICE = "price";
        public static final String SCORE = "score";
    }
}
