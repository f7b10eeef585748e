package com.zalviria.sdk;

import com.zalviria.sdk.uploadbar.UploadProgressManager;

/**
 * Builds a new UploadProgressManager on every get and fills its fields with the injector.
 */
public final class ConfigModule_UploadProgressManagerProviderFactory implements Factory<UploadProgressManager> {
    private final ConfigModule module;
    private final MembersInjector<UploadProgressManager> membersInjector;

    private ConfigModule_UploadProgressManagerProviderFactory(ConfigModule module, MembersInjector<UploadProgressManager> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<UploadProgressManager> create(ConfigModule module, MembersInjector<UploadProgressManager> membersInjector) {
        return new ConfigModule_UploadProgressManagerProviderFactory(module, membersInjector);
    }

    @Override
    public UploadProgressManager get() {
        UploadProgressManager instance = new UploadProgressManager();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
