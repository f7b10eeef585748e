package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.AppCloseDetector;

/**
 * Builds a new AppCloseDetector on every get and fills its fields with the injector.
 */
public final class ConfigModule_AppCloseDetectorProviderFactory implements Factory<AppCloseDetector> {
    private final ConfigModule module;
    private final MembersInjector<AppCloseDetector> membersInjector;

    private ConfigModule_AppCloseDetectorProviderFactory(ConfigModule module, MembersInjector<AppCloseDetector> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<AppCloseDetector> create(ConfigModule module, MembersInjector<AppCloseDetector> membersInjector) {
        return new ConfigModule_AppCloseDetectorProviderFactory(module, membersInjector);
    }

    @Override
    public AppCloseDetector get() {
        AppCloseDetector instance = new AppCloseDetector();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
