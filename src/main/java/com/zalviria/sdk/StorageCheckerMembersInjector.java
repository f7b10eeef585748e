/*
 * Assigns StorageChecker.context from a Provider<Context>. The constructor is private, so create
 * builds the injector.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class StorageCheckerMembersInjector implements MembersInjector<StorageChecker> {
  private final Provider<Context> contextProvider;

  private StorageCheckerMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(StorageChecker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Replaces the Context set by the constructor; both free-space checks use the injected one.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<StorageChecker> create(Provider<Context> contextProvider) {
    return new StorageCheckerMembersInjector(contextProvider);
  }
}
