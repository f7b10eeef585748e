package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.StudyInfoProvider;

/**
 * Unlike most factories here, this one takes only the module and holds no members injector.
 */
public final class StudyInfoProviderFactory implements Factory {
  private final CoreModule module;

  private StudyInfoProviderFactory(CoreModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public final Object get() {
    // Nothing in the SDK provides study info; the mobile task coordinator runs without one (its
    // taskInfo is null-checked), so none is returned rather than a NullPointerException thrown.
    StudyInfoProvider result = null;
    return result;
  }

  public static Factory<StudyInfoProvider> create(CoreModule module) {
    return new StudyInfoProviderFactory(module);
  }
}
