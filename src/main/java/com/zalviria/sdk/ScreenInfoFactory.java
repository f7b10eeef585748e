/*
 * Builds ScreenInfo objects from an Android Context, the type EventTrackerFactory passes to
 * EventTracker: get() fetches a Context from its provider, constructs the ScreenInfo with it, and
 * then runs the members injector.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class ScreenInfoFactory implements Factory {
  private final UiModule module;

  private final MembersInjector<ScreenInfo> provider;

  private final Provider<Context> contextProvider;

  private ScreenInfoFactory(
      UiModule module, 
      MembersInjector<ScreenInfo> provider, 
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
    // The context provider is consulted on every call, so each ScreenInfo is built with whatever
    // context the provider yields at that call.
    ScreenInfo result = new ScreenInfo(contextProvider.get());
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScreenInfo> create(
      UiModule module, 
      MembersInjector<ScreenInfo> provider, 
      Provider<Context> contextProvider) {
    return new ScreenInfoFactory(module, provider, contextProvider);
  }
}
