/*
 * Fills an UploadTask with its endpoint source, HTTP client and operation queue, using the
 * providers given to create(). The endpoint provider is wrapped rather than resolved, while the
 * client and queue are fetched at injection.
 */
package com.zalviria.sdk.log;

import com.zalviria.sdk.DoubleCheck;
import com.zalviria.sdk.HttpClient;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.OperationQueue;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.UrlBuilder;

public final class UploadTaskInjector implements MembersInjector<UploadTask> {
  private final Provider<UrlBuilder> endpointProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<HttpClient> httpProvider;

  private final Provider<OperationQueue> reporterProvider;

  private UploadTaskInjector(
      Provider<UrlBuilder> endpointProvider,
      Provider<Logger> loggerProvider,
      Provider<HttpClient> httpProvider,
      Provider<OperationQueue> reporterProvider) {
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert httpProvider != null;
    this.httpProvider = httpProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  public static MembersInjector<UploadTask> create(
      Provider<UrlBuilder> endpointProvider,
      Provider<Logger> loggerProvider,
      Provider<HttpClient> httpProvider,
      Provider<OperationQueue> reporterProvider) {
    return new UploadTaskInjector(endpointProvider, loggerProvider, httpProvider, reporterProvider);
  }

  @Override
  public void injectMembers(UploadTask instance) {
    // A null target fails at once with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // execute() obtains the UrlBuilder through this wrapper's get() each time it runs, not through
    // a UrlBuilder stored here.
    instance.endpointProvider = DoubleCheck.lazy(endpointProvider);
    // The logger is resolved but not stored
    loggerProvider.get();
    instance.httpClient = httpProvider.get();
    // This queue receives complete() or fail() from execute(), so each upload's outcome is
    // reported to it.
    instance.reporter = reporterProvider.get();
  }
}
