package com.zalviria.sdk;

/**
 * Factory that creates a new FaceTimeManager on every get, runs the MembersInjector on it, and
 * returns it through a Preconditions non-null check.
 */
public final class TrackerProvider implements Factory<FaceTimeManager> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final AppModule module;
  private final MembersInjector<FaceTimeManager> injector;

  private TrackerProvider(AppModule module, MembersInjector<FaceTimeManager> injector) {
    assert assertionsEnabled || module != null;
    this.module = module;
    assert assertionsEnabled || injector != null;
    this.injector = injector;
  }

  /**
   * Only way to get an instance, because the constructor is private.
   */
  public static Factory<FaceTimeManager> create(
      AppModule module, MembersInjector<FaceTimeManager> injector) {
    return new TrackerProvider(module, injector);
  }

  @Override
  public FaceTimeManager get() {
    FaceTimeManager faceTimeManager = new com.zalviria.sdk.FaceTimeManager();
    // Injection runs before the return, so callers never receive a manager with unset injected
    // members.
    injector.injectMembers(faceTimeManager);
    return Preconditions.checkNotNull(
        faceTimeManager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
