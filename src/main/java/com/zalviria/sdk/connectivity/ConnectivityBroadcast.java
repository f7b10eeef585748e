/*
 * Watches Android connectivity broadcasts and tells a ConnectivityListener only when the connected
 * flag flips. register builds the receiver, which samples the current state and calls the listener
 * once at once, then registers it for CONNECTIVITY_ACTION. Each later broadcast takes a fresh
 * isConnected reading and compares it with the stored flag. unregister must be given the receiver
 * that register returned.
 */
package com.zalviria.sdk.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class ConnectivityBroadcast extends BroadcastReceiver {

    private final ConnectivityListener listener;
    private boolean connected;

    /**
     * The listener hears the starting state here, before the receiver is registered, so it has a
     * baseline even if no broadcast ever arrives.
     */
    private ConnectivityBroadcast(ConnectivityListener listener, Context context) {
        this.listener = listener;
        connected = isConnected(context);
        listener.onConnectivityChanged(connected);
    }

    public static BroadcastReceiver register(Context context, ConnectivityListener listener) {
        final ConnectivityBroadcast handler = new ConnectivityBroadcast(listener, context);
        context.registerReceiver(handler, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return handler;
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * counts as offline.
     */
    public static boolean isConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            String intentData = "";
            String extraData = "";
            intentData += "action: " + intent + intent.getAction() + " component: " + intent.getComponent() + " ";
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    Object value = extras.get(key);
                    extraData += "key [" + key + "]: " + value;
                }
            }
            boolean connectedNow = isConnected(context);
            // Broadcasts that leave the state unchanged are dropped, e.g. two offline broadcasts
            // in a row give one callback at most.
            if (connected != connectedNow) {
                connected = connectedNow;
                listener.onConnectivityChanged(connectedNow);
            }
        }
    }
}
