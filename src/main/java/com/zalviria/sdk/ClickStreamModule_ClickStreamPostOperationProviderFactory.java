package com.zalviria.sdk;

/**
 * Builds a new ClickStreamPostOperation on every get and fills its fields with the injector.
 */
public final class ClickStreamModule_ClickStreamPostOperationProviderFactory implements Factory<ClickStreamPostOperation> {
    private final ClickStreamModule module;
    private final MembersInjector<ClickStreamPostOperation> membersInjector;

    private ClickStreamModule_ClickStreamPostOperationProviderFactory(ClickStreamModule module, MembersInjector<ClickStreamPostOperation> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<ClickStreamPostOperation> create(ClickStreamModule module, MembersInjector<ClickStreamPostOperation> membersInjector) {
        return new ClickStreamModule_ClickStreamPostOperationProviderFactory(module, membersInjector);
    }

    @Override
    public ClickStreamPostOperation get() {
        ClickStreamPostOperation instance = new ClickStreamPostOperation();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
