/*
 * Shows a TaskBubbleView over the screen while the floating head is pushed to the screen edge, and
 * restores the head when the tooltip goes away. The tooltip leaves on a touch, the back key or
 * after ten seconds, whichever comes first. All three call screenInfo.showFull and
 * tooltipView.animateOut. While the activity is resumed the RecordManager stays muted. On pause,
 * the TooltipListener from TaskConfigHolder hears onShown and the browser runs its
 * tooltip-disappear script.
 */
package com.zalviria.sdk.task;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zalviria.sdk.ChatHeadsManager;
import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.Lazy2;
import com.zalviria.sdk.RecordManager;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.browser.BrowserWrapper;
import com.zalviria.sdk.coordinator.StudyCoordinator;
import com.zalviria.sdk.log.Logger;

public class TooltipActivity extends Activity {

    TaskConfigHolder tooltipState;
    BrowserWrapper browser;
    Logger logger;

    DensityConverter uiUtils;
    Lazy2<RecordManager> visibilityManager;
    ChatHeadsManager screenInfo;
    ScreenInfo dataStore;
    ResourceConfig session;

    /* Local fields */

    private TaskBubbleView tooltipView;
    private Handler handler;
    private Runnable dismissTask;

    private TooltipListener lifecycleCallback;

	/* Lifecycle methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Closes at once when no injection component exists, since every field used below depends
        // on injection.
        if(StudyCoordinator.component == null) {
            finish();
            return;
        }

        StudyCoordinator.component.inject(this);

        // The callback is optional; with no TaskConfigHolder, onPause skips it.
        if(tooltipState != null) {
            lifecycleCallback = tooltipState.config;
        }

        tooltipView =
                new TaskBubbleView(this, session, uiUtils, screenInfo, dataStore);
        setContentView(tooltipView);

        screenInfo.hideToEdge();

        tooltipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch dismisses the tooltip like the back key; returning false leaves the
                // event unconsumed.
                onBackPressed();

                return false;
            }
        });

        // Dismiss after 10s
        handler = new Handler(Looper.getMainLooper());
        dismissTask = new Runnable() {
            @Override
            public void run() {
                screenInfo.showFull();
                tooltipView.animateOut(true);
            }
        };

        // 10 * 1000 ms gives the ten seconds. onBackPressed and onDestroy remove this task, so the
        // restore does not run twice or after the activity is gone.
        handler.postDelayed(dismissTask, 10 * 1000);
    }

    @Override
    protected void onDestroy() {

        if(handler != null) {
            handler.removeCallbacks(dismissTask);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        visibilityManager.get().setMuted(true);
        tooltipView.animateIn();
    }

    @Override
    protected void onStart() {

        super.onStart();
        logger.verbose("TooltipActivity", "L02E006", "Presenting tooltip...");
    }

    @Override
    protected void onStop() {

        super.onStop();
        logger.verbose("TooltipActivity", "L02E007", "Dismissing tooltip...");
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Undoes the mute set in onResume and notifies the callback on every pause, not only the
        // first.
        visibilityManager.get().setMuted(false);
        if(lifecycleCallback != null) {
            lifecycleCallback.onShown();
        }

        browser.loadUrl("javascript:UZ.bridge.sdk.on_tooltip_disappear()");
    }

	/* Back button behaviour */

    @Override
    public void onBackPressed() {

        // Restore views
        handler.removeCallbacks(dismissTask);
        screenInfo.showFull();
        tooltipView.animateOut(true);
    }
}
