package com.zalviria.sdk;

import com.zalviria.sdk.intercept.InterceptManager;

public final class ResponseInterceptorProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final InterceptModule module;
  private final MembersInjector<InterceptManager> provider;

  private ResponseInterceptorProvider(InterceptModule module, MembersInjector<InterceptManager> provider) {
    // Both null checks are skipped while assertionsDisabled is true; a null injector then fails
    // inside get().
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
    MembersInjector<InterceptManager> providerInjector = this.provider;
    // A new InterceptManager per call; injection finishes before return, so callers always get it
    // with its members set.
    InterceptManager instance = new InterceptManager();
    providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterceptManager> create(InterceptModule module, MembersInjector<InterceptManager> provider) {
    return new ResponseInterceptorProvider(module, provider);
  }
}
