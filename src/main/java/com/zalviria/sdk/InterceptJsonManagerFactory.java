/*
 * Supplies InterceptJsonManager instances: create builds the factory around a module and a members
 * injector, and each get call constructs a new manager, lets the injector fill its fields, then
 * returns it.
 */
package com.zalviria.sdk;

public final class InterceptJsonManagerFactory implements Factory<InterceptJsonManager> {
    /**
     * Private and never reassigned, so it stays true and the constructor's null checks
     * short-circuit; null arguments are stored without an AssertionError.
     */
    private static boolean assertionsDisabled = true;
    private final AppModule2 module;
    private final MembersInjector<InterceptJsonManager> provider;

    private InterceptJsonManagerFactory(AppModule2 module, MembersInjector<InterceptJsonManager> provider) {
        if (assertionsDisabled || module != null) {
            this.module = module;
            if (assertionsDisabled || provider != null) {
                this.provider = provider;
                return;
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<InterceptJsonManager> create(AppModule2 module, MembersInjector<InterceptJsonManager> provider) {
        return new InterceptJsonManagerFactory(module, provider);
    }

    @Override
    public final InterceptJsonManager get() {
        MembersInjector<InterceptJsonManager> membersInjector = this.provider;
        // A new object is made on every call, so callers never share an instance through this
        // factory.
        InterceptJsonManager instance = new InterceptJsonManager();
        membersInjector.injectMembers(instance);
        return (InterceptJsonManager) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
