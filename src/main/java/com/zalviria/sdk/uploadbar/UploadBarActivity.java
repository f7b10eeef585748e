/*
 * Hosts the upload screen. onCreate registers a receiver that finishes the activity on a fixed
 * broadcast action, injects dependencies when a component exists, builds the theme and resources,
 * and creates any dependency that is still missing. It then forces LOST_DATA when the launch
 * intent has a LostData extra or the manager has no state. Next it creates UploadBarView,
 * registers the view as the manager's progress listener and sets the current state again. Back
 * presses and configuration changes go to the view, and onDestroy undoes the receiver registration
 * and the status-bar change.
 */
package com.zalviria.sdk.uploadbar;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.checklist.ChecklistTheme;
import com.zalviria.sdk.coordinator.StudyCoordinator;

public class UploadBarActivity extends Activity {

    /**
     * These four package-private fields are assigned by UploadBarInjector.injectMembers; onCreate
     * fills the first three with new objects when they are still null.
     */
    UploadProgressManager flowController;
    private UploadBarView uploadBar = null;
    DensityConverter uploadSession;
    ScreenInfo appInfo;
    ResourceConfig studyConfig;
    /**
     * Registered on the application context in onCreate; onDestroy must unregister it from that
     * same context.
     */
    private BroadcastReceiver closeReceiver;

    @Override
    public void onBackPressed() {
            // The parent's back handling is never called, so back alone does not close the
            // activity; ViewCallbacks.onCloseClick decides what happens for each state.
            if(uploadBar != null) {
                uploadBar.handleBack();
            }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Refresh the layout after a configuration change
        if(uploadBar != null) {
            // This callback already runs on the main thread, and runOnUiThread runs the action at
            // once on that thread.
            UploadBarActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    uploadBar.refreshLayout();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intf = new IntentFilter();
        // Any broadcast with this action closes the screen, whatever state the upload is in.
        intf.addAction("com.zalviria.surveyapp.LOST_DATA");
        closeReceiver = new BroadcastReceiver(){

            @Override
            public void onReceive(Context context, Intent intent)
            {
                finish();
            }
        };
        getApplicationContext().registerReceiver(closeReceiver, intf);

        // Without a component nothing is injected, and studyConfig stays null, so UploadBarTheme
        // keeps all of its built-in defaults.
        if (StudyCoordinator.component != null) {
            StudyCoordinator.component.inject(this);
        }

        final UploadBarTheme theme = new UploadBarTheme(studyConfig);
        ChecklistTheme checklistTheme = new ChecklistTheme(studyConfig);
        UploadBarResources resources = new UploadBarResources(UploadBarActivity.this, theme, checklistTheme);

        if (uploadSession == null) {
            uploadSession = new DensityConverter(getApplicationContext());
        }

        if (appInfo == null) {
            appInfo = new ScreenInfo(getApplicationContext());
        }

        // The status bar is recolored only when the host app's package name matches a fixed value,
        // ignoring case.
        if (appInfo.getPackageName().equalsIgnoreCase("com.zalviria.uzapp")) {
            // Change status bar color
            int statusColor = resources.getStatusBarColor();
            // setStatusBarColor exists from API 21. The translucent flag must be cleared and the
            // system-bar-background flag added before the color shows.
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(statusColor);
            }
        }

        if (flowController == null) {
            flowController = new UploadProgressManager();

        }

        // Only the presence of the LostData key matters, not its value; a manager with a null
        // state is also treated as lost data.
        if ((getIntent().getExtras() != null && getIntent().getExtras().containsKey("LostData")) || flowController.getState() == null) {
            flowController.setState(UploadProgressManager.UploadState.LOST_DATA);
        }

        // The view's constructor first shows UPLOADING without animation.
        uploadBar = new UploadBarView(this, flowController.getCallback(), resources, uploadSession, appInfo);
        flowController.setProgressListener(uploadBar);
        // The manager's current state is set again only after the view is registered as its
        // progress listener, because the view exists only from this point.
        flowController.setState(flowController.getState());

        // addContentView places the view over any existing content, filling the window.
        this.addContentView(uploadBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Matches the registration in onCreate; the receiver must not outlive the activity.
        getApplicationContext().unregisterReceiver(closeReceiver);

        // Reverses the status-bar change made in onCreate under the same package check.
        if (appInfo.getPackageName().equalsIgnoreCase("com.zalviria.uzapp")) {
            ScreenInfo.clearStatusBarFlag(UploadBarActivity.this);
        }
    }
}
