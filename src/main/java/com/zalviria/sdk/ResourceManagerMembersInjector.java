/*
 * Fills all four dependencies of a ResourceManager (the ResourceConfig parser, HTTP client, logger
 * and expiring cache) from the providers given to create. download uses every one of them, so a
 * manager must pass through injectMembers before its first download.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class ResourceManagerMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<ResourceConfig> parserProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<ExpiringCache> cacheProvider;

  private ResourceManagerMembersInjector(
      Provider<ResourceConfig> parserProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Logger> loggerProvider,
      Provider<ExpiringCache> cacheProvider) {
    if (!checksEnabled && parserProvider == null) {
      throw new AssertionError();
    }
    this.parserProvider = parserProvider;
    if (!checksEnabled && httpClientProvider == null) {
      throw new AssertionError();
    }
    this.httpClientProvider = httpClientProvider;
    if (!checksEnabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
    if (!checksEnabled && cacheProvider == null) {
      throw new AssertionError();
    }
    this.cacheProvider = cacheProvider;
  }

  /**
   * The argument order must match parser, client, logger, cache; the providers are stored without
   * being called.
   */
  public static MembersInjector<ResourceManager> create(
      Provider<ResourceConfig> parserProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Logger> loggerProvider,
      Provider<ExpiringCache> cacheProvider) {
    return new ResourceManagerMembersInjector(parserProvider, httpClientProvider, loggerProvider, cacheProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // A wrong type throws ClassCastException; a null instance passes the cast and fails
    // requireNonNull.
    ResourceManager target = (ResourceManager) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    // Each provider is asked once per call, so injecting again replaces all four fields with fresh
    // provider results.
    target.parser = parserProvider.get();
    target.httpClient = httpClientProvider.get();
    target.logger = loggerProvider.get();
    target.cache = cacheProvider.get();
  }
}
