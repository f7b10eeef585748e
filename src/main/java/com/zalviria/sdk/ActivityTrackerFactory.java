/*
 * Builds ActivityTracker instances on each get() call: a fresh tracker is constructed, passed to
 * the stored members injector, then returned through the non-null check.
 */
package com.zalviria.sdk;

public final class ActivityTrackerFactory implements Factory {
  private final DataModule module;

  /**
   * Injector applied to every tracker that get() creates; the constructor's assert rejects null
   * only when assertions are enabled.
   */
  private final MembersInjector<ActivityTracker> provider;

  private ActivityTrackerFactory(DataModule module, MembersInjector<ActivityTracker> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    ActivityTracker result = new ActivityTracker();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ActivityTracker> create(DataModule module, MembersInjector<ActivityTracker> provider) {
    return new ActivityTrackerFactory(module, provider);
  }
}
