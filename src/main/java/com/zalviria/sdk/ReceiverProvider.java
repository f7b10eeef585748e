package com.zalviria.sdk;

public final class ReceiverProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<VideoManager> provider;
  private final UtilModule2 module;

  private ReceiverProvider(UtilModule2 module, MembersInjector<VideoManager> provider) {
    // Null checks are skipped while assertionsDisabled is true; a null injector fails inside
    // get().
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
      MembersInjector<VideoManager> providerInjector = this.provider;
      // Each call builds a new VideoManager and injects its members before return; nothing is
      // started here.
      VideoManager instance = new VideoManager();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VideoManager> create(UtilModule2 module, MembersInjector<VideoManager> provider) {
    return new ReceiverProvider(module, provider);
  }
}
