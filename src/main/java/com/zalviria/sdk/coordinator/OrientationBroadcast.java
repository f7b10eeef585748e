/*
 * Reports screen orientation changes from configuration-change broadcasts to an
 * OrientationListener. register creates the receiver with an UNDEFINED starting orientation and
 * registers it for ACTION_CONFIGURATION_CHANGED. Each broadcast reads the current orientation from
 * resources and calls the listener only when it differs from the last one seen. unregister needs
 * the receiver that register returned.
 */
package com.zalviria.sdk.coordinator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class OrientationBroadcast extends BroadcastReceiver {

    private final OrientationListener listener;
    private Orientation orientation;

    private OrientationBroadcast(OrientationListener listener) {
        this.listener = listener;
        // Starting at UNDEFINED means registering gives no callback, while the first portrait or
        // landscape broadcast does.
        orientation = OrientationBroadcast.Orientation.UNDEFINED;
    }

    public static OrientationBroadcast register(Context context, OrientationListener listener) {
        final OrientationBroadcast handler = new OrientationBroadcast(listener);
        context.registerReceiver(handler, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
        return handler;
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_CONFIGURATION_CHANGED)) {
            Orientation orientation;
            // Configuration orientation 1 maps to PORTRAIT and 2 to LANDSCAPE; any other value,
            // including 0, becomes UNDEFINED.
            switch (context.getResources().getConfiguration().orientation) {
                case 1:
                    orientation = OrientationBroadcast.Orientation.PORTRAIT;
                    break;
                case 2:
                    orientation = OrientationBroadcast.Orientation.LANDSCAPE;
                    break;
                default:
                    orientation = OrientationBroadcast.Orientation.UNDEFINED;
            }
            // Configuration changes that keep the orientation, such as a locale or font change,
            // produce no callback.
            if (this.orientation != orientation) {
                this.orientation = orientation;
                listener.onOrientationChanged(orientation);
            }
        }
    }

    public enum Orientation {
        LANDSCAPE,
        PORTRAIT,
        UNDEFINED;
    }

    public interface OrientationListener {
        void onOrientationChanged(Orientation orientation);
    }
}
