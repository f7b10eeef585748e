package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.StudyCoordinator2;

/**
 * Builds a new StudyCoordinator2 on every get and fills its fields with the injector.
 */
public final class ConfigModule_StudyCoordinator2ProviderFactory implements Factory<StudyCoordinator2> {
    private final ConfigModule module;
    private final MembersInjector<StudyCoordinator2> membersInjector;

    private ConfigModule_StudyCoordinator2ProviderFactory(ConfigModule module, MembersInjector<StudyCoordinator2> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<StudyCoordinator2> create(ConfigModule module, MembersInjector<StudyCoordinator2> membersInjector) {
        return new ConfigModule_StudyCoordinator2ProviderFactory(module, membersInjector);
    }

    @Override
    public StudyCoordinator2 get() {
        StudyCoordinator2 instance = new StudyCoordinator2();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
