package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

/**
 * Fills the injectable fields of a MediaCheckItem from the four providers.
 */
public final class MembersInjectorImpl implements lt {
    // Always true, so the null checks below never fire.
    private static boolean assertionsDisabled = true;
    private final lz<DensityConverter> converterProvider;
    private final lz<Logger> loggerProvider;
    private final lz<ScreenInfo> settingsProvider;
    private final lz<ResourceConfig> trackerProvider;

    private MembersInjectorImpl(lz<DensityConverter> converterProvider, lz<ScreenInfo> settingsProvider, lz<ResourceConfig> trackerProvider, lz<Logger> loggerProvider) {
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
     * This is the only way to build an instance, since the constructor is private.
     */
    public static lt<MediaCheckItem> create(lz<DensityConverter> converterProvider, lz<ScreenInfo> settingsProvider, lz<ResourceConfig> trackerProvider, lz<Logger> loggerProvider) {
        return new MembersInjectorImpl(converterProvider, settingsProvider, trackerProvider, loggerProvider);
    }

    @Override
    public final void a(Object obj) {
        // Anything other than a MediaCheckItem fails here with ClassCastException.
        MediaCheckItem mediaCheckItem = (MediaCheckItem) obj;
        if (mediaCheckItem == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is queried on every injection, so each item gets whatever the provider
        // returns at that moment.
        mediaCheckItem.uiConfig = this.converterProvider.a();
        mediaCheckItem.screenMetrics = this.settingsProvider.a();
        mediaCheckItem.sdkConfig = this.trackerProvider.a();
        mediaCheckItem.logger = lv.b(this.loggerProvider);
    }
}
