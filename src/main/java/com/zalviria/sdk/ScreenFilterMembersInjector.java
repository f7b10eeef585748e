/*
 * Injects a ScreenFilter's config and screenInfo from the providers given to create. The context
 * and logger providers are called too, but their results are not stored, and ScreenFilter has no
 * fields for them. isAllowed reads both injected fields, so injection must come first.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class ScreenFilterMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<Context> contextProvider;
  private final Provider<StudyConfig> configProvider;
  private final Provider<ScreenInfo> screenInfoProvider;
  private final Provider<Logger> loggerProvider;

  private ScreenFilterMembersInjector(
      Provider<Context> contextProvider,
      Provider<StudyConfig> configProvider,
      Provider<ScreenInfo> screenInfoProvider,
      Provider<Logger> loggerProvider) {
    if (!checksEnabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!checksEnabled && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
    if (!checksEnabled && screenInfoProvider == null) {
      throw new AssertionError();
    }
    this.screenInfoProvider = screenInfoProvider;
    if (!checksEnabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
  }

  /**
   * The four providers are taken in the order context, config, screen info, logger, matching the
   * constructor.
   */
  public static MembersInjector<ScreenFilter> create(
      Provider<Context> contextProvider,
      Provider<StudyConfig> configProvider,
      Provider<ScreenInfo> screenInfoProvider, 
      Provider<Logger> loggerProvider) {
    return new ScreenFilterMembersInjector(contextProvider, configProvider, screenInfoProvider, loggerProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // Other types throw ClassCastException; null is rejected by requireNonNull after the cast.
    ScreenFilter target = (ScreenFilter) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    contextProvider.get();
    target.config = configProvider.get();
    // ScreenInfo supplies the dp screen rectangle that the filter compares against the config
    // minimums.
    target.screenInfo = screenInfoProvider.get();
    loggerProvider.get();
  }
}
