package com.zalviria.sdk.checklist;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.intercept.InterceptActivity;
import com.zalviria.sdk.intercept.InvitationLinkActivity;
import com.zalviria.studyserver.StudyServer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/**
 * A study started from its invitation link runs the pre-study checklist: the microphone
 * permission, the ready screen, and the storage check, which waits until there is enough free
 * space.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {
    @Test
    public void theChecklistWelcomesChecksPermissionsAndWaitsForStorage() throws Exception {
        StudyServer server = StudyServerSupport.start();
        String study;
        try (InputStream in = new URL(server.base() + "/voc/app/QzM4N0ExMkQy/initial.json").openStream()) {
            study = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Robolectric.buildActivity(InvitationLinkActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("zalviria://invitation?dt=1&wu=" + URLEncoder.encode(server.base() + "/sdk/S24A/invited", "UTF-8")
                        + "&vl=" + URLEncoder.encode(study, "UTF-8")))).setup();
        InterceptActivity invitation = Robolectric.buildActivity(InterceptActivity.class,
                awaitStarted(InterceptActivity.class)).setup().get();
        WebView invitationPage = webView(invitation.getWindow().getDecorView());
        shadowOf(invitationPage).getWebViewClient().shouldOverrideUrlLoading(invitationPage, "command://yes");
        InnerBrowserActivity browser = Robolectric.buildActivity(InnerBrowserActivity.class,
                awaitStarted(InnerBrowserActivity.class)).setup().get();
        WebView page = webView(browser.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(server.base() + "/sdk/S24A/invited/2/1"));

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://preCheckListInfo?0=x");
        CheckListActivity checklist = Robolectric.buildActivity(CheckListActivity.class,
                awaitStarted(CheckListActivity.class)).setup().get();
        assertEquals("Permissions", title(checklist));
        button(checklist, "Allow").performClick();
        shadowOf(checklist.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        checklist.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("All set", title(checklist));
        button(checklist, "Start").performClick();
        await(() -> "Storage".equals(title(checklist)));

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(checklist.getExternalFilesDir(null), 1000, 1000, 1000);
        button(checklist, "Check again").performClick();
        await(checklist::isFinishing);
        assertEquals("javascript:UZ.bridge.sdk.ask_rights_done();", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * The panel's title (view id 105 in ButtonPanelLayout).
     */
    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(105)).getText().toString();
    }

    /**
     * The panel's main button (view id 101), which must read as given.
     */
    private static TextView button(Activity screen, String text) {
        TextView button = screen.findViewById(101);
        assertEquals(text, button.getText().toString());
        return button;
    }
}
