/*
 * Fills AppInfo.appContext on an existing instance from a Provider<Context>. The constructor is
 * private, so create is the way to build one.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class AppInfoMembersInjector implements MembersInjector<AppInfo> {
  private final Provider<Context> contextProvider;

  private AppInfoMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(AppInfo instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each injection, so each instance gets whatever Context the
    // provider returns at that moment.
    instance.appContext = contextProvider.get();
  }

  public static MembersInjector<AppInfo> create(Provider<Context> contextProvider) {
    return new AppInfoMembersInjector(contextProvider);
  }
}
