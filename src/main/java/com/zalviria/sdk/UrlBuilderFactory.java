/*
 * Supplies UrlBuilder objects: create pairs a UiModule with a members injector, and get
 * constructs, injects and returns a new builder on every call.
 */
package com.zalviria.sdk;

public final class UrlBuilderFactory implements Factory<UrlBuilder> {
    /**
     * Never reassigned inside this class, so it remains true and neither AssertionError is thrown.
     */
    private static boolean assertionsDisabled = true;
    private final UiModule module;
    private final MembersInjector<UrlBuilder> provider;

    private UrlBuilderFactory(UiModule module, MembersInjector<UrlBuilder> provider) {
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

    public static Factory<UrlBuilder> create(UiModule module, MembersInjector<UrlBuilder> provider) {
        return new UrlBuilderFactory(module, provider);
    }

    @Override
    public final UrlBuilder get() {
        MembersInjector<UrlBuilder> membersInjector = this.provider;
        UrlBuilder instance = new UrlBuilder();
        membersInjector.injectMembers(instance);
        // The checkNotNull wrapper cannot fail here, since the instance comes straight from a
        // constructor.
        return (UrlBuilder) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
