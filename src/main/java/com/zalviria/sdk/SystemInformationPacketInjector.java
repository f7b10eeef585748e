/*
 * Builds a members injector that fills SystemInformationPacket's package-level collaborators from
 * eight providers. The constructor is private and only stores the providers, so create() is the
 * entry point. injectMembers casts the instance, throws NullPointerException when it is null, and
 * then assigns each field. The packet's execute relies on every one of these fields being set
 * before it runs.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.connectivity.ConnectivityMonitor;
import com.zalviria.sdk.log.Logger;

public final class SystemInformationPacketInjector implements MembersInjector {
  /**
   * Because this flag is true, the constructor's null checks never throw. A null provider would
   * only fail when injectMembers calls get() on it.
   */
  private static boolean assertionsDisabled = true;

  private final Provider<RequestParams2> paramsProvider;
  
  private final Provider<ScreenInfo> displayProvider;
  
  private final Provider<AppInfo> platformProvider;
  
  private final Provider<ConnectivityMonitor> connectivityProvider;
  
  private final Provider<UrlBuilder> sessionProvider;
  
  private final Provider<HttpClient> httpClientProvider;
  
  private final Provider<Logger> loggerProvider;
  
  private final Provider<OperationQueue> queueProvider;

  private SystemInformationPacketInjector(Provider<RequestParams2> paramsProvider, Provider<ScreenInfo> displayProvider, Provider<AppInfo> platformProvider, Provider<ConnectivityMonitor> connectivityProvider, Provider<UrlBuilder> sessionProvider, Provider<HttpClient> httpClientProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> queueProvider) {
    if (!assertionsDisabled && paramsProvider == null) {
      throw new AssertionError();
    }
    this.paramsProvider = paramsProvider;
    if (!assertionsDisabled && displayProvider == null) {
      throw new AssertionError();
    }
    this.displayProvider = displayProvider;
    if (!assertionsDisabled && platformProvider == null) {
      throw new AssertionError();
    }
    this.platformProvider = platformProvider;
    if (!assertionsDisabled && connectivityProvider == null) {
      throw new AssertionError();
    }
    this.connectivityProvider = connectivityProvider;
    if (!assertionsDisabled && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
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
  public static MembersInjector<SystemInformationPacket> create(Provider<RequestParams2> paramsProvider, Provider<ScreenInfo> displayProvider, Provider<AppInfo> platformProvider, Provider<ConnectivityMonitor> connectivityProvider, Provider<UrlBuilder> sessionProvider, Provider<HttpClient> httpClientProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> queueProvider) {
  	return new SystemInformationPacketInjector(paramsProvider, displayProvider, platformProvider, connectivityProvider, sessionProvider, httpClientProvider, loggerProvider, queueProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting null succeeds, so the explicit check below is what rejects a null instance.
    final SystemInformationPacket sip = (SystemInformationPacket) instance;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every collaborator except the url builder is fetched from its provider during injection. The
    // url builder is stored as a Lazy2 and only fetched when execute() builds the request.
    sip.params = paramsProvider.get();
    sip.display = displayProvider.get();
    sip.platform = platformProvider.get();
    sip.connectivity = connectivityProvider.get();
    sip.sessionProvider = DoubleCheck.lazy(sessionProvider);
    sip.httpClient = httpClientProvider.get();
    loggerProvider.get();
    // The queue is fetched once here and kept, so the packet reports complete and fail to that
    // single instance.
    sip.queue = queueProvider.get();
  }
}
