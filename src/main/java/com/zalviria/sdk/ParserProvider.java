package com.zalviria.sdk;

public final class ParserProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<VideoPoster> provider;
  private final UtilModule2 module;

  private ParserProvider(UtilModule2 module, MembersInjector<VideoPoster> provider) {
    // With assertionsDisabled true, null arguments pass; a null injector throws once get() uses
    // it.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.provider = provider;
      } else {
        throw new AssertionError();
      }
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
      MembersInjector<VideoPoster> providerInjector = this.provider;
      // A new VideoPoster per call; injection finishes before the caller receives it.
      VideoPoster instance = new VideoPoster();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoPoster> create(UtilModule2 module, MembersInjector<VideoPoster> provider) {
    return new ParserProvider(module, provider);
  }
}
