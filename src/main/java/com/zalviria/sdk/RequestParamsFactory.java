/*
 * Creates RequestParams objects: get() constructs one, runs the stored members injector on it, and
 * returns it typed as RequestParams rather than Object, so callers need no cast.
 */
package com.zalviria.sdk;

public final class RequestParamsFactory implements Factory<RequestParams> {
    private static boolean assertionsDisabled = true;
    private final UiModule module;
    private final MembersInjector<RequestParams> provider;

    private RequestParamsFactory(UiModule module, MembersInjector<RequestParams> provider) {
        // With assertionsDisabled set to true both conditions pass and the arguments are stored as
        // given, null included; AssertionError is thrown only if the flag is false and an argument
        // is null, checking module first and then provider.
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

    public static Factory<RequestParams> create(UiModule module, MembersInjector<RequestParams> provider) {
        return new RequestParamsFactory(module, provider);
    }

    @Override
    public final RequestParams get() {
        MembersInjector<RequestParams> membersInjector = this.provider;
        RequestParams instance = new RequestParams();
        membersInjector.injectMembers(instance);
        return (RequestParams) Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
    }
}
