/*
 * Sets the logger of a DatacenterConfig after the config has been constructed. The logger field
 * receives DoubleCheck.lazy of the provider rather than a Logger itself, so DatacenterConfig calls
 * get() on it each time it logs, as setDatacenter does.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class DatacenterConfigMembersInjector implements MembersInjector<DatacenterConfig> {
    private static boolean assertionsDisabled = true;
    private final Provider<Logger> loggerProvider;

    public static MembersInjector<DatacenterConfig> create(Provider<Logger> loggerProvider) {
        return new DatacenterConfigMembersInjector(loggerProvider);
    }

    @Override
    public final void injectMembers(DatacenterConfig datacenterConfig) {
        if (datacenterConfig != null) {
            datacenterConfig.logger = DoubleCheck.lazy(this.loggerProvider);
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    private DatacenterConfigMembersInjector(Provider<Logger> loggerProvider) {
        // assertionsDisabled is always true here, so the condition passes without testing the
        // provider and the AssertionError branch is not reached.
        if (assertionsDisabled || loggerProvider != null) {
            this.loggerProvider = loggerProvider;
            return;
        }
        throw new AssertionError();
    }
}
