/*
 * create stores the VideoManager provider, and injectMembers wraps it with DoubleCheck.lazy for
 * each target collector.
 */
package com.zalviria.sdk;

import java.util.Objects;

/**
 * Gives ScreenshotCollector a Lazy2 over the VideoManager provider; collect() goes through
 * requestFactory.get() for each event.
 */
public final class ScreenshotCollectorMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<VideoManager> backendProvider;

  private ScreenshotCollectorMembersInjector(
      Provider<VideoManager> backendProvider) {
    if (!checksEnabled && backendProvider == null) {
      throw new AssertionError();
    }
    this.backendProvider = backendProvider;
  }

  public static MembersInjector<ScreenshotCollector> create(
      Provider<VideoManager> backendProvider) {
    return new ScreenshotCollectorMembersInjector(backendProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // Other types throw ClassCastException; null fails requireNonNull after the cast.
    ScreenshotCollector target = (ScreenshotCollector) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    // Each injected collector gets its own wrapper from DoubleCheck.lazy over the shared stored
    // provider.
    target.requestFactory = DoubleCheck.lazy(backendProvider);
  }
}
