package com.zalviria.sdk;

public final class ScreenFilterFactory implements Factory {
  private static boolean assertionsDisabled = true;
  private final ProvidersModule module;
  private final MembersInjector<ScreenFilter> provider;

  private ScreenFilterFactory(ProvidersModule module, MembersInjector<ScreenFilter> provider) {
    // Null arguments are stored without error while assertionsDisabled stays true; the
    // AssertionError branches need the flag false.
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
    // The static builder runs on every get(); no filter is kept between calls.
    ScreenFilter filter = ProvidersModule.createScreenFilter(this.provider);
    return Preconditions.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenFilter> create(ProvidersModule module, MembersInjector<ScreenFilter> provider) {
    return new ScreenFilterFactory(module, provider);
  }
}
