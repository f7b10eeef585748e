package com.zalviria.sdk;

/**
 * Returns a new RequestParams2 per call; callers needing one shared instance must hold it
 * themselves.
 */
public final class SystemInfoModule_RequestParams2Factory implements Factory {
  private final RequestModule module;

  private final MembersInjector<RequestParams2> provider;

  private SystemInfoModule_RequestParams2Factory(RequestModule module, MembersInjector<RequestParams2> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    RequestParams2 result = new RequestParams2();
    // Must follow construction: injection fills fields on an existing object.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestParams2> create(RequestModule module, MembersInjector<RequestParams2> provider) {
    return new SystemInfoModule_RequestParams2Factory(module, provider);
  }
}
