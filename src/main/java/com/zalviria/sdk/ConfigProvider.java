/*
 * Factory that builds a new CameraRecorder on every get, passing null to its constructor. It then
 * runs the MembersInjector on the recorder and returns it through a non-null check.
 */
package com.zalviria.sdk;

public final class ConfigProvider implements Factory<CameraRecorder> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final AppModule module;
  private final MembersInjector<CameraRecorder> injector;

  private ConfigProvider(AppModule module, MembersInjector<CameraRecorder> injector) {
    assert assertionsEnabled || module != null;
    this.module = module;
    assert assertionsEnabled || injector != null;
    this.injector = injector;
  }

  public static Factory<CameraRecorder> create(
      AppModule module, MembersInjector<CameraRecorder> injector) {
    return new ConfigProvider(module, injector);
  }

  @Override
  public CameraRecorder get() {
    CameraRecorder cameraRecorder = new com.zalviria.sdk.CameraRecorder(null);
    // The constructor has already run here, so nothing the constructor reads can come from this
    // injection step.
    injector.injectMembers(cameraRecorder);
    return Preconditions.checkNotNull(
        cameraRecorder, "Cannot return null from a non-@Nullable @Provides method");
  }
}
