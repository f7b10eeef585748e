package com.zalviria.sdk;

public final class CacheProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final MembersInjector<NotificationSettings> provider;
  private final ConfigModule2 module;

  private CacheProvider(ConfigModule2 module, MembersInjector<NotificationSettings> provider) {
    // Null arguments are stored while assertionsDisabled is true; a null injector fails only once
    // get() runs.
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
      MembersInjector<NotificationSettings> providerInjector = this.provider;
      // A new NotificationSettings per call, injected before return, so no settings object is
      // shared between callers.
      NotificationSettings instance = new NotificationSettings();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationSettings> create(ConfigModule2 module, MembersInjector<NotificationSettings> provider) {
    return new CacheProvider(module, provider);
  }
}
