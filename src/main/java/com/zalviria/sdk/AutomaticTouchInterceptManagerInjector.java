/*
 * Fills an AutomaticTouchInterceptManager's package-visible fields from four providers: create
 * builds the injector, and injectMembers assigns GestureManager, ScreenInfo, Logger and
 * EventTracker values obtained by get. The manager passes gestureManager, eventTracker and logger
 * into every TouchInterceptWindowCallback it builds, so injection must come before start,
 * addActivity or attachFirstActivity.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class AutomaticTouchInterceptManagerInjector implements MembersInjector<AutomaticTouchInterceptManager> {

    /**
     * Chooses the constructor branch; when false, each provider is null-checked before it is
     * stored.
     */
    private static boolean assertionsDisabled = true;

    private final Provider<ScreenInfo> activityCheckerProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<GestureManager> gestureManagerProvider;
    private final Provider<Logger> loggerProvider;

    private AutomaticTouchInterceptManagerInjector(
            Provider<GestureManager> gestureManagerProvider,
            Provider<ScreenInfo> activityCheckerProvider,
            Provider<Logger> loggerProvider,
            Provider<EventTracker> eventTrackerProvider) {
        // Both branches store the same four providers; the false-flag branch throws AssertionError
        // at the first null one, in argument order.
        if (!assertionsDisabled) {
            if (gestureManagerProvider == null) {
                throw new AssertionError();
            }
            this.gestureManagerProvider = gestureManagerProvider;
            if (activityCheckerProvider == null) {
                throw new AssertionError();
            }
            this.activityCheckerProvider = activityCheckerProvider;
            if (loggerProvider == null) {
                throw new AssertionError();
            }
            this.loggerProvider = loggerProvider;
            if (eventTrackerProvider == null) {
                throw new AssertionError();
            }
            this.eventTrackerProvider = eventTrackerProvider;
            return;
        }
        this.gestureManagerProvider = gestureManagerProvider;
        this.activityCheckerProvider = activityCheckerProvider;
        this.loggerProvider = loggerProvider;
        this.eventTrackerProvider = eventTrackerProvider;
    }

    /**
     * Static factory; the constructor is private, so this is the only way to build the injector.
     */
    public static MembersInjector<AutomaticTouchInterceptManager> create(
            Provider<GestureManager> gestureManagerProvider,
            Provider<ScreenInfo> activityCheckerProvider,
            Provider<Logger> loggerProvider,
            Provider<EventTracker> eventTrackerProvider) {
        return new AutomaticTouchInterceptManagerInjector(
                gestureManagerProvider, activityCheckerProvider, loggerProvider, eventTrackerProvider);
    }

    @Override
    public final void injectMembers(AutomaticTouchInterceptManager automaticTouchInterceptManager) {
        // A null target throws NullPointerException; each call takes new values from the
        // providers' get.
        if (automaticTouchInterceptManager != null) {
            automaticTouchInterceptManager.gestureManager = this.gestureManagerProvider.get();
            automaticTouchInterceptManager.activityChecker = this.activityCheckerProvider.get();
            automaticTouchInterceptManager.logger = this.loggerProvider.get();
            automaticTouchInterceptManager.eventTracker = this.eventTrackerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
