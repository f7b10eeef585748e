/*
 * Assigns ScreenInfo.context from a Provider<Context>; create is the factory because the
 * constructor is private.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class ScreenInfoMembersInjector implements MembersInjector<ScreenInfo> {
  private final Provider<Context> contextProvider;

  private ScreenInfoMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(ScreenInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every ScreenInfo method except the static ones reads this field, so injection must happen
    // before they are used.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<ScreenInfo> create(Provider<Context> contextProvider) {
    return new ScreenInfoMembersInjector(contextProvider);
  }
}
