package com.zalviria.sdk;

import com.zalviria.sdk.browser.BrowserConfig;

public final class BrowserSessionProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final BrowserModule module;

  private BrowserSessionProvider(BrowserModule module) {
    // A null module is accepted while assertionsDisabled stays true.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    // A fresh BrowserConfig on every call, built without any member injection.
    BrowserConfig session = new BrowserConfig();
    return Preconditions.checkNotNull(session, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowserConfig> create(BrowserModule module) {
    return new BrowserSessionProvider(module);
  }
}
