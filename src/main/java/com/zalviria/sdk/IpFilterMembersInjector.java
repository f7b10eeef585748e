/*
 * Fills the four dependency fields of an IpFilter (config, URL builder, HTTP client, logger) from
 * the providers given to create. Each injectMembers call asks every provider once and assigns the
 * results directly. The filter must be injected before isAllowed runs, since it reads config,
 * urlProvider and httpClient.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class IpFilterMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<StudyConfig> configProvider;
  private final Provider<UrlBuilder> urlProvider;
  private final Provider<HttpClient> httpClientProvider;
  private final Provider<Logger> loggerProvider;

  private IpFilterMembersInjector(
      Provider<StudyConfig> configProvider,
      Provider<UrlBuilder> urlProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Logger> loggerProvider) {
    if (!checksEnabled && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
    if (!checksEnabled && urlProvider == null) {
      throw new AssertionError();
    }
    this.urlProvider = urlProvider;
    if (!checksEnabled && httpClientProvider == null) {
      throw new AssertionError();
    }
    this.httpClientProvider = httpClientProvider;
    if (!checksEnabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
  }

  /**
   * Returns the injector typed for IpFilter; the providers are stored as given and are not called
   * until injectMembers.
   */
  public static MembersInjector<IpFilter> create(
      Provider<StudyConfig> configProvider,
      Provider<UrlBuilder> urlProvider,
      Provider<HttpClient> httpClientProvider,
      Provider<Logger> loggerProvider) {
    return new IpFilterMembersInjector(configProvider, urlProvider, httpClientProvider, loggerProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // A wrong type throws ClassCastException; a null instance passes the cast and then fails
    // requireNonNull with the message below.
    IpFilter target = (IpFilter) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    target.config = configProvider.get();
    target.urlProvider = urlProvider.get();
    target.httpClient = httpClientProvider.get();
    target.logger = loggerProvider.get();
  }
}
