package com.zalviria.sdk;

public final class IdProvider implements Factory {

  private static boolean assertionsDisabled = true;
  private final MembersInjector<HttpPostTask> provider;
  private final UtilModule2 module;

  private IdProvider(UtilModule2 module, MembersInjector<HttpPostTask> provider) {
    // assertionsDisabled is true, so both null checks are skipped and a null injector fails in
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
      MembersInjector<HttpPostTask> providerInjector = this.provider;
      // A new HttpPostTask per call; injection completes before return, so callers never see it
      // half set up.
      HttpPostTask instance = new HttpPostTask();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpPostTask> create(UtilModule2 module, MembersInjector<HttpPostTask> provider) {
    return new IdProvider(module, provider);
  }
}
