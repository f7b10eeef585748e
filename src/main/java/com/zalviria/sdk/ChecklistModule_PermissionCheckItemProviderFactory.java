package com.zalviria.sdk;

/**
 * Builds a new PermissionsStep on every get and fills its fields with the injector.
 */
public final class ChecklistModule_PermissionCheckItemProviderFactory implements Factory<PermissionsStep> {
    private final ChecklistModule module;
    private final MembersInjector<PermissionsStep> membersInjector;

    private ChecklistModule_PermissionCheckItemProviderFactory(ChecklistModule module, MembersInjector<PermissionsStep> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<PermissionsStep> create(ChecklistModule module, MembersInjector<PermissionsStep> membersInjector) {
        return new ChecklistModule_PermissionCheckItemProviderFactory(module, membersInjector);
    }

    @Override
    public PermissionsStep get() {
        PermissionsStep instance = new PermissionsStep();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
