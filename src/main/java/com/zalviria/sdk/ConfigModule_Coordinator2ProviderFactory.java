package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.TaskBarCoordinator;

/**
 * Builds a new TaskBarCoordinator on every get and fills its fields with the injector.
 */
public final class ConfigModule_Coordinator2ProviderFactory implements Factory<TaskBarCoordinator> {
    private final ConfigModule module;
    private final MembersInjector<TaskBarCoordinator> membersInjector;

    private ConfigModule_Coordinator2ProviderFactory(ConfigModule module, MembersInjector<TaskBarCoordinator> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<TaskBarCoordinator> create(ConfigModule module, MembersInjector<TaskBarCoordinator> membersInjector) {
        return new ConfigModule_Coordinator2ProviderFactory(module, membersInjector);
    }

    @Override
    public TaskBarCoordinator get() {
        TaskBarCoordinator instance = new TaskBarCoordinator();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
