/*
 * Keeps a weak set of activities and, while active, replaces each window's callback with a
 * TouchInterceptWindowCallback wrapping the existing one, restoring it on stop or removal. start
 * and stop flip the active flag and wrap or unwrap every tracked activity, while addActivity wraps
 * a new activity at once only when already active. attachFirstActivity wraps one activity before
 * any has been added, once per manager. The reportTouches value from the latest addActivity goes
 * into every wrapper built afterwards.
 */
package com.zalviria.sdk;

import android.app.Activity;
import android.view.Window;

import com.zalviria.sdk.log.Logger;

import java.util.HashMap;
import java.util.WeakHashMap;

public final class AutomaticTouchInterceptManager {
    /**
     * Used as a set; weak keys let activities that are no longer referenced drop out even without
     * removeActivity.
     */
    private WeakHashMap<Activity, Void> activities;
    private boolean active;
    ScreenInfo activityChecker;
    private boolean awaitingFirstActivity = false;
    EventTracker eventTracker;
    private HashMap<Integer, String> eventNames;
    GestureManager gestureManager;
    Logger logger;
    private boolean reportTouches;

    public AutomaticTouchInterceptManager() {
        this.awaitingFirstActivity = true;
        this.activities = new WeakHashMap<>();
        this.eventNames = new HashMap<>();
        this.eventNames.put(1, "CLICK");
        this.eventNames.put(2, "LONGCLICK");
        this.eventNames.put(8, "FOCUS");
        this.eventNames.put(4, "SELECTED");
    }

    /**
     * The instanceof check stops a second wrap when start, addActivity and attachFirstActivity
     * reach the same activity; any exception is logged instead of thrown.
     */
    private void wrapWindowCallback(Activity activity) {
        if (!ScreenInfo.isZalviRiaActivity(activity)) {
            try {
                Window window = activity.getWindow();
                if (!(window.getCallback() instanceof TouchInterceptWindowCallback)) {
                    window.setCallback(new TouchInterceptWindowCallback(this.gestureManager, window.getCallback(), activity, this.reportTouches, this.eventTracker, this.logger));
                }
            } catch (Exception e) {
                this.logger.error("AutomaticTouchInterceptManager", "L04E004", "Automatic Tracking could not be correctly initialized");
            }
        }
    }

    /**
     * Acts only on a wrapper installed here: it puts back the wrapped callback, then releases the
     * wrapper; any other callback is left untouched.
     */
    private static void unwrapWindowCallback(Activity activity) {
        Window window = activity.getWindow();
        if (window.getCallback() instanceof TouchInterceptWindowCallback) {
            TouchInterceptWindowCallback touchInterceptWindowCallback = (TouchInterceptWindowCallback) window.getCallback();
            window.setCallback(touchInterceptWindowCallback.getWrappedCallback());
            touchInterceptWindowCallback.release();
        }
    }

    public final void start() {
        // Wrapping happens only on the inactive-to-active transition, so repeated start calls add
        // nothing.
        if (!this.active) {
            for (Activity activity : this.activities.keySet()) {
                wrapWindowCallback(activity);
            }
        }
        this.active = true;
    }

    public final void attachFirstActivity(Activity activity) {
        // The activity is wrapped but not added to the set, so stop and removeActivity leave its
        // wrapper in place.
        if (this.activities.size() == 0 && this.awaitingFirstActivity) {
            wrapWindowCallback(activity);
            this.awaitingFirstActivity = false;
        }
    }

    public final void addActivity(Activity activity, boolean reportTouches) {
        // Overwritten on every call, even for an activity already in the set.
        this.reportTouches = reportTouches;
        if (!this.activities.containsKey(activity)) {
            this.activities.put(activity, null);
            if (this.active) {
                wrapWindowCallback(activity);
            }
        }
    }

    public final void stop() {
        if (this.active) {
            for (Activity activity : this.activities.keySet()) {
                unwrapWindowCallback(activity);
            }
        }
        this.active = false;
    }

    public final void removeActivity(Activity activity) {
        // Activities not in the set are ignored.
        if (this.activities.containsKey(activity)) {
            unwrapWindowCallback(activity);
            this.activities.remove(activity);
        }
    }
}
