package com.zalviria.sdk;

/**
 * Builds a new ChecklistStepHandler on every get and fills its fields with the injector.
 */
public final class ChecklistModule_TutorialStepProviderFactory implements Factory<ChecklistStepHandler> {
    private final ChecklistModule module;
    private final MembersInjector<ChecklistStepHandler> membersInjector;

    private ChecklistModule_TutorialStepProviderFactory(ChecklistModule module, MembersInjector<ChecklistStepHandler> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<ChecklistStepHandler> create(ChecklistModule module, MembersInjector<ChecklistStepHandler> membersInjector) {
        return new ChecklistModule_TutorialStepProviderFactory(module, membersInjector);
    }

    @Override
    public ChecklistStepHandler get() {
        ChecklistStepHandler instance = new ChecklistStepHandler();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
