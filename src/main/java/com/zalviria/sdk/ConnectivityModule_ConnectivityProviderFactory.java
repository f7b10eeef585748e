package com.zalviria.sdk;

import com.zalviria.sdk.connectivity.ConnectivityMonitor;

/**
 * Builds a new ConnectivityMonitor on every get and fills its fields with the injector.
 */
public final class ConnectivityModule_ConnectivityProviderFactory implements Factory<ConnectivityMonitor> {
    private final ConnectivityModule module;
    private final MembersInjector<ConnectivityMonitor> membersInjector;

    private ConnectivityModule_ConnectivityProviderFactory(ConnectivityModule module, MembersInjector<ConnectivityMonitor> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<ConnectivityMonitor> create(ConnectivityModule module, MembersInjector<ConnectivityMonitor> membersInjector) {
        return new ConnectivityModule_ConnectivityProviderFactory(module, membersInjector);
    }

    @Override
    public ConnectivityMonitor get() {
        ConnectivityMonitor instance = new ConnectivityMonitor();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
