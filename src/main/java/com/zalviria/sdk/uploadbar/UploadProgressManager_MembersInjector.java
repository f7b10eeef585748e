/*
 * Fills UploadProgressManager's package-level logger, queue and context fields from three
 * providers. create() wraps the providers, and each injectMembers call asks every provider once
 * and assigns the result. The manager therefore holds whatever instances the providers return at
 * that moment.
 */
package com.zalviria.sdk.uploadbar;

import android.content.Context;

import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.log.Logger;

public final class UploadProgressManager_MembersInjector
    implements MembersInjector<UploadProgressManager> {
  private final Provider<Logger> loggerProvider;

  private final Provider<OperationQueue> uploadBarProvider;

  private final Provider<Context> contextProvider;

  private UploadProgressManager_MembersInjector(
      Provider<Logger> loggerProvider,
      Provider<OperationQueue> uploadBarProvider,
      Provider<Context> contextProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert uploadBarProvider != null;
    this.uploadBarProvider = uploadBarProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<UploadProgressManager> create(
      Provider<Logger> loggerProvider,
      Provider<OperationQueue> uploadBarProvider,
      Provider<Context> contextProvider) {
    return new UploadProgressManager_MembersInjector(
        loggerProvider, uploadBarProvider, contextProvider);
  }

  @Override
  public void injectMembers(UploadProgressManager instance) {
    // A null target fails at once, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logger = loggerProvider.get();
    instance.uploadBar = uploadBarProvider.get();
    instance.context = contextProvider.get();
  }
}
