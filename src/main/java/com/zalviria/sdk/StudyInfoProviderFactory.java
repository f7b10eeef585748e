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
    StudyInfoProvider result = null;
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudyInfoProvider> create(CoreModule module) {
    return new StudyInfoProviderFactory(module);
  }
}
