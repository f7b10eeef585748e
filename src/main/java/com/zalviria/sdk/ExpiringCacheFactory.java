/*
 * Hands out a new ExpiringCache from each get() call; unlike most factories here it takes no
 * members injector, so the cache is returned straight after construction.
 */
package com.zalviria.sdk;

public final class ExpiringCacheFactory implements Factory {
  private final UiModule module;

  private ExpiringCacheFactory(UiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object get() {
    ExpiringCache result = new ExpiringCache();
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExpiringCache> create(UiModule module) {
    return new ExpiringCacheFactory(module);
  }
}
