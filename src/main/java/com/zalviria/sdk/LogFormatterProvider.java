package com.zalviria.sdk;

import com.zalviria.sdk.log.LogEntry;

public final class LogFormatterProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<LogEntry> provider;
  private final LogModule module;

  private LogFormatterProvider(LogModule module, MembersInjector<LogEntry> provider) {
    // Null checks are skipped while assertionsDisabled is true; a null injector throws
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
      MembersInjector<LogEntry> providerInjector = this.provider;
      // A new LogEntry per call, injected before return; no entry is shared between callers.
      LogEntry instance = new LogEntry();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogEntry> create(LogModule module, MembersInjector<LogEntry> provider) {
    return new LogFormatterProvider(module, provider);
  }
}
