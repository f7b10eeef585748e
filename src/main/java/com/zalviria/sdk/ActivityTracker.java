/*
 * Turns activity lifecycle callbacks into tracking events: trackAppear and trackDisappear record
 * the activity's local class name and title in the shared TrackingPayload and send APPEAR or
 * DISAPPEAR under the "UZ" category through EventTracker. On appear, a global layout listener is
 * attached to the decor view, so each later layout pass re-runs trackFrames and trackTitle to
 * report fragment and title changes. A disappear caused by a configuration change sets a flag that
 * makes the next appear return early, so a rotation sends neither DISAPPEAR nor APPEAR.
 */
package com.zalviria.sdk;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;
import android.view.ViewTreeObserver;

import com.zalviria.sdk.task.EndTaskInfoBuilder;

import java.lang.ref.WeakReference;

/**
 * Reports activity appear and disappear, fragment changes and title changes to the event tracker.
 * Activities for which ScreenInfo.isZalviRiaActivity is true are skipped.
 */
public final class ActivityTracker {
    ScreenInfo activityChecker;
    EventTracker eventTracker;
    /**
     * Reports fragment names added and removed since its last call; trackDisappear resets it.
     */
    FragmentTracker frameTracker;
    /**
     * Only one listener is kept: trackAppear replaces it and trackDisappear detaches it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Shared payload; trackTitle sends a TITLE event only when updateTitle returns true.
     */
    TrackingPayload navigationState;
    // Set when the activity disappears only because of a configuration change.
    private boolean configurationChanging = false;
    /**
     * Its visited count rises when an appearing activity's class name differs from the stored one.
     */
    EndTaskInfoBuilder taskManager;

    /**
     * Sends one FRAME_APPEAR per added name, then one FRAME_DISAPPEAR per removed name; empty
     * lists send nothing.
     */
    private void trackFrames(FragmentManager fragmentManager) {
        FragmentTracker.FragmentChanges fragmentChanges = this.frameTracker.getFragmentChanges(fragmentManager);
        for (String added : fragmentChanges.added) {
            this.eventTracker.trackEvent("UZ", "FRAME_APPEAR", added);
        }
        for (String removed : fragmentChanges.removed) {
            this.eventTracker.trackEvent("UZ", "FRAME_DISAPPEAR", removed);
        }
    }

    /**
     * The support bar is consulted only when getActionBar returns null, so a platform bar with a
     * null title sends no event at all.
     */
    private void trackTitle(Activity activity) {
        ActionBar actionBar = activity.getActionBar();
        String title;
        if (actionBar != null) {
            if (actionBar.getTitle() != null) {
                title = actionBar.getTitle().toString();
            } else {
                title = null;
            }
        } else {
            title = getSupportActionBarTitle(activity);
        }
        if (title != null && this.navigationState.updateTitle(title)) {
            this.eventTracker.trackEvent("UZ", "TITLE", title);
        }
    }

    // Reads the support library action bar title by reflection, if there is one.
    private static String getSupportActionBarTitle(Activity activity) {
        String title = null;
        // Any exception from the reflective calls, such as a missing method, is swallowed and
        // yields null.
        try {
            Object supportActionBar = ReflectionUtils.invokeMethod(activity, "getSupportActionBar", 0);
            if (supportActionBar != null) {
                Object supportTitle = ReflectionUtils.invokeMethod(supportActionBar, "getTitle", 0);
                if (supportTitle != null) {
                    title = supportTitle.toString();
                }
            }
        } catch (Exception e) {
        }
        return title;
    }

    private void removeLayoutListener(Activity activity) {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
    }

    public final void trackAppear(Activity activity) {
        if (!ScreenInfo.isZalviRiaActivity(activity)) {
            // Consumes the flag set by trackDisappear, returning before any event, count or
            // listener change.
            if (this.configurationChanging) {
                this.configurationChanging = false;
                return;
            }
            // Example: A appears (counted), A disappears, B appears (counted), B disappears, A
            // appears (counted again); A re-appearing with no other activity between is not
            // counted.
            if (!this.navigationState.getLanguage().equals(activity.getLocalClassName())) {
                this.taskManager.incrementVisitedCount();
            }
            this.navigationState.setLanguage(activity.getLocalClassName());
            this.navigationState.updateTitle(activity.getTitle() != null ? activity.getTitle().toString() : "");
            this.eventTracker.trackEvent("UZ", "APPEAR", activity.getLocalClassName());
            // Detaching first keeps the same listener from being registered twice when this
            // activity appears again.
            removeLayoutListener(activity);
            // The weak reference lets the activity be collected while the listener stays
            // registered; a cleared reference turns the callback into a no-op.
            final WeakReference weakReference = new WeakReference(activity);
            this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public final void onGlobalLayout() {
                    Activity activity = (Activity) weakReference.get();
                    if (activity != null) {
                        ActivityTracker.this.trackFrames(activity.getFragmentManager());
                        ActivityTracker.this.trackTitle(activity);
                    }
                }
            };
            activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            // Runs both checks once now instead of waiting for the first layout pass.
            trackFrames(activity.getFragmentManager());
            trackTitle(activity);
        }
    }

    public final void trackDisappear(Activity activity) {
        if (!ScreenInfo.isZalviRiaActivity(activity)) {
            // No DISAPPEAR is sent, and the flag makes the matching trackAppear skip as well.
            if (activity.isChangingConfigurations()) {
                this.configurationChanging = true;
                return;
            }
            this.navigationState.setLanguage(activity.getLocalClassName());
            this.navigationState.updateTitle(activity.getTitle() != null ? activity.getTitle().toString() : "");
            this.eventTracker.trackEvent("UZ", "DISAPPEAR", activity.getLocalClassName());
            // The field is null until the first trackAppear that runs past the flag check; only
            // after that is fragment state reset and the listener detached.
            if (this.layoutListener != null) {
                this.frameTracker.reset();
                removeLayoutListener(activity);
            }
        }
    }
}
