package com.zalviria.sdk;

/**
 * Returns a new RequestParams per call; callers needing one shared instance must hold it
 * themselves.
 */
public final class RequestParamsFactory implements Factory {
  private final RequestModule module;

  private final MembersInjector<RequestParams> provider;

  private RequestParamsFactory(RequestModule module, MembersInjector<RequestParams> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    RequestParams result = new RequestParams();
    // Must follow construction: injection fills fields on an existing object.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestParams> create(RequestModule module, MembersInjector<RequestParams> provider) {
    return new RequestParamsFactory(module, provider);
  }
}
