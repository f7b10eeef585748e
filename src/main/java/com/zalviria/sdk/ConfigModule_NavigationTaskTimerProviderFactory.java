package com.zalviria.sdk;

/**
 * Builds a new NavigationTaskChronometer on every get and fills its fields with the injector.
 */
public final class ConfigModule_NavigationTaskTimerProviderFactory implements Factory<NavigationTaskChronometer> {
    private final ConfigModule module;
    private final MembersInjector<NavigationTaskChronometer> membersInjector;

    private ConfigModule_NavigationTaskTimerProviderFactory(ConfigModule module, MembersInjector<NavigationTaskChronometer> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<NavigationTaskChronometer> create(ConfigModule module, MembersInjector<NavigationTaskChronometer> membersInjector) {
        return new ConfigModule_NavigationTaskTimerProviderFactory(module, membersInjector);
    }

    @Override
    public NavigationTaskChronometer get() {
        NavigationTaskChronometer instance = new NavigationTaskChronometer();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
