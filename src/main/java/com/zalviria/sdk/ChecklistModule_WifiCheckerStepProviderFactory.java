package com.zalviria.sdk;

/**
 * Builds a new TutorialStep on every get and fills its fields with the injector.
 */
public final class ChecklistModule_WifiCheckerStepProviderFactory implements Factory<TutorialStep> {
    private final ChecklistModule module;
    private final MembersInjector<TutorialStep> membersInjector;

    private ChecklistModule_WifiCheckerStepProviderFactory(ChecklistModule module, MembersInjector<TutorialStep> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<TutorialStep> create(ChecklistModule module, MembersInjector<TutorialStep> membersInjector) {
        return new ChecklistModule_WifiCheckerStepProviderFactory(module, membersInjector);
    }

    @Override
    public TutorialStep get() {
        TutorialStep instance = new TutorialStep();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
