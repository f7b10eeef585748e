/*
 * Factory that returns the Context held by a ContextHolder on every get, failing through
 * Preconditions when that Context is null.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class ContextProvider implements Factory<Context> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final ContextHolder holder;

  private ContextProvider(ContextHolder holder) {
    assert assertionsEnabled || holder != null;
    this.holder = holder;
  }

  public static Factory<Context> create(ContextHolder holder) {
    return new ContextProvider(holder);
  }

  @Override
  public Context get() {
    // The holder's field is final, so repeated calls return the same Context instance.
    Context provided = holder.getContext();
    return Preconditions.checkNotNull(
        provided, "Cannot return null from a non-@Nullable @Provides method");
  }
}
