/*
 * Builds injectors for ResourceIds from a logger provider and a VideoManager provider passed to
 * create.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

/**
 * Fills a ResourceIds. logger is set directly, while backend receives a Lazy2 built from the
 * provider rather than a resolved VideoManager.
 */
public final class UploaderMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<Logger> loggerProvider;
  private final Provider<VideoManager> backendProvider;

  private UploaderMembersInjector(
      Provider<Logger> loggerProvider,
      Provider<VideoManager> backendProvider) {
    if (!checksEnabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
    if (!checksEnabled && backendProvider == null) {
      throw new AssertionError();
    }
    this.backendProvider = backendProvider;
  }

  /**
   * The argument order is logger then backend, matching the constructor.
   */
  public static MembersInjector<ResourceIds> create(
      Provider<Logger> loggerProvider,
      Provider<VideoManager> backendProvider) {
    return new UploaderMembersInjector(loggerProvider, backendProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // A wrong type throws ClassCastException; null passes the cast and fails requireNonNull.
    ResourceIds target = (ResourceIds) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    target.logger = loggerProvider.get();
    // A new DoubleCheck.lazy wrapper is made for each injected target over the same stored
    // provider.
    target.backend = DoubleCheck.lazy(backendProvider);
  }
}
