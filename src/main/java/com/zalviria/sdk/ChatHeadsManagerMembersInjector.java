/*
 * Fills the dependency fields of a ChatHeadsManager from seven providers captured at creation.
 * Each field but overlayTracker receives the value its provider gives at injection time.
 * overlayTracker gets a lazy wrapper, so its provider is called only when ChatHeadsManager first
 * calls get().
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

public final class ChatHeadsManagerMembersInjector implements MembersInjector<ChatHeadsManager> {
  private final Provider<ResourceConfig> settingsProvider;

  private final Provider<ChatHeadViewFactory> viewFactoryProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<DensityConverter> dimensProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ScreenInfo> screenMetricsProvider;

  private final Provider<RecordManager> overlayTrackerProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled.
   */
  private ChatHeadsManagerMembersInjector(
      Provider<ResourceConfig> settingsProvider,
      Provider<ChatHeadViewFactory> viewFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<DensityConverter> dimensProvider,
      Provider<Context> contextProvider,
      Provider<ScreenInfo> screenMetricsProvider,
      Provider<RecordManager> overlayTrackerProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert viewFactoryProvider != null;
    this.viewFactoryProvider = viewFactoryProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert dimensProvider != null;
    this.dimensProvider = dimensProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert screenMetricsProvider != null;
    this.screenMetricsProvider = screenMetricsProvider;
    assert overlayTrackerProvider != null;
    this.overlayTrackerProvider = overlayTrackerProvider;
  }

  /**
   * Static entry point, since the constructor is private.
   */
  public static MembersInjector<ChatHeadsManager> create(
      Provider<ResourceConfig> settingsProvider,
      Provider<ChatHeadViewFactory> viewFactoryProvider,
      Provider<Logger> loggerProvider,
      Provider<DensityConverter> dimensProvider,
      Provider<Context> contextProvider,
      Provider<ScreenInfo> screenMetricsProvider,
      Provider<RecordManager> overlayTrackerProvider) {
    return new ChatHeadsManagerMembersInjector(
        settingsProvider,
        viewFactoryProvider,
        loggerProvider,
        dimensProvider,
        contextProvider,
        screenMetricsProvider,
        overlayTrackerProvider);
  }

  @Override
  public final void injectMembers(ChatHeadsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.get();
    instance.viewFactory = viewFactoryProvider.get();
    instance.logger = loggerProvider.get();
    instance.dimens = dimensProvider.get();
    instance.context = contextProvider.get();
    instance.screenMetrics = screenMetricsProvider.get();
    // Unlike the other fields, this one is assigned DoubleCheck.lazy of the provider rather than a value from
    // get().
    instance.overlayTracker = DoubleCheck.lazy(overlayTrackerProvider);
  }
}
