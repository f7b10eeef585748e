/*
 * Assigns the HTTP client and the OperationQueue callback of a PacketRatioTask from the providers
 * passed to create; execute uses both, so injection must come first.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class PacketRatioTaskMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<HttpClient> httpClientProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<OperationQueue> callbackProvider;

  private PacketRatioTaskMembersInjector(
      Provider<HttpClient> httpClientProvider,
      Provider<Logger> loggerProvider,
      Provider<OperationQueue> callbackProvider) {
    if (!checksEnabled && httpClientProvider == null) {
      throw new AssertionError();
    }
    this.httpClientProvider = httpClientProvider;
    if (!checksEnabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
    if (!checksEnabled && callbackProvider == null) {
      throw new AssertionError();
    }
    this.callbackProvider = callbackProvider;
  }

  /**
   * The providers are taken in the order client, logger, callback, matching the constructor.
   */
  public static MembersInjector<PacketRatioTask> create(
      Provider<HttpClient> httpClientProvider,
      Provider<Logger> loggerProvider,
      Provider<OperationQueue> callbackProvider) {
    return new PacketRatioTaskMembersInjector(httpClientProvider, loggerProvider, callbackProvider);
  }

  @Override
  public final void injectMembers(Object instance) {
    // A non-PacketRatioTask throws ClassCastException here; a null instance survives the cast and
    // is stopped by requireNonNull.
    PacketRatioTask target = (PacketRatioTask) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    target.httpClient = httpClientProvider.get();
    // The logger provider is called but its result is discarded; PacketRatioTask has no logger
    // field to receive it.
    loggerProvider.get();
    target.callback = callbackProvider.get();
  }
}
