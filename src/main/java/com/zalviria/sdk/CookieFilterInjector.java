/*
 * Fills CookieFilter's package-level fields from four providers, calling get() once on each per
 * injection. The constructor is private, so create is the only way to build one.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

public final class CookieFilterInjector implements MembersInjector<CookieFilter>
{
    /**
     * Fixed at true, so the constructor's null checks never throw; a null provider is stored and
     * fails only when injectMembers calls get() on it.
     */
    private static final boolean $assertionsDisabled;
    private final Provider<StudyParams> timeProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<Context> context;
    private final Provider<StudyConfig> configProvider;
    
    private CookieFilterInjector(final Provider<Context> provider, final Provider<StudyConfig> provider2, final Provider<StudyParams> provider3, final Provider<Logger> provider4) {
        if (!CookieFilterInjector.$assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.context = provider;
        if (!CookieFilterInjector.$assertionsDisabled && provider2 == null) {
            throw new AssertionError();
        }
        this.configProvider = provider2;
        if (!CookieFilterInjector.$assertionsDisabled && provider3 == null) {
            throw new AssertionError();
        }
        this.timeProvider = provider3;
        if (!CookieFilterInjector.$assertionsDisabled && provider4 == null) {
            throw new AssertionError();
        }
        this.loggerProvider = provider4;
    }
    
    public static MembersInjector<CookieFilter> create(final Provider<Context> provider, final Provider<StudyConfig> provider2, final Provider<StudyParams> provider3, final Provider<Logger> provider4) {
        return new CookieFilterInjector(provider, provider2, provider3, provider4);
    }
    
    @Override
    public final void injectMembers(final CookieFilter cookieFilter) {
        if (cookieFilter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        cookieFilter.context = this.context.get();
        cookieFilter.config = this.configProvider.get();
        cookieFilter.timeProvider = this.timeProvider.get();
        cookieFilter.logger = this.loggerProvider.get();
    }
    
    static {
        $assertionsDisabled = true;
    }
}
