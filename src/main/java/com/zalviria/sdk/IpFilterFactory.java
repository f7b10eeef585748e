package com.zalviria.sdk;

public final class IpFilterFactory implements Factory {
  private static boolean assertionsDisabled = true;
  private final ProvidersModule module;
  private final MembersInjector<IpFilter> provider;

  private IpFilterFactory(ProvidersModule module, MembersInjector<IpFilter> provider) {
    // With assertionsDisabled true, both null checks are skipped and null arguments are stored as
    // given.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.provider = provider;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // Every get() calls the static builder again; no earlier filter is reused.
    IpFilter filter = ProvidersModule.createIpFilter(this.provider);
    return Preconditions.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IpFilter> create(ProvidersModule module, MembersInjector<IpFilter> provider) {
    return new IpFilterFactory(module, provider);
  }
}
