package com.zalviria.sdk;

public final class EventProvider implements Factory {
  private static boolean assertionsDisabled = true;
  private final MembersInjector<HttpClient> provider;
  private final QueueModule module;

  private EventProvider(QueueModule module, MembersInjector<HttpClient> provider) {
    // A null injector is stored while assertionsDisabled is true and throws NullPointerException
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
      MembersInjector<HttpClient> providerInjector = this.provider;
      // A new HttpClient per call; members are injected before the caller receives it.
      HttpClient instance = new HttpClient();
      providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HttpClient> create(QueueModule module, MembersInjector<HttpClient> provider) {
    return new EventProvider(module, provider);
  }
}
