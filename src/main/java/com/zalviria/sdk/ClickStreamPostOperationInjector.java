/*
 * Builds a members injector for ClickStreamPostOperation through create(), since the constructor
 * is private. injectMembers rejects a null instance with NullPointerException. It takes one
 * HttpClient from its provider straight away. It stores the operation queue behind
 * DoubleCheck.lazy, so the queue is fetched only when execute first completes or fails the task.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class ClickStreamPostOperationInjector implements MembersInjector {
  /**
   * With this flag true, none of the constructor's null checks can throw.
   */
  private static boolean assertionsDisabled = true;

  private final Provider<HttpClient> httpClientProvider;
  
  private final Provider<Logger> loggerProvider;
  
  private final Provider<OperationQueue> queueProvider;

  private ClickStreamPostOperationInjector(Provider<HttpClient> httpClientProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> queueProvider) {
    if (!assertionsDisabled && httpClientProvider == null) {
      throw new AssertionError();
    }
    this.httpClientProvider = httpClientProvider;
    if (!assertionsDisabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
    if (!assertionsDisabled && queueProvider == null) {
      throw new AssertionError();
    }
    this.queueProvider = queueProvider;
  }

  @SuppressWarnings("unused")
  public static MembersInjector<ClickStreamPostOperation> create(Provider<HttpClient> httpClientProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> queueProvider) {
  	return new ClickStreamPostOperationInjector(httpClientProvider, loggerProvider, queueProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting null does not throw, so the following check is what rejects a null instance.
    final ClickStreamPostOperation cspo = (ClickStreamPostOperation) instance;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    cspo.httpClient = httpClientProvider.get();
    DoubleCheck.lazy(loggerProvider);
    cspo.queueProvider = DoubleCheck.lazy(queueProvider);
  }
}
