package com.zalviria.sdk;

/**
 * Builds a new StorageStep on every get and fills its fields with the injector.
 */
public final class ChecklistModule_StorageStepProviderFactory implements Factory<StorageStep> {
    private final ChecklistModule module;
    private final MembersInjector<StorageStep> membersInjector;

    private ChecklistModule_StorageStepProviderFactory(ChecklistModule module, MembersInjector<StorageStep> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<StorageStep> create(ChecklistModule module, MembersInjector<StorageStep> membersInjector) {
        return new ChecklistModule_StorageStepProviderFactory(module, membersInjector);
    }

    @Override
    public StorageStep get() {
        StorageStep instance = new StorageStep();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
