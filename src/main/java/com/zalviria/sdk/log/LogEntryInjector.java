/*
 * Gives a LogEntry its three collaborators, each taken from its own Provider when injectMembers
 * runs. Instances come only from create(). The constructor asserts that each provider is non-null,
 * and that check runs only when Java assertions are enabled.
 */
package com.zalviria.sdk.log;

import com.zalviria.sdk.AppInfo;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.StudyConfig;
import com.zalviria.sdk.StudyParams;

public final class LogEntryInjector implements MembersInjector<LogEntry> {
  private final Provider<StudyConfig> deviceStateProvider;

  private final Provider<StudyParams> sessionInfoProvider;

  private final Provider<com.zalviria.sdk.AppInfo> connectionProvider;

  private LogEntryInjector(
      Provider<StudyConfig> deviceStateProvider,
      Provider<StudyParams> sessionInfoProvider,
      Provider<com.zalviria.sdk.AppInfo> connectionProvider) {
    assert deviceStateProvider != null;
    this.deviceStateProvider = deviceStateProvider;
    assert sessionInfoProvider != null;
    this.sessionInfoProvider = sessionInfoProvider;
    assert connectionProvider != null;
    this.connectionProvider = connectionProvider;
  }

  public static MembersInjector<LogEntry> create(
      Provider<StudyConfig> deviceStateProvider,
      Provider<StudyParams> sessionInfoProvider,
      Provider<com.zalviria.sdk.AppInfo> connectionProvider) {
    return new LogEntryInjector(deviceStateProvider, sessionInfoProvider, connectionProvider);
  }

  @Override
  public void injectMembers(LogEntry instance) {
    // A null target fails at once with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether an entry shares these objects with others
    // depends on each provider.
    instance.deviceState = deviceStateProvider.get();
    instance.sessionInfo = sessionInfoProvider.get();
    instance.connectionInfo = connectionProvider.get();
  }
}
