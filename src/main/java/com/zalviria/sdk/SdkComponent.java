package com.zalviria.sdk;

import com.zalviria.sdk.browser.InnerBrowserActivity;
import com.zalviria.sdk.checklist.CheckListActivity;
import com.zalviria.sdk.coordinator.CloseAppBroadcastReceiver;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.intercept.InterceptActivity;
import com.zalviria.sdk.log.Logger;
import com.zalviria.sdk.log.UploadTask;
import com.zalviria.sdk.task.TaskBarActivity;
import com.zalviria.sdk.task.TooltipActivity;
import com.zalviria.sdk.uploadbar.UploadBarActivity;

/**
 * The SDK's object graph as its users see it; SdkComponent2 builds it.
 */
public interface SdkComponent {
    StudyParams getUploadState();

    UploadTask getLogEvents();

    Logger getLog();

    void inject(InnerBrowserActivity target);

    void inject(CheckListActivity target);

    void inject(CloseAppBroadcastReceiver target);

    void inject(StudyCoordinator coordinator);

    void inject(InterceptActivity target);

    void inject(TaskBarActivity target);

    void inject(TooltipActivity target);

    void inject(UploadBarActivity target);
}
