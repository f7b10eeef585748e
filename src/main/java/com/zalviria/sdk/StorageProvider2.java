package com.zalviria.sdk;

import android.content.Context;

public final class StorageProvider2 implements Factory {
  private static boolean assertionsDisabled = true;
  private final Provider<Context> contextProvider;
  private final ConfigModule2 module;
   private final MembersInjector<NotificationHelper> provider;

  /**
   * Parameter order is module, injector, context provider, unlike BrowserControllerProvider;
   * create() keeps this order.
   */
  private StorageProvider2(ConfigModule2 module, MembersInjector<NotificationHelper> provider, Provider<Context> contextProvider) {
    // With assertionsDisabled true all three null checks are skipped.
    boolean disabled = assertionsDisabled;
    if (disabled || module != null) {
      this.module = module;
      if (disabled || provider != null) {
        this.provider = provider;
        if (disabled || contextProvider != null) {
          this.contextProvider = contextProvider;
        } else {
          throw new AssertionError();
        }
      } else {
        throw new AssertionError();
      }
    } else {
      throw new AssertionError();
    }
  }

  @Override
  public final Object get() {
    MembersInjector<NotificationHelper> providerInjector = this.provider;
    // The context is read first because NotificationHelper takes it in its constructor; injection
    // follows.
    Context context = this.contextProvider.get();
    NotificationHelper instance = new NotificationHelper(context);
    providerInjector.injectMembers(instance);

    return Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationHelper> create(ConfigModule2 module, MembersInjector<NotificationHelper> provider, Provider<Context> contextProvider) {
    return new StorageProvider2(module, provider, contextProvider);
  }
}
