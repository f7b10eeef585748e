/*
 * Fills the logger, resource config, dimension and connectivity fields of a TutorialStep from four
 * providers. Instances are built only through create, and injectMembers calls get on each provider
 * once per injection, so whether a step gets a fresh or a shared object depends on the providers.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.log.Logger;
import java.util.Objects;

public final class TutorialStepMembersInjector implements MembersInjector<TutorialStep> {

    private final Provider<ResourceConfig> resourceConfigProvider;
    private final Provider<DensityConverter> dimensProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ConnectivityMonitor> connectivityProvider;

    private static boolean assertionsEnabled = true;

    private TutorialStepMembersInjector(
            Provider<Logger> logger,
            Provider<ResourceConfig> resourceConfig,
            Provider<DensityConverter> dimens,
            Provider<ConnectivityMonitor> connectivity) {
        // With assertionsEnabled set to true these checks never throw, so a null provider only
        // fails with a NullPointerException when injectMembers calls get.
        if (!assertionsEnabled && logger == null) {
            throw new AssertionError();
        }
        loggerProvider = logger;

        if (!assertionsEnabled && resourceConfig == null) {
            throw new AssertionError();
        }
        resourceConfigProvider = resourceConfig;

        if (!assertionsEnabled && dimens == null) {
            throw new AssertionError();
        }
        dimensProvider = dimens;

        if (!assertionsEnabled && connectivity == null) {
            throw new AssertionError();
        }
        connectivityProvider = connectivity;
    }

    public static MembersInjector<TutorialStep> create(
            Provider<Logger> logger,
            Provider<ResourceConfig> resourceConfig,
            Provider<DensityConverter> dimens, Provider<ConnectivityMonitor> connectivity) {
        return new TutorialStepMembersInjector(logger, resourceConfig, dimens, connectivity);
    }

    @Override
    public void injectMembers(TutorialStep instance) {
        // A null instance fails here with this message before any provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Fields are set in this order, so if a provider throws, the fields before it stay set and
        // the ones after it are left untouched.
        instance.logger = loggerProvider.get();
        instance.studyData = resourceConfigProvider.get();
        instance.dimens = dimensProvider.get();
        instance.connectivity = connectivityProvider.get();
    }
}
