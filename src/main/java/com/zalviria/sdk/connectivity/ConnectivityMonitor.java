/*
 * Tracks network state and drives a connection-lost dialog, publishing a ConnectivityState to
 * Observable observers after each change. onConnectivityChanged suspends or resumes the
 * OperationQueue, logs connection-type changes and, if a dialog is open, runs the retry handler.
 * showDialog builds a non-cancellable AlertDialog whose retry and quit buttons are wired in its
 * show listener; retry recomputes connected and changed and dismisses the dialogs once online, and
 * quit dismisses them and stops the RecordManager. The injected fields must be set before any
 * method runs, because they are used without null checks.
 */
package com.zalviria.sdk.connectivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;

import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ResourceIds;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.VideoManager;
import com.zalviria.sdk.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public final class ConnectivityMonitor extends Observable implements ConnectivityListener {

    Context context;

    ResourceConfig config;

    StudyConfig studyState;

    Logger logger;

    OperationQueue notifier;

    RecordManager handler;

    /**
     * The state object handed to observers; showDialog swaps in a fresh instance each time it
     * builds a dialog, so observers holding the old one see none of the later flags.
     */
    ConnectivityState state = new ConnectivityState();

    /**
     * Dialogs shown and not yet cleared; showDialog opens a new one only while this is empty, and
     * onConnectivityChanged runs the retry handler only while it isn't.
     */
    private List<AlertDialog> dialogs = new ArrayList<>();

    /**
     * When false, showDialog still signals the recorder but opens no dialog.
     */
    private boolean dismissable = true;

    /**
     * Last value of getConnectionType, used to spot changes such as Cellular to WiFi; null until
     * the first connectivity callback.
     */
    private String lastConnectionType;

    /**
     * Quit handler: dismisses each dialog, clears pending and notifies observers; the finally
     * block stops the recorder even when notifying throws.
     */
    private View.OnClickListener negativeClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            logger.debug("CoordinatorManager", "CONNECTIVITY Disconnection accepted");
            try {
                Iterator<AlertDialog> iterator = dialogs.iterator();
                while (iterator.hasNext()) {
                    AlertDialog dialog = iterator.next();
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        logger.debug("CoordinatorManager", "Error dismissing the connectivity dialog.");
                    }
                }

                state.pending = false;

                notifyStateChanged();
            } catch (Exception e) {
                logger.debug("CoordinatorManager", "Sending action bar broadcast " + e);
            } finally {
                handler.stop();
            }
        }
    };

    /**
     * Retry handler; onConnectivityChanged also calls it with a null view.
     */
    private View.OnClickListener positiveClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            logger.debug("CoordinatorManager", "CONNECTIVITY Reconnection accepted");
            // Connected means getConnectionType returned WiFi or Cellular.
            state.connected = getConnectionType() != null && !getConnectionType().equals("No connection");
            // Changed is true when no type was recorded yet or the type differs, e.g. last WiFi
            // and now Cellular gives true.
            state.changed = lastConnectionType == null ? true : !lastConnectionType.equals(getConnectionType());
            state.pending = false;
            try {
                // Dialogs are dismissed only once online; a retry while offline leaves the dialog
                // up.
                if (state.connected)
                    dismissAll();
            } catch (Exception e) {
                logger.debug("CoordinatorManager", "Error dismissing the connectivity dialog. " + e);
            }
            notifyStateChanged();
            // The overlay comes back only for a connected, changed network, reversing the disable
            // done when the dialog was shown.
            if (state.changed && state.connected)
                handler.setOverlayEnabled(true);
        }
    };

    /**
     * setChanged must come first, otherwise Observable.notifyObservers does nothing.
     */
    final void notifyStateChanged() {
        setChanged();
        notifyObservers(state);
    }

    public final void dismissAll() {
        Iterator<AlertDialog> iterator = dialogs.iterator();
        while (iterator.hasNext()) {
            try {
                iterator.next().dismiss();
            } catch (Exception e) {
                logger.debug("CoordinatorManager", "Error dismissing the connectivity dialog.");
            }
        }
        // Clearing the list lets the next showDialog open a dialog again.
        dialogs.clear();
    }

    public final void showDialog(Context context) {
        // The recorder hears about the loss even when no dialog will be shown.
        if (handler.isRecording())
            handler.onSystemEvent(VideoManager.SystemEvent.CONNECTIVITY_LOST);
        if (!dismissable) return;
        // Only one dialog at a time; calls while one is showing return early.
        if (!dialogs.isEmpty()) return;
        state = new ConnectivityState();
        final ResourceConfig config = this.config;
        final StudyConfig studyState = this.studyState;
        final RecordManager handler = this.handler;
        final View.OnClickListener positive = positiveClickListener;
        final View.OnClickListener negative = negativeClickListener;
        // Buttons get null listeners here and real ones in the show listener, so a click runs the
        // handlers without the builder's automatic dismiss.
        final AlertDialog dialog = (new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light_Dialog)))
                .setTitle(config.getConnectLostTitle())
                .setMessage(config.getConnectLostMessage())
                .setPositiveButton(config.getConnectLostRetry(), null)
                .setNegativeButton(config.getConnectLostQuit(), null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            public final void onShow(DialogInterface dialogInterface) {
                dialog.getWindow().getDecorView().setTag(ResourceIds.connectivityDialogTag);
                // Audio is muted unless isSt11 reports true, while the overlay is disabled on
                // every show.
                if (!studyState.isSt11()) {
                    handler.setMuted(true);
                }
                handler.setOverlayEnabled(false);
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                dialog.getButton(-1).setOnClickListener(positive);
                dialog.getButton(-2).setOnClickListener(negative);
            }
        });
        dialog.setCancelable(false);
        try {
            dialog.show();
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            // -2 is WRAP_CONTENT, so after showing, the window shrinks to fit its content.
            params.width = -2;
            params.height = -2;
            dialog.getWindow().setAttributes(params);
            // Added only after a successful show, so a failed show leaves the list empty and a
            // later call can try again.
            this.dialogs.add(dialog);
        } catch (Exception e) {
            this.logger.debug("CoordinatorManager", "Trying to show the dialog on the background" + e);
        }

    }

    @Override
    public final void onConnectivityChanged(boolean connected) {
        OperationQueue notifier = this.notifier;
        // Queued operations pause while offline and resume once connected.
        if (!connected)
            notifier.suspend();
        else
            notifier.resume();
        // Warns only when the type string differs from the last one recorded.
        if (!getConnectionType().equals(lastConnectionType))
            logger.warning("CoordinatorManager", "L09E004", "Connectivity change: " + getConnectionType());
        lastConnectionType = getConnectionType();
        state.connected = connected;
        // An open dialog is resolved as if retry were pressed, so regaining the network closes it
        // without user input; observers are then notified twice, once by the handler and once
        // below.
        if (!dialogs.isEmpty())
            positiveClickListener.onClick(null);
        notifyStateChanged();
    }

    /**
     * Maps the active network to WiFi for type 1 and Cellular for type 0; any other type, a
     * disconnected network or a null active network gives No connection.
     */
    public final String getConnectionType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.
                getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == 1)
            return "WiFi";
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == 0)
            return "Cellular";
        return "No connection";
    }

    public final void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
        // Observers are notified only while disconnected.
        if (!state.connected)
            notifyStateChanged();
    }

    /**
     * Flags read by observers; only the monitor writes them, and pending is cleared by both button
     * handlers.
     */
    public final class ConnectivityState {
        private boolean connected;
        boolean changed;
        boolean pending;

        public final boolean isConnected() {
            return connected;
        }

        public final boolean isChanged() {
            return changed;
        }

        public final boolean isPending() {
            return pending;
        }
    }
}
