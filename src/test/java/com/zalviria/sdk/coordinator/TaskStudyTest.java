package com.zalviria.sdk.coordinator;

import static com.zalviria.sdk.StudyServerSupport.await;
import static com.zalviria.sdk.StudyServerSupport.awaitStarted;
import static com.zalviria.sdk.StudyServerSupport.tapBubble;
import static com.zalviria.sdk.StudyServerSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.zalviria.sdk.StudyServerSupport;
import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.facade.ZalviriaSDK;
import com.zalviria.sdk.task.TaskBarActivity;
import com.zalviria.sdk.task.TooltipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A task test; the page hands over a task, the tooltip and the floating task bubble guide
 * the participant, and the task bar's buttons and the time limit report back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskStudyTest {
    /**
     * The host shows the study, the participant accepts the invitation, and the study page opens.
     */
    private static InnerBrowserActivity acceptAndOpenThePage(String tag) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZalviriaSDK.setShowCustomInterceptCallback(invitation -> invitation.accept());
        ZalviriaSDK.show(host, tag);
        return Robolectric.buildActivity(InnerBrowserActivity.class, awaitStarted(InnerBrowserActivity.class)).setup().get();
    }

    @Test
    public void aTaskRunsFromThePageThroughTheBubbleAndTaskBar() throws Exception {
        StudyServerSupport.start();
        InnerBrowserActivity browser = acceptAndOpenThePage("ST21DEMO");
        WebView page = webView(browser.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://preCheckListInfo?0=x");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "command://sdkTaskInfo?0={\"idtask\":\"T1\","
                + "\"ctask\":\"S21T1\",\"ft_audio\":0,\"ft_video\":0,\"video\":{},\"txt_desc\":\"Find the apples\",\"tmo\":2}");
        assertTrue(browser.isFinishing());

        ActivityController<TooltipActivity> tooltip = Robolectric.buildActivity(TooltipActivity.class,
                awaitStarted(TooltipActivity.class)).setup();
        tooltip.pause();
        assertEquals("UZ.bridge.sdk.do_tooltip({show: 0});", shadowOf(page).getLastEvaluatedJavascript());

        tapBubble(Robolectric.buildActivity(Activity.class).setup().get());
        TaskBarActivity taskBar = Robolectric.buildActivity(TaskBarActivity.class,
                awaitStarted(TaskBarActivity.class)).setup().get();
        taskBar.findViewById(3).performClick();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("UZ.bridge.sdk.on_task_success({\"btn\":\"101\""));

        await(() -> shadowOf(page).getLastEvaluatedJavascript().startsWith("UZ.bridge.sdk.on_task_timeout({\"btn\":\"103\""));
    }

    @Test
    public void theMobileTaskTestOpensItsPageOnceAtTheDevicesPath() throws Exception {
        String api = StudyServerSupport.start().base();
        WebView page = webView(acceptAndOpenThePage("ST11DEMO").getWindow().getDecorView());
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl()
                .matches(java.util.regex.Pattern.quote(api) + "/sdk/S11A/[A-Z]\\d+/2/1\\?mos=android &mv=\\d+"));
    }
}
