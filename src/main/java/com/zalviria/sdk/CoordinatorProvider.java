package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.CoordinatorCallbacks;

public final class CoordinatorProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final CoordinatorHolder holder;

  private CoordinatorProvider(CoordinatorHolder holder) {
    // A null holder is kept while assertionsDisabled is true and fails only once get()
    // dereferences it.
    if (assertionsDisabled || holder != null) {
      this.holder = holder;
      return;
    }
    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // Returns the holder's field, so every call yields the same instance.
    CoordinatorCallbacks coordinator = this.holder.getCoordinator();
    return Preconditions.checkNotNull(coordinator, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CoordinatorCallbacks> create(CoordinatorHolder holder) {
    return new CoordinatorProvider(holder);
  }
}
