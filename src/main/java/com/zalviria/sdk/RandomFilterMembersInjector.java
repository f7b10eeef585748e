/*
 * Sets the StudyConfig that a RandomFilter reads its two limits from, using the provider given to
 * create.
 */
package com.zalviria.sdk;

import java.util.Objects;

public final class RandomFilterMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<StudyConfig> configProvider;

  private RandomFilterMembersInjector(
      Provider<StudyConfig> configProvider) {
    if (!checksEnabled && configProvider == null) {
      throw new AssertionError();
    }
    this.configProvider = configProvider;
  }

  public static MembersInjector<RandomFilter> create(
      Provider<StudyConfig> configProvider) {
    return new RandomFilterMembersInjector(configProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // Other types throw ClassCastException; a null instance is reported by requireNonNull with the
    // message below.
    RandomFilter target = (RandomFilter) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    // Injection must come before isAllowed, which dereferences config.
    target.config = configProvider.get();
  }
}
