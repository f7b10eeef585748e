/*
 * Fills InterceptJsonManager's nine package-level fields from nine providers that create receives
 * in this order: UrlBuilder, ScreenInfo, StudyConfig, StudyParams, filter list, CookieFilter,
 * Logger, HttpClient, ExpiringCache. Each injection calls get() once per provider, so whether the
 * manager shares its StudyConfig and CookieFilter with the filters in the list depends on those
 * providers.
 */
package com.zalviria.sdk;

import java.util.List;

import com.zalviria.sdk.log.Logger;

public final class InterceptJsonManagerInjector implements MembersInjector<InterceptJsonManager> {
  /**
   * Fixed at true, so the constructor's null checks never throw, and a null provider fails only
   * when injectMembers calls get() on it.
   */
  private static final boolean $assertionsDisabled = true;
  private final Provider<ScreenInfo> deviceProvider;
  private final Provider<HttpClient> downloaderProvider;
  private final Provider<List<StudyFilter>> filtersProvider;
  private final Provider<ExpiringCache> jsonCacheProvider;
  private final Provider<Logger> loggerProvider;
  private final Provider<StudyParams> timeProvider;
  private final Provider<UrlBuilder> studyStorageProvider;
  private final Provider<CookieFilter> cookieFilterProvider;
  private final Provider<StudyConfig> configProvider;

  private InterceptJsonManagerInjector(final Provider<UrlBuilder> provider, final Provider<ScreenInfo> provider2, final Provider<StudyConfig> provider3, final Provider<StudyParams> provider4, final Provider<List<StudyFilter>> provider5, final Provider<CookieFilter> provider6, final Provider<Logger> provider7, final Provider<HttpClient> provider8, final Provider<ExpiringCache> provider9) {
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.studyStorageProvider = provider;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.deviceProvider = provider2;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.configProvider = provider3;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider4 == null) {
      throw new AssertionError();
    }
    this.timeProvider = provider4;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider5 == null) {
      throw new AssertionError();
    }
    this.filtersProvider = provider5;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider6 == null) {
      throw new AssertionError();
    }
    this.cookieFilterProvider = provider6;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider7 == null) {
      throw new AssertionError();
    }
    this.loggerProvider = provider7;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider8 == null) {
      throw new AssertionError();
    }
    this.downloaderProvider = provider8;
    if (!InterceptJsonManagerInjector.$assertionsDisabled && provider9 == null) {
      throw new AssertionError();
    }
    this.jsonCacheProvider = provider9;
  }
  
  /**
   * The constructor is private, so this is the only way to build the injector; the arguments keep
   * the same order.
   */
  public static MembersInjector<InterceptJsonManager> create(final Provider<UrlBuilder> provider, final Provider<ScreenInfo> provider2, final Provider<StudyConfig> provider3, final Provider<StudyParams> provider4, final Provider<List<StudyFilter>> provider5, final Provider<CookieFilter> provider6, final Provider<Logger> provider7, final Provider<HttpClient> provider8, final Provider<ExpiringCache> provider9) {
    return new InterceptJsonManagerInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9);
  }
  
  @Override
  public final void injectMembers(final InterceptJsonManager interceptJsonManager) {
    if (interceptJsonManager == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    interceptJsonManager.studyStorage = this.studyStorageProvider.get();
    interceptJsonManager.deviceProfile = this.deviceProvider.get();
    interceptJsonManager.studyConfig = this.configProvider.get();
    interceptJsonManager.timeProvider = this.timeProvider.get();
    interceptJsonManager.filters = this.filtersProvider.get();
    interceptJsonManager.cookieFilter = this.cookieFilterProvider.get();
    interceptJsonManager.logger = this.loggerProvider.get();
    interceptJsonManager.downloader = this.downloaderProvider.get();
    interceptJsonManager.jsonCache = this.jsonCacheProvider.get();
  }
}
