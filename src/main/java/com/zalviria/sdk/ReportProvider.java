/*
 * Factory that creates a new ChatHeadsManager on every get, lets the MembersInjector populate its
 * injected members, and returns it after a Preconditions non-null check.
 */
package com.zalviria.sdk;

public final class ReportProvider implements Factory<ChatHeadsManager> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final UtilModule module;
  private final MembersInjector<ChatHeadsManager> injector;

  private ReportProvider(UtilModule module, MembersInjector<ChatHeadsManager> injector) {
    assert assertionsEnabled || module != null;
    this.module = module;
    assert assertionsEnabled || injector != null;
    this.injector = injector;
  }

  /**
   * Only way to get an instance, because the constructor is private.
   */
  public static Factory<ChatHeadsManager> create(
      UtilModule module, MembersInjector<ChatHeadsManager> injector) {
    return new ReportProvider(module, injector);
  }

  @Override
  public ChatHeadsManager get() {
    ChatHeadsManager chatHeadsManager = new com.zalviria.sdk.ChatHeadsManager();
    // Injection runs after construction and before return, so callers receive a fully injected
    // manager.
    injector.injectMembers(chatHeadsManager);
    return Preconditions.checkNotNull(
        chatHeadsManager, "Cannot return null from a non-@Nullable @Provides method");
  }
}
