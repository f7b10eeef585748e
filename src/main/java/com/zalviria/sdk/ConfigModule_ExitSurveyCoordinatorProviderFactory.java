package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.ExitSurveyCoordinator;

/**
 * Builds a new ExitSurveyCoordinator on every get and fills its fields with the injector.
 */
public final class ConfigModule_ExitSurveyCoordinatorProviderFactory implements Factory<ExitSurveyCoordinator> {
    private final ConfigModule module;
    private final MembersInjector<ExitSurveyCoordinator> membersInjector;

    private ConfigModule_ExitSurveyCoordinatorProviderFactory(ConfigModule module, MembersInjector<ExitSurveyCoordinator> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<ExitSurveyCoordinator> create(ConfigModule module, MembersInjector<ExitSurveyCoordinator> membersInjector) {
        return new ConfigModule_ExitSurveyCoordinatorProviderFactory(module, membersInjector);
    }

    @Override
    public ExitSurveyCoordinator get() {
        ExitSurveyCoordinator instance = new ExitSurveyCoordinator();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
