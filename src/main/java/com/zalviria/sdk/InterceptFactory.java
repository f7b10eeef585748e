/*
 * Supplies InterceptDialog instances under the InterceptModule2 module: each get() constructs a
 * dialog with no arguments, runs the members injector on it and returns it.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.intercept.InterceptDialog;

public final class InterceptFactory implements Factory {
  private final InterceptModule2 module;

  private final MembersInjector<InterceptDialog> provider;

  /**
   * Private constructor, so create() is the entry point; the asserts reject null arguments only
   * when assertions are enabled.
   */
  private InterceptFactory(InterceptModule2 module, MembersInjector<InterceptDialog> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    InterceptDialog result = new InterceptDialog();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterceptDialog> create(InterceptModule2 module, MembersInjector<InterceptDialog> provider) {
    return new InterceptFactory(module, provider);
  }
}
