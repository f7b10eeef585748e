package com.zalviria.sdk;

import com.zalviria.sdk.intercept.InterceptData;

public final class RequestInterceptorProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final InterceptModule module;

  private RequestInterceptorProvider(InterceptModule module) {
    // A null module is stored without error while assertionsDisabled is true.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    // A new InterceptData on each call, with no member injection applied.
    InterceptData interceptData = new InterceptData();
    return Preconditions.checkNotNull(interceptData, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterceptData> create(InterceptModule module) {
    return new RequestInterceptorProvider(module);
  }
}
