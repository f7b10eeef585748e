/*
 * Fills the package-visible client and queue fields of an HttpPostTask from providers. client is
 * taken from its provider when injectMembers runs, while queue gets a Lazy2 built by
 * DoubleCheck.lazy around the queue provider. The provider checks are assert statements, so they
 * run only when assertions are enabled. A null task makes injectMembers throw
 * NullPointerException.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.LogFacade;

public final class HttpPostTaskMembersInjector implements MembersInjector<HttpPostTask> {
  private final Provider<HttpClient> clientProvider;
  private final Provider<LogFacade> logProvider;
  private final Provider<OperationQueue> queueProvider;

  private HttpPostTaskMembersInjector(
      Provider<HttpClient> clientProvider,
      Provider<LogFacade> logProvider,
      Provider<OperationQueue> queueProvider) {
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert logProvider != null;
    this.logProvider = logProvider;
    assert queueProvider != null;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<HttpPostTask> create(
      Provider<HttpClient> clientProvider,
      Provider<LogFacade> logProvider,
      Provider<OperationQueue> queueProvider) {
    return new HttpPostTaskMembersInjector(clientProvider, logProvider, queueProvider);
  }

  @Override
  public void injectMembers(HttpPostTask instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.client = clientProvider.get();
    logProvider.get();
    instance.queue = DoubleCheck.lazy(queueProvider);
  }
}
