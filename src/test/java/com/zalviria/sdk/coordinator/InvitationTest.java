package com.zalviria.sdk.coordinator;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.receivedText;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.sdk.intercept.InterceptActivity;
import com.zalviria.sdk.intercept.custom.IInterceptCallback;
import com.zalviria.studyserver.StudyServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The study invitation, on the SDK's screen or the host's own; accepting starts the study,
 * declining ends it as the user's choice.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
    @Test
    public void theInvitationIsDeclinedOnTheSdkScreenAndAcceptedOnTheHosts() throws Exception {
        StudyServer server = StudyServerSupport.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ZalviriaSDK.show(host, "QzM4N0ExMkQy");
        InterceptActivity screen = Robolectric.buildActivity(InterceptActivity.class,
                awaitStarted(InterceptActivity.class)).setup().get();
        WebView page = StudyServerSupport.webView(screen.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://no");
        assertTrue(screen.isFinishing());
        await(() -> receivedText(server, "/log").contains("Study finalized because user quit"));
        assertTrue(receivedText(server, "/client").contains("u="));

        List<IInterceptCallback> shown = new ArrayList<>();
        ZalviriaSDK.clearExpirationData();
        ZalviriaSDK.setShowCustomInterceptCallback(shown::add);
        ZalviriaSDK.show(host, "QzM4N0ExMkQy");
        await(() -> !shown.isEmpty());
        shown.get(0).accept();
        awaitStarted(InnerBrowserActivity.class);
    }
}
