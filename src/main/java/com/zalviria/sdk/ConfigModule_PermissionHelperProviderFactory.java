package com.zalviria.sdk;

/**
 * Builds a new PermissionHelper on every get and fills its fields with the injector.
 */
public final class ConfigModule_PermissionHelperProviderFactory implements Factory<PermissionHelper> {
    private final ConfigModule module;
    private final MembersInjector<PermissionHelper> membersInjector;

    private ConfigModule_PermissionHelperProviderFactory(ConfigModule module, MembersInjector<PermissionHelper> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<PermissionHelper> create(ConfigModule module, MembersInjector<PermissionHelper> membersInjector) {
        return new ConfigModule_PermissionHelperProviderFactory(module, membersInjector);
    }

    @Override
    public PermissionHelper get() {
        PermissionHelper instance = new PermissionHelper();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
