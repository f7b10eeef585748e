/*
 * Injects the logger provider itself into an InterceptValidationUrlParser, so the parser asks it
 * for a Logger only when it reports an error.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class InterceptValidationUrlParserInjector implements MembersInjector<InterceptValidationUrlParser> {
    /**
     * Chooses the constructor branch; when false, the provider is null-checked before it is
     * stored.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<Logger> loggerProvider;

    private InterceptValidationUrlParserInjector(Provider<Logger> loggerProvider) {
        if (!assertionsDisabled) {
            if (loggerProvider == null) {
                throw new AssertionError();
            }
            this.loggerProvider = loggerProvider;
            return;
        }
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<InterceptValidationUrlParser> create(Provider<Logger> loggerProvider) {
        return new InterceptValidationUrlParserInjector(loggerProvider);
    }

    @Override
    public final void injectMembers(InterceptValidationUrlParser interceptValidationUrlParser) {
        if (interceptValidationUrlParser != null) {
            // Stores the provider rather than calling get, so no Logger is obtained here.
            interceptValidationUrlParser.logger = this.loggerProvider;
            return;
        }
        // A null target throws NullPointerException instead of returning.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
