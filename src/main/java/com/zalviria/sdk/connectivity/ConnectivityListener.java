package com.zalviria.sdk.connectivity;

/**
 * Told by ConnectivityBroadcast when the device goes on- or offline.
 */
public interface ConnectivityListener {
    void onConnectivityChanged(boolean connected);
}
