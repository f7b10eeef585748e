/*
 * Fills the package-visible fields of an ActivityTracker from five providers. create builds the
 * injector, and injectMembers calls get on each provider and assigns the TrackingPayload,
 * EventTracker, ScreenInfo, FragmentTracker and EndTaskInfoBuilder values. Injection must happen
 * before trackAppear or trackDisappear, since those methods read the fields directly.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.task.EndTaskInfoBuilder;

public final class ActivityTrackerInjector implements MembersInjector<ActivityTracker> {

    /**
     * Chooses the constructor branch; when false, each provider is null-checked before it is
     * stored.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<ScreenInfo> activityCheckerProvider;
    private final Provider<EventTracker> eventTrackerProvider;
    private final Provider<FragmentTracker> frameTrackerProvider;
    private final Provider<TrackingPayload> navigationStateProvider;
    private final Provider<EndTaskInfoBuilder> taskManagerProvider;

    private ActivityTrackerInjector(
            Provider<TrackingPayload> navigationStateProvider,
            Provider<EventTracker> eventTrackerProvider,
            Provider<ScreenInfo> activityCheckerProvider,
            Provider<FragmentTracker> frameTrackerProvider,
            Provider<EndTaskInfoBuilder> taskManagerProvider) {
        // Both branches store the same five providers; the false-flag branch throws AssertionError
        // at the first null one, in argument order.
        if (!assertionsDisabled) {
            if (navigationStateProvider == null) {
                throw new AssertionError();
            }
            this.navigationStateProvider = navigationStateProvider;
            if (eventTrackerProvider == null) {
                throw new AssertionError();
            }
            this.eventTrackerProvider = eventTrackerProvider;
            if (activityCheckerProvider == null) {
                throw new AssertionError();
            }
            this.activityCheckerProvider = activityCheckerProvider;
            if (frameTrackerProvider == null) {
                throw new AssertionError();
            }
            this.frameTrackerProvider = frameTrackerProvider;
            if (taskManagerProvider == null) {
                throw new AssertionError();
            }
            this.taskManagerProvider = taskManagerProvider;
            return;
        }
        this.navigationStateProvider = navigationStateProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.activityCheckerProvider = activityCheckerProvider;
        this.frameTrackerProvider = frameTrackerProvider;
        this.taskManagerProvider = taskManagerProvider;
    }

    /**
     * Static factory; the constructor is private, so this is the only way to build the injector.
     */
    public static MembersInjector<ActivityTracker> create(
            Provider<TrackingPayload> navigationStateProvider,
            Provider<EventTracker> eventTrackerProvider,
            Provider<ScreenInfo> activityCheckerProvider,
            Provider<FragmentTracker> frameTrackerProvider,
            Provider<EndTaskInfoBuilder> taskManagerProvider) {
        return new ActivityTrackerInjector(
                navigationStateProvider, eventTrackerProvider, activityCheckerProvider, frameTrackerProvider, taskManagerProvider);
    }

    @Override
    public final void injectMembers(ActivityTracker activityTracker) {
        // A null target throws NullPointerException instead of returning; the values come from the
        // providers at each call, so whether trackers share instances depends on those providers.
        if (activityTracker != null) {
            activityTracker.navigationState = this.navigationStateProvider.get();
            activityTracker.eventTracker = this.eventTrackerProvider.get();
            activityTracker.activityChecker = this.activityCheckerProvider.get();
            activityTracker.frameTracker = this.frameTrackerProvider.get();
            activityTracker.taskManager = this.taskManagerProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
