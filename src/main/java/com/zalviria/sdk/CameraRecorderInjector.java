/*
 * Fills a CameraRecorder's package-private dependencies. create wraps the two providers, and
 * injectMembers casts its argument, rejects null, sets logger to the Lazy2 that DoubleCheck.lazy
 * builds from the logger provider, and sets orientationListener to the VideoManager the second
 * provider returns. It must run before the recorder logs anything or starts recording.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class CameraRecorderInjector implements MembersInjector {
    private static boolean assertionsEnabled = true;
    private final Provider<Logger> loggerProvider;
    private final Provider<VideoManager> recorderProvider;

    private CameraRecorderInjector(Provider<Logger> provider, Provider<VideoManager> provider2) {
        // assertionsEnabled starts true and nothing changes it, so neither branch throws and both
        // providers are stored as given, even when null.
        if (!assertionsEnabled && provider == null) {
            throw new AssertionError();
        } else if (assertionsEnabled || provider2 != null) {
            this.loggerProvider = provider;
            this.recorderProvider = provider2;
        } else {
            throw new AssertionError();
        }
    }

    public static MembersInjector<CameraRecorder> create(Provider<Logger> provider, Provider<VideoManager> provider2) {
        return new CameraRecorderInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(Object obj) {
        CameraRecorder cameraRecorder = (CameraRecorder) obj;
        // Casting null succeeds, so this check still catches a null argument.
        Objects.requireNonNull(cameraRecorder, "Cannot inject members into a null reference");
        cameraRecorder.logger = DoubleCheck.lazy(this.loggerProvider);
        cameraRecorder.orientationListener = this.recorderProvider.get();
    }
}
