package com.taltelin.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents to other apps.
 */
public class IntentUtil {

    /**
     * Opens the URL in the browser.
     */
    public static void openWebBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
