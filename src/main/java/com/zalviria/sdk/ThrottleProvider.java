package com.zalviria.sdk;

public final class ThrottleProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<BatchSender> provider;
  private final LogModule module;

  private ThrottleProvider(LogModule module, MembersInjector<BatchSender> provider) {
    // Null arguments are stored while assertionsDisabled is true; a null injector fails in get().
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
    MembersInjector<BatchSender> providerInjector = this.provider;
    // 5000 and 20 are fixed here, so every BatchSender from this factory gets the same values.
    BatchSender instance = new BatchSender(5000, 20);
    // Injection runs after construction, so the constructor cannot rely on injected members.
    providerInjector.injectMembers(instance);
    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BatchSender> create(LogModule module, MembersInjector<BatchSender> provider) {
    return new ThrottleProvider(module, provider);
  }
}
