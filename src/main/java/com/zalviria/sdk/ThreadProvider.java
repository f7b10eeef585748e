package com.zalviria.sdk;

public final class ThreadProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<ResourceIds> provider;
  private final UtilModule2 module;

  private ThreadProvider(UtilModule2 module, MembersInjector<ResourceIds> provider) {
    // With assertionsDisabled true the null checks are skipped; a null injector throws in get().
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
    MembersInjector<ResourceIds> providerInjector = this.provider;
    // Each get() builds a separate ResourceIds and injects its members before returning it.
    ResourceIds instance = new ResourceIds();
    providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResourceIds> create(UtilModule2 module, MembersInjector<ResourceIds> provider) {
    return new ThreadProvider(module, provider);
  }
}
