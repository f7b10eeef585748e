package com.zalviria.sdk.browser;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.receivedText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.studyserver.StudyServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The study page runs in the SDK's browser; its commands reach the study through the
 * bridge and the study answers in the page.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyPageTest {
    @Test
    public void thePagesCommandsReachTheStudyAndItsAnswersTheStudyPage() throws Exception {
        StudyServer server = StudyServerSupport.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZalviriaSDK.setShowCustomInterceptCallback(invitation -> invitation.accept());
        ZalviriaSDK.show(host, "QzM4N0ExMkQy");

        InnerBrowserActivity browser = Robolectric.buildActivity(InnerBrowserActivity.class,
                awaitStarted(InnerBrowserActivity.class)).setup().get();
        WebView page = browser.browserController.getWebView();
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.base() + "/sdk/S24A/"));
        WebViewClient bridge = shadowOf(page).getWebViewClient();

        bridge.shouldOverrideUrlLoading(page, server.base() + "/s/zalviria.aspx?uc=ab12");
        await(() -> receivedText(server, "/client").contains("uc=ab12"));

        assertTrue(bridge.shouldOverrideUrlLoading(page, "command://preCheckListInfo?0=x"));
        assertEquals("javascript:UZ.bridge.sdk.ask_rights_done();", shadowOf(page).getLastLoadedUrl());

        bridge.shouldOverrideUrlLoading(page, "command://quitStudy?0={\"end\":false}");
        assertTrue(browser.isFinishing());
    }
}
