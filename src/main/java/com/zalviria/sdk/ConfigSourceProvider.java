package com.zalviria.sdk;

import com.zalviria.sdk.coordinator.StudyCoordinator2;

public final class ConfigSourceProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final Provider<StudyCoordinator2> holder;
  private final ConfigModule2 module;

  private ConfigSourceProvider(ConfigModule2 module, Provider<StudyCoordinator2> provider) {
    // A null provider is kept while assertionsDisabled is true.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.holder = provider;
      } else {
        throw new AssertionError();
      }
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    // A coordinator is requested on every call; a null one throws NullPointerException here,
    // before the null check.
    CompletionListener source = this.holder.get().getNotificationListener();
    return Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompletionListener> create(ConfigModule2 module, Provider<StudyCoordinator2> provider) {
    return new ConfigSourceProvider(module, provider);
  }
}
