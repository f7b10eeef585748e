package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class LogWriterProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<Logger> provider;
  private final LogModule module;

  private LogWriterProvider(LogModule module, MembersInjector<Logger> provider) {
    // assertionsDisabled is true, so null arguments are stored; a null injector fails in get().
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
      MembersInjector<Logger> providerInjector = this.provider;
      Logger instance = new Logger();
      providerInjector.injectMembers(instance);

      // start() runs after injection so the logger starts with its members set; each get() starts
      // another Logger.
      instance.start();

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Logger> create(LogModule module, MembersInjector<Logger> provider) {
    return new LogWriterProvider(module, provider);
  }
}
