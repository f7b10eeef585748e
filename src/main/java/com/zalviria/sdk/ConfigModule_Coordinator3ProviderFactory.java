package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.TaskBarMobileCoordinator;

/**
 * Builds a new TaskBarMobileCoordinator on every get and fills its fields with the injector.
 */
public final class ConfigModule_Coordinator3ProviderFactory implements Factory<TaskBarMobileCoordinator> {
    private final ConfigModule module;
    private final MembersInjector<TaskBarMobileCoordinator> membersInjector;

    private ConfigModule_Coordinator3ProviderFactory(ConfigModule module, MembersInjector<TaskBarMobileCoordinator> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<TaskBarMobileCoordinator> create(ConfigModule module, MembersInjector<TaskBarMobileCoordinator> membersInjector) {
        return new ConfigModule_Coordinator3ProviderFactory(module, membersInjector);
    }

    @Override
    public TaskBarMobileCoordinator get() {
        TaskBarMobileCoordinator instance = new TaskBarMobileCoordinator();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
