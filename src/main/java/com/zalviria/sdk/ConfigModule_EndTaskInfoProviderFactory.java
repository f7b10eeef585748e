package com.zalviria.sdk;

import com.zalviria.sdk.task.EndTaskInfoBuilder;

/**
 * Builds a new EndTaskInfoBuilder on every get and fills its fields with the injector.
 */
public final class ConfigModule_EndTaskInfoProviderFactory implements Factory<EndTaskInfoBuilder> {
    private final ConfigModule module;
    private final MembersInjector<EndTaskInfoBuilder> membersInjector;

    private ConfigModule_EndTaskInfoProviderFactory(ConfigModule module, MembersInjector<EndTaskInfoBuilder> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<EndTaskInfoBuilder> create(ConfigModule module, MembersInjector<EndTaskInfoBuilder> membersInjector) {
        return new ConfigModule_EndTaskInfoProviderFactory(module, membersInjector);
    }

    @Override
    public EndTaskInfoBuilder get() {
        EndTaskInfoBuilder instance = new EndTaskInfoBuilder();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
