/*
 * Injects DeviceAndOsFilter's config and deviceProfile through create and injectMembers. The
 * context and logger providers are also called, but their results are not stored.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

public final class DeviceAndOsFilterInjector implements MembersInjector<DeviceAndOsFilter>
{
    /**
     * Fixed at true, so none of the constructor's null checks ever throws, and a null provider
     * surfaces only later in injectMembers.
     */
    private static final boolean $assertionsDisabled;
    private final Provider<ScreenInfo> deviceProvider;
    private final Provider<Logger> logger;
    private final Provider<Context> context;
    private final Provider<StudyConfig> config;
    
    private DeviceAndOsFilterInjector(final Provider<Context> provider, final Provider<StudyConfig> provider2, final Provider<ScreenInfo> provider3, final Provider<Logger> provider4) {
        if (!DeviceAndOsFilterInjector.$assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.context = provider;
        if (!DeviceAndOsFilterInjector.$assertionsDisabled && provider2 == null) {
            throw new AssertionError();
        }
        this.config = provider2;
        if (!DeviceAndOsFilterInjector.$assertionsDisabled && provider3 == null) {
            throw new AssertionError();
        }
        this.deviceProvider = provider3;
        if (!DeviceAndOsFilterInjector.$assertionsDisabled && provider4 == null) {
            throw new AssertionError();
        }
        this.logger = provider4;
    }
    
    public static MembersInjector<DeviceAndOsFilter> create(final Provider<Context> provider, final Provider<StudyConfig> provider2, final Provider<ScreenInfo> provider3, final Provider<Logger> provider4) {
        return new DeviceAndOsFilterInjector(provider, provider2, provider3, provider4);
    }
    
    @Override
    public final void injectMembers(final DeviceAndOsFilter deviceAndOsFilter) {
        if (deviceAndOsFilter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.context.get();
        deviceAndOsFilter.config = this.config.get();
        deviceAndOsFilter.deviceProfile = this.deviceProvider.get();
        this.logger.get();
    }
    
    static {
        $assertionsDisabled = true;
    }
}
