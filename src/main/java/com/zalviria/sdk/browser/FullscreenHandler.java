package com.zalviria.sdk.browser;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Shows a page's full-screen video over the browser screen and hides it again; createView gives
 * the view shown while the video loads.
 */
public interface FullscreenHandler {
    void show(View view, WebChromeClient.CustomViewCallback callback);

    void hide();

    View createView();
}
