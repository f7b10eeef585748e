package com.zalviria.sdk;

public final class SchedulerProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<RecordManager> provider;
  private final UtilModule2 module;

  private SchedulerProvider(UtilModule2 module, MembersInjector<RecordManager> provider) {
    // Null arguments are stored without error while assertionsDisabled is true; a null injector
    // fails in get().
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
    MembersInjector<RecordManager> providerInjector = this.provider;
    // A new RecordManager on every call; its members are injected before return and none are
    // shared.
    RecordManager instance = new RecordManager();
    providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }


  public static Factory<RecordManager> create(UtilModule2 module, MembersInjector<RecordManager> provider) {
    return new SchedulerProvider(module, provider);
  }
}
