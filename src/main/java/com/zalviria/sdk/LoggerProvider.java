package com.zalviria.sdk;

import com.zalviria.sdk.log.LogFacade;
import com.zalviria.sdk.log.Logger;

public final class LoggerProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final Provider<Logger> logProvider;
  private final LogModule module;

  private LoggerProvider(LogModule module, Provider<Logger> logProvider) {
    // A null logProvider is kept while assertionsDisabled is true and fails on the first get().
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || logProvider != null) {
        this.logProvider = logProvider;
      } else {
        throw new AssertionError();
      }
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
      // No object is built here; whether the Logger is fresh or reused is decided by logProvider.
      return Preconditions.checkNotNull(logProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogFacade> create(LogModule module, Provider<Logger> logProvider) {
    return new LoggerProvider(module, logProvider);
  }
}
