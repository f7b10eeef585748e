/*
 * Creates AutomaticTouchInterceptManager objects on demand; get() constructs one with no
 * arguments, runs the stored members injector on it and returns it, so every call yields a
 * distinct instance.
 */
package com.zalviria.sdk;

public final class AutomaticTouchInterceptManagerFactory implements Factory {
  private final DataModule module;

  private final MembersInjector<AutomaticTouchInterceptManager> provider;

  /**
   * Both arguments are guarded only by assert statements, which the JVM skips unless assertions
   * are enabled, so null may be stored without complaint.
   */
  private AutomaticTouchInterceptManagerFactory(DataModule module, MembersInjector<AutomaticTouchInterceptManager> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    AutomaticTouchInterceptManager result = new AutomaticTouchInterceptManager();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AutomaticTouchInterceptManager> create(DataModule module, MembersInjector<AutomaticTouchInterceptManager> provider) {
    return new AutomaticTouchInterceptManagerFactory(module, provider);
  }
}
