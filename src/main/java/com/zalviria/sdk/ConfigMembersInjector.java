/*
 * Sets the config field of an EnableFilter from a StudyConfig provider; create builds the
 * injector, and each injectMembers call fills one instance.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

import java.util.Objects;

public final class ConfigMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<StudyConfig> configProvider;
  private final Provider<Logger> loggerProvider;

  private ConfigMembersInjector(
      Provider<StudyConfig> configProvider, Provider<Logger> loggerProvider) {
    if (!checksEnabled && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
    if (!checksEnabled && loggerProvider == null) {
      throw new AssertionError();
    }
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<EnableFilter> create(
      Provider<StudyConfig> configProvider, Provider<Logger> loggerProvider) {
    return new ConfigMembersInjector(configProvider, loggerProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // Any instance that is not an EnableFilter fails here with ClassCastException; a null instance
    // passes the cast and is rejected on the next line.
    EnableFilter target = (EnableFilter) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    target.config = configProvider.get();
    // The logger provider is called but its result is not stored, so config is the only field set
    // on the target.
    loggerProvider.get();
  }
}
