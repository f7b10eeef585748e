package com.zalviria.sdk;

public final class TimerProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final MembersInjector<ScreenshotCollector> provider;
  private final UtilModule2 module;

  private TimerProvider(UtilModule2 module, MembersInjector<ScreenshotCollector> provider) {
    // assertionsDisabled is true, so a null injector is stored here and throws
    // NullPointerException in get().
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
      MembersInjector<ScreenshotCollector> providerInjector = this.provider;
      // A new ScreenshotCollector per call, injected before return; nothing is started here.
      ScreenshotCollector instance = new ScreenshotCollector();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenshotCollector> create(UtilModule2 module, MembersInjector<ScreenshotCollector> provider) {
    return new TimerProvider(module, provider);
  }
}
