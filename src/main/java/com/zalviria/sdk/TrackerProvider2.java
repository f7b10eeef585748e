package com.zalviria.sdk;

public final class TrackerProvider2 implements Factory {
  private static boolean assertionsDisabled = true;
  private final MembersInjector<ResourceManager> provider;
  private final ApiModule module;

  private TrackerProvider2(ApiModule module, MembersInjector<ResourceManager> provider) {
    // assertionsDisabled is true, so null arguments are stored; a null injector throws
    // NullPointerException in get().
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.provider = provider;
      } else {
        throw new AssertionError();
      }
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    MembersInjector<ResourceManager> providerInjector = this.provider;
      // A new ResourceManager per call, injected before return, so callers never share one through
      // this factory.
      ResourceManager instance = new ResourceManager();
    providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceManager> create(ApiModule module, MembersInjector<ResourceManager> provider) {
    return new TrackerProvider2(module, provider);
  }
}
