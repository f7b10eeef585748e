/*
 * Assigns DensityConverter.context from a Provider<Context>. The constructor is private, so
 * instances come from create.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class DensityConverterMembersInjector implements MembersInjector<DensityConverter> {
  private final Provider<Context> contextProvider;

  private DensityConverterMembersInjector(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(DensityConverter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Only context is replaced. resources keeps the value the constructor set, so dpToPx continues
    // to use the constructor's Context.
    instance.context = contextProvider.get();
  }

  public static MembersInjector<DensityConverter> create(Provider<Context> contextProvider) {
    return new DensityConverterMembersInjector(contextProvider);
  }
}
