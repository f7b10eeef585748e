/*
 * Sets PermissionHelper's appInfo and logger from two Providers. The constructor is private, so
 * instances come from create.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class PermissionHelperMembersInjector implements MembersInjector<PermissionHelper> {
  private final Provider<AppInfo> appInfoProvider;

  private final Provider<Logger> loggerProvider;

  private PermissionHelperMembersInjector(
      Provider<AppInfo> appInfoProvider, Provider<Logger> loggerProvider) {
    // Java assert checks run only when assertions are enabled. Otherwise a null provider first
    // fails as a NullPointerException inside injectMembers.
    assert appInfoProvider != null;
    this.appInfoProvider = appInfoProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(PermissionHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // With appInfo injected, getMicrophoneStatus and getCameraStatus skip creating their own
    // AppInfo.
    instance.appInfo = appInfoProvider.get();
    instance.logger = loggerProvider.get();
  }

  public static MembersInjector<PermissionHelper> create(
      Provider<AppInfo> appInfoProvider, Provider<Logger> loggerProvider) {
    return new PermissionHelperMembersInjector(appInfoProvider, loggerProvider);
  }
}
