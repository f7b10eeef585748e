/*
 * Builds a members injector that fills the package-level fields of ClickStreamEventManager from
 * four providers. The constructor is private, so create() is the way to obtain one. injectMembers
 * casts the instance and throws NullPointerException for null. It calls the url builder and queue
 * providers once and stores their results. It keeps the post-operation provider itself, so the
 * manager calls get() each time it submits a packet. It stores the logger behind DoubleCheck.lazy,
 * so the logger is fetched only when the manager first logs.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class ClickStreamEventManagerInjector implements MembersInjector {
  /**
   * Because this flag starts true, the constructor's null checks never throw; providers are stored
   * exactly as passed.
   */
  private static boolean assertionsDisabled = true;

  private final Provider<UrlBuilder> sessionProvider;
  
  private final Provider<ClickStreamPostOperation> postOperationProvider;
  
  private final Provider<Logger> loggerProvider;
  
  private final Provider<OperationQueue> queueProvider;

  private ClickStreamEventManagerInjector(Provider<UrlBuilder> sessionProvider, Provider<ClickStreamPostOperation> postOperationProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> queueProvider) {
    if (!assertionsDisabled && sessionProvider == null) {
      throw new AssertionError();
    }
    this.sessionProvider = sessionProvider;
    if (!assertionsDisabled && postOperationProvider == null) {
      throw new AssertionError();
    }
    this.postOperationProvider = postOperationProvider;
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
  public static MembersInjector<ClickStreamEventManager> create(Provider<UrlBuilder> sessionProvider, Provider<ClickStreamPostOperation> postOperationProvider, Provider<Logger> loggerProvider, Provider<OperationQueue> queueProvider) {
  	return new ClickStreamEventManagerInjector(sessionProvider, postOperationProvider, loggerProvider, queueProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting a null reference succeeds in Java, so it is the explicit check below that rejects a
    // null instance.
    final ClickStreamEventManager cls = (ClickStreamEventManager) instance;
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    cls.endpoints = sessionProvider.get();
    cls.postOperationProvider = postOperationProvider;
    cls.loggerProvider = DoubleCheck.lazy(loggerProvider);
    cls.queueProvider = queueProvider.get();
  }
}
