package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

/**
 * Fills ChatHeadsManager's injected fields. activity, dragController and the listeners are not set
 * here.
 */
public final class ChatHeadsManagerMembersInjector implements lt<ChatHeadsManager> {
  private final lz<ResourceConfig> settingsProvider;

  private final lz<ChatHeadViewFactory> viewFactoryProvider;

  private final lz<Logger> loggerProvider;

  private final lz<DensityConverter> dimensProvider;

  private final lz<Context> contextProvider;

  private final lz<ScreenInfo> screenMetricsProvider;

  private final lz<RecordManager> overlayTrackerProvider;

  private ChatHeadsManagerMembersInjector(
      lz<ResourceConfig> settingsProvider,
      lz<ChatHeadViewFactory> viewFactoryProvider,
      lz<Logger> loggerProvider,
      lz<DensityConverter> dimensProvider,
      lz<Context> contextProvider,
      lz<ScreenInfo> screenMetricsProvider,
      lz<RecordManager> overlayTrackerProvider) {
    // These checks run only when assertions are enabled.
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

  public static lt<ChatHeadsManager> create(
      lz<ResourceConfig> settingsProvider,
      lz<ChatHeadViewFactory> viewFactoryProvider,
      lz<Logger> loggerProvider,
      lz<DensityConverter> dimensProvider,
      lz<Context> contextProvider,
      lz<ScreenInfo> screenMetricsProvider,
      lz<RecordManager> overlayTrackerProvider) {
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
  public final void a(ChatHeadsManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.settings = settingsProvider.a();
    instance.viewFactory = viewFactoryProvider.a();
    instance.logger = loggerProvider.a();
    instance.dimens = dimensProvider.a();
    instance.context = contextProvider.a();
    instance.screenMetrics = screenMetricsProvider.a();
    // Unlike the other fields, this one is assigned lv.b of the provider rather than a value from
    // a().
    instance.overlayTracker = lv.b(overlayTrackerProvider);
  }
}
