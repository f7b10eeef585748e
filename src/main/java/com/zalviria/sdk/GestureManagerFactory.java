/*
 * Builds GestureManager objects around an Android Context: get() fetches a Context from the
 * provider, passes it to the constructor, and then runs the members injector on the new manager
 * before returning it.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class GestureManagerFactory implements Factory {
  private final DataModule module;

  private final MembersInjector<GestureManager> provider;

  private final Provider<Context> contextProvider;

  private GestureManagerFactory(
      DataModule module, 
      MembersInjector<GestureManager> provider, 
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    // The context is obtained at call time, not when the factory is created, so each manager gets
    // whatever context the provider supplies then.
    GestureManager result = new GestureManager(contextProvider.get());
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GestureManager> create(
      DataModule module, 
      MembersInjector<GestureManager> provider, 
      Provider<Context> contextProvider) {
    return new GestureManagerFactory(module, provider, contextProvider);
  }
}
