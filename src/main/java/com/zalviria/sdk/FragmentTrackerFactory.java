/*
 * Produces FragmentTracker objects: get() builds one with the no-argument constructor, runs the
 * stored members injector on it, and returns it.
 */
package com.zalviria.sdk;

public final class FragmentTrackerFactory implements Factory {
  private final UiModule module;

  private final MembersInjector<FragmentTracker> provider;

  private FragmentTrackerFactory(UiModule module, MembersInjector<FragmentTracker> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    FragmentTracker result = new FragmentTracker();
    // Injection runs before return, so callers never see a tracker the injector has not yet
    // processed.
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentTracker> create(UiModule module, MembersInjector<FragmentTracker> provider) {
    return new FragmentTrackerFactory(module, provider);
  }
}
