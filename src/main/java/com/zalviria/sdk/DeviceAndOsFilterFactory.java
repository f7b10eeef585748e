package com.zalviria.sdk;

public final class DeviceAndOsFilterFactory implements Factory {
  private static boolean assertionsDisabled = true;
  private final ProvidersModule module;
  private final MembersInjector<DeviceAndOsFilter> provider;

  private DeviceAndOsFilterFactory(ProvidersModule module, MembersInjector<DeviceAndOsFilter> provider) {
    // assertionsDisabled is true, so a null module or provider is stored without error; the
    // AssertionError paths run only when the flag is false.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.provider = provider;
        return;
      }
      throw new AssertionError();
    }
    throw new AssertionError();
  }

  @Override
  public final Object get() {
    // Each get() calls the static builder again; this factory keeps no result between calls.
    DeviceAndOsFilter filter = ProvidersModule.createDeviceAndOsFilter(this.provider);
    return Preconditions.checkNotNull(filter, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceAndOsFilter> create(ProvidersModule module, MembersInjector<DeviceAndOsFilter> provider) {
    return new DeviceAndOsFilterFactory(module, provider);
  }
}
