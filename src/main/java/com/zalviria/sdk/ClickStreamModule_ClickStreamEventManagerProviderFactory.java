package com.zalviria.sdk;

/**
 * Builds a new ClickStreamEventManager on every get and fills its fields with the injector.
 */
public final class ClickStreamModule_ClickStreamEventManagerProviderFactory implements Factory<ClickStreamEventManager> {
    private final ClickStreamModule module;
    private final MembersInjector<ClickStreamEventManager> membersInjector;

    private ClickStreamModule_ClickStreamEventManagerProviderFactory(ClickStreamModule module, MembersInjector<ClickStreamEventManager> membersInjector) {
        this.module = module;
        this.membersInjector = membersInjector;
    }

    public static Factory<ClickStreamEventManager> create(ClickStreamModule module, MembersInjector<ClickStreamEventManager> membersInjector) {
        return new ClickStreamModule_ClickStreamEventManagerProviderFactory(module, membersInjector);
    }

    @Override
    public ClickStreamEventManager get() {
        ClickStreamEventManager instance = new ClickStreamEventManager();
        membersInjector.injectMembers(instance);
        return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
