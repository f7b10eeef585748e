/*
 * Gives an EndTaskInfoBuilder its logger. create stores a Logger provider, and injectMembers sets
 * the builder's package-level logger field to a Lazy2 that DoubleCheck.lazy builds from that
 * provider. The builder calls get() on it only when building its JSON throws a JSONException.
 */
package com.zalviria.sdk.task;

import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class EndTaskInfoMembersInjector implements MembersInjector<EndTaskInfoBuilder> {
    private static boolean assertionsDisabled = true;

    private final Provider<Logger> loggerProvider;

    private EndTaskInfoMembersInjector(Provider<Logger> loggerProvider) {
        boolean disabled = assertionsDisabled;
        // The null check runs only when assertionsDisabled is false.
        if (!disabled && loggerProvider == null) {
            throw new AssertionError();
        }
        this.loggerProvider = loggerProvider;
    }

    public static MembersInjector<EndTaskInfoBuilder> create(Provider<Logger> loggerProvider) {
        return new EndTaskInfoMembersInjector(loggerProvider);
    }

    @Override
    public final void injectMembers(EndTaskInfoBuilder instance) {
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.logger = DoubleCheck.lazy(this.loggerProvider);
    }
}
