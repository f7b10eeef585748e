package com.zalviria.sdk;

public final class ClockProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<BlockUrlCheckManager> provider;
  private final UtilModule2 module;

  private ClockProvider(UtilModule2 module, MembersInjector<BlockUrlCheckManager> provider) {
    // While assertionsDisabled is true a null injector is accepted and throws NullPointerException
    // in get().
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
      MembersInjector<BlockUrlCheckManager> providerInjector = this.provider;
      // Each call builds a new BlockUrlCheckManager and injects its members before returning it to
      // the caller.
      BlockUrlCheckManager instance = new BlockUrlCheckManager();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BlockUrlCheckManager> create(UtilModule2 module, MembersInjector<BlockUrlCheckManager> provider) {
    return new ClockProvider(module, provider);
  }
}
