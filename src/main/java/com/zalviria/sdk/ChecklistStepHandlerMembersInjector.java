/*
 * Fills the converter and tracker fields of a ChecklistStepHandler from two providers. create
 * builds the injector once, and each injectMembers call then asks both providers for a value
 * through get().
 */
package com.zalviria.sdk;

import java.util.Objects;

public final class ChecklistStepHandlerMembersInjector implements MembersInjector {
    /**
     * Nothing in this class ever writes this flag, so it stays true. The constructor's null checks
     * therefore never throw.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<DensityConverter> dimensProvider;
    private final Provider<ResourceConfig> settingsProvider;

    private ChecklistStepHandlerMembersInjector(Provider<DensityConverter> dimensProviderL,
                              Provider<ResourceConfig> settingsProviderK) {
        if (!assertionsDisabled && dimensProviderL == null) {
            throw new AssertionError();
        } else {
            dimensProvider = dimensProviderL;
            if (!assertionsDisabled && settingsProviderK == null) {
                throw new AssertionError();
            } else {
                settingsProvider = settingsProviderK;
            }
        }
    }

    public static MembersInjector<ChecklistStepHandler>
    create(Provider<DensityConverter> dimensProviderZ,
           Provider<ResourceConfig> settingsProviderZ) {
        return new ChecklistStepHandlerMembersInjector(dimensProviderZ, settingsProviderZ);
    }

    @Override
    public final void injectMembers(Object instance) {
        // The cast runs before the null check. A wrong type throws ClassCastException, while null
        // passes the cast and is then rejected by requireNonNull.
        ChecklistStepHandler target = (ChecklistStepHandler) instance;
        Objects.requireNonNull(target, "Cannot inject members into a null reference");
        target.converter = dimensProvider.get();
        target.tracker = settingsProvider.get();
    }
}
