package com.zalviria.sdk;

public final class EnableFilterFactory implements Factory {
  private static boolean assertionsDisabled = true;
  private final ProvidersModule module;
  private final MembersInjector<EnableFilter> provider;

  private EnableFilterFactory(ProvidersModule module, MembersInjector<EnableFilter> provider) {
    // While assertionsDisabled is true, null arguments pass straight through; either check throws
    // AssertionError only if the flag is false.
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
    // The static builder is called afresh on each get(); nothing is cached here.
    EnableFilter filter = ProvidersModule.createEnableFilter(this.provider);
    return Preconditions.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EnableFilter> create(ProvidersModule module, MembersInjector<EnableFilter> provider) {
    return new EnableFilterFactory(module, provider);
  }
}
