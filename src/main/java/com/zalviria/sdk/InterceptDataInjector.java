/*
 * Injects into an ExactRule: create builds the injector from a logger provider and a parser
 * provider, and injectMembers sets the rule's parser field from the parser provider's get. Only
 * the parser field is assigned.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class InterceptDataInjector implements MembersInjector<ExactRule> {

    /**
     * Chooses the constructor branch; when false, each provider is null-checked before it is
     * stored.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<Logger> loggerProvider;
    private final Provider<InterceptValidationUrlParser> parserProvider;

    private InterceptDataInjector(Provider<Logger> loggerProvider, Provider<InterceptValidationUrlParser> parserProvider) {
        // Both branches store both providers; the false-flag branch throws AssertionError at the
        // first null one.
        if (!assertionsDisabled) {
            if (loggerProvider == null) {
                throw new AssertionError();
            }
            this.loggerProvider = loggerProvider;
            if (parserProvider == null) {
                throw new AssertionError();
            }
            this.parserProvider = parserProvider;
            return;
        }
        this.loggerProvider = loggerProvider;
        this.parserProvider = parserProvider;
    }

    public static MembersInjector<ExactRule> create(Provider<Logger> loggerProvider, Provider<InterceptValidationUrlParser> parserProvider) {
        return new InterceptDataInjector(loggerProvider, parserProvider);
    }

    @Override
    public final void injectMembers(ExactRule interceptData) {
        // A null target throws NullPointerException instead of returning.
        if (interceptData != null) {
            interceptData.parser = this.parserProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
