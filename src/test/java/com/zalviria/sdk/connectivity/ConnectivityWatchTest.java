package com.zalviria.sdk.connectivity;

import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.facade.ZalviriaSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * While a study page is open, losing the network shows the connectivity dialog and getting
 * it back on the same network closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityWatchTest {
    @Test
    public void goingOfflineShowsTheDialogAndComingBackClosesIt() throws Exception {
        StudyServerSupport.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZalviriaSDK.setShowCustomInterceptCallback(invitation -> invitation.accept());
        ZalviriaSDK.show(host, "QzM4N0ExMkQy");
        Robolectric.buildActivity(InnerBrowserActivity.class, awaitStarted(InnerBrowserActivity.class)).setup();
        ConnectivityManager network = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                online.getType(), 0, true, NetworkInfo.State.DISCONNECTED));
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Connectivity Lost", shadowOf(dialog).getTitle().toString());

        shadowOf(network).setActiveNetworkInfo(online);
        host.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
