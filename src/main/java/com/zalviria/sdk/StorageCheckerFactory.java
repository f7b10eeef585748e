/*
 * Builds StorageChecker objects that need a Context: each get call asks the context provider for a
 * Context, passes it to the constructor, runs the members injector on the result and returns it.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class StorageCheckerFactory implements Factory<StorageChecker> {
    /**
     * Stays true because nothing in this class assigns it, so none of the three nested null checks
     * can throw.
     */
    private static boolean assertionsDisabled = true;
    private final Provider<Context> contextProvider;
    private final UiModule module;
    private final MembersInjector<StorageChecker> provider;

    private StorageCheckerFactory(UiModule module, MembersInjector<StorageChecker> provider, Provider<Context> contextProvider) {
        if (assertionsDisabled || module != null) {
            this.module = module;
            if (assertionsDisabled || provider != null) {
                this.provider = provider;
                if (assertionsDisabled || contextProvider != null) {
                    this.contextProvider = contextProvider;
                    return;
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    public static Factory<StorageChecker> create(UiModule module, MembersInjector<StorageChecker> provider, Provider<Context> contextProvider) {
        return new StorageCheckerFactory(module, provider, contextProvider);
    }

    @Override
    public final StorageChecker get() {
        MembersInjector<StorageChecker> membersInjector = this.provider;
        // The Context is fetched on every call rather than once at creation, so each checker gets
        // whatever the provider supplies at that moment.
        Context context = this.contextProvider.get();
        StorageChecker instance = new StorageChecker(context);
        membersInjector.injectMembers(instance);
        return (StorageChecker) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
