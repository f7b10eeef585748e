/*
 * Fills four fields of a MediaCheckItem from providers. The converter, screen info and resource
 * config are fetched on every injection, while the logger is wrapped with DoubleCheck.lazy so its
 * provider is called only when the Lazy is first used. Instances come only from the static create
 * method, because the constructor is private.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class MembersInjectorImpl implements MembersInjector {
    // Always true, so the null checks below never fire.
    private static boolean assertionsDisabled = true;
    private final Provider<DensityConverter> converterProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ScreenInfo> settingsProvider;
    private final Provider<ResourceConfig> trackerProvider;

    private MembersInjectorImpl(Provider<DensityConverter> converterProvider, Provider<ScreenInfo> settingsProvider, Provider<ResourceConfig> trackerProvider, Provider<Logger> loggerProvider) {
        if (!assertionsDisabled && converterProvider == null) {
            throw new AssertionError();
        }
        this.converterProvider = converterProvider;
        if (!assertionsDisabled && settingsProvider == null) {
            throw new AssertionError();
        }
        this.settingsProvider = settingsProvider;
        if (!assertionsDisabled && trackerProvider == null) {
            throw new AssertionError();
        }
        this.trackerProvider = trackerProvider;
        if (!assertionsDisabled && loggerProvider == null) {
            throw new AssertionError();
        }
        this.loggerProvider = loggerProvider;
    }

    /**
     * This is the only entry point; it types the result as an injector for MediaCheckItem.
     */
    public static MembersInjector<MediaCheckItem> create(Provider<DensityConverter> converterProvider, Provider<ScreenInfo> settingsProvider, Provider<ResourceConfig> trackerProvider, Provider<Logger> loggerProvider) {
        return new MembersInjectorImpl(converterProvider, settingsProvider, trackerProvider, loggerProvider);
    }

    @Override
    public final void injectMembers(Object obj) {
        // A null argument passes the cast and is caught by the check below, but an object of any
        // other type fails the cast with ClassCastException.
        MediaCheckItem mediaCheckItem = (MediaCheckItem) obj;
        if (mediaCheckItem == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        mediaCheckItem.uiConfig = this.converterProvider.get();
        mediaCheckItem.screenMetrics = this.settingsProvider.get();
        mediaCheckItem.sdkConfig = this.trackerProvider.get();
        // DoubleCheck.lazy returns a Lazy that calls the logger provider at most once and caches
        // the result.
        mediaCheckItem.logger = DoubleCheck.lazy(this.loggerProvider);
    }
}
