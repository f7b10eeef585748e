package com.zalviria.sdk;

public final class RandomFilterFactory implements Factory {
  private static boolean assertionsDisabled = true;
  private final ProvidersModule module;
  private final MembersInjector<RandomFilter> provider;

  private RandomFilterFactory(ProvidersModule module, MembersInjector<RandomFilter> provider) {
    // assertionsDisabled is true, so a null module or provider is accepted; AssertionError is
    // thrown only when the flag is false.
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
    // Each call goes back to the static builder; this factory holds no filter of its own.
    RandomFilter filter = ProvidersModule.createRandomFilter(this.provider);
    return Preconditions.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RandomFilter> create(ProvidersModule module, MembersInjector<RandomFilter> provider) {
    return new RandomFilterFactory(module, provider);
  }
}
