package com.zalviria.sdk;

import android.content.Context;
import com.zalviria.sdk.browser.BrowserWrapper;

public final class BrowserControllerProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final Provider<Context> contextProvider;
  private final MembersInjector<BrowserWrapper> browserProvider;
  private final BrowserModule module;

  /**
   * Argument order is module, context provider, then injector; create() passes them through
   * unchanged in that order.
   */
  private BrowserControllerProvider(BrowserModule module, Provider<Context> provider, MembersInjector<BrowserWrapper> browserProvider) {
    // assertionsDisabled is true, so all three null checks are skipped.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.contextProvider = provider;
        if (disabled || browserProvider != null) {
          this.browserProvider = browserProvider;
          return;
        }
        throw new AssertionError();
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  @Override
  public final Object get() {
        Context context = this.contextProvider.get();
        MembersInjector<BrowserWrapper> browserWrapperMembersInjector = this.browserProvider;
        // A new BrowserWrapper is built on every call and injected before it is returned, so
        // callers never receive it uninjected.
        BrowserWrapper browserWrapper = new BrowserWrapper();
        browserWrapperMembersInjector.injectMembers(browserWrapper);

    // The object comes from new, so it is never null and this check always passes.
    return Preconditions.checkNotNull(browserWrapper, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowserWrapper> create(BrowserModule module, Provider<Context> provider, MembersInjector<BrowserWrapper> browserProvider) {
    return new BrowserControllerProvider(module, provider, browserProvider);
  }
}
