/*
 * Injects an AppCloseDetector's logger and two lookup helpers from three providers. create builds
 * the injector, and each injectMembers call assigns one freshly obtained provider value to each
 * field. It must run before the detector handles activity events, which call the logger directly.
 */
package com.zalviria.sdk.coordinator;

import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.ScreenInfo;
import com.zalviria.sdk.log.Logger;

public final class AppCloseDetectorMembersInjector implements MembersInjector {

    private static boolean assertionsEnabled = true;
    private final Provider<AppInfo> foregroundTrackerProvider;
    private final Provider<ScreenInfo> activityFilterProvider;
    private final Provider<Logger> loggerProvider;

    private AppCloseDetectorMembersInjector(Provider<AppInfo> foregroundTrackerProvider, Provider<ScreenInfo> activityFilterProvider, Provider<Logger> loggerProvider) {
        if (!assertionsEnabled && foregroundTrackerProvider == null) throw new AssertionError();
        this.foregroundTrackerProvider = foregroundTrackerProvider;
        if (!assertionsEnabled && activityFilterProvider == null) throw new AssertionError();
        this.activityFilterProvider = activityFilterProvider;
        if (!assertionsEnabled && loggerProvider == null) throw new AssertionError();
        this.loggerProvider = loggerProvider;
    }

    /**
     * The returned injector keeps the three providers and can be reused for any number of
     * detectors.
     */
    public static MembersInjector<AppCloseDetector> create(Provider<AppInfo> foregroundTrackerProvider, Provider<ScreenInfo> activityFilterProvider, Provider<Logger> loggerProvider) {
        return new AppCloseDetectorMembersInjector(foregroundTrackerProvider, activityFilterProvider, loggerProvider);
    }

    @Override
    public final void injectMembers(Object instance) {
        // An object that is not an AppCloseDetector fails this cast; a null reference is rejected
        // with a NullPointerException.
        AppCloseDetector detector = (AppCloseDetector) instance;
        if (detector == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        detector.foregroundTracker = foregroundTrackerProvider.get();
        detector.activityFilter = activityFilterProvider.get();
        detector.logger = loggerProvider.get();
    }

}
