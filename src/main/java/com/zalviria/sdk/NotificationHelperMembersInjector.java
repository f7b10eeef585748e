/*
 * Assigns the NotificationSettings from its provider to a NotificationHelper's settings field,
 * which show depends on.
 */
package com.zalviria.sdk;

import java.util.Objects;

public final class NotificationHelperMembersInjector
    implements MembersInjector {
  private static boolean checksEnabled = true;

  private final Provider<NotificationSettings> settingsProvider;

  private NotificationHelperMembersInjector(
      Provider<NotificationSettings> settingsProvider) {
    if (!checksEnabled && settingsProvider == null) {
      throw new AssertionError();
    }
    this.settingsProvider = settingsProvider;
  }

  public static MembersInjector<NotificationHelper> create(
      Provider<NotificationSettings> settingsProvider) {
    return new NotificationHelperMembersInjector(settingsProvider);
  }

  @Override
  public final void injectMembers(
      Object instance) {
    // Casting fails for other types; a null instance is caught by requireNonNull instead.
    NotificationHelper target = (NotificationHelper) instance;
    Objects.requireNonNull(target, "Cannot inject members into a null reference");
    // Each call asks the provider again, so the helper gets whatever instance the provider
    // supplies at that moment.
    target.settings = settingsProvider.get();
  }
}
