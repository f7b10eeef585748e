/*
 * Injects the logger provider itself into an InterceptQuestionnaireParser, so the parser asks it
 * for a Logger only when it reports an error.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class InterceptQuestionnaireParserInjector implements MembersInjector<InterceptQuestionnaireParser> {
    /**
     * Chooses the constructor branch; when false, the provider is null-checked before it is
     * stored.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<Logger> loggerProvider;

    private InterceptQuestionnaireParserInjector(Provider<Logger> loggerProvider) {
        if (!assertionsDisabled) {
            if (loggerProvider == null) {
                throw new AssertionError();
            }
            this.loggerProvider = loggerProvider;
            return;
        }
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<InterceptQuestionnaireParser> create(Provider<Logger> loggerProvider) {
        return new InterceptQuestionnaireParserInjector(loggerProvider);
    }

    @Override
    public final void injectMembers(InterceptQuestionnaireParser interceptQuestionnaireParser) {
        if (interceptQuestionnaireParser != null) {
            // Stores the provider rather than calling get, so no Logger is obtained here.
            interceptQuestionnaireParser.logger = this.loggerProvider;
            return;
        }
        // A null target throws NullPointerException instead of returning.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
