/*
 * Injects a RecordManager's five dependencies from their providers. Each provider, including the
 * logger's, is resolved once inside injectMembers, so the manager keeps fixed instances rather
 * than providers. Instances come only from create, and the asserts on null providers run only with
 * assertions enabled.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

public final class RecordManagerFactory implements MembersInjector<RecordManager> {

	
  private final Provider<VideoManager> recorderProvider;
  
  private final Provider<ScreenInfo> connectionInfoProvider;
  
  private final Provider<Logger> loggerProvider;
  
  private final Provider<Context> contextProvider;
  
  private final Provider<UrlBuilder> deviceInfoProvider;



  private RecordManagerFactory(Provider<VideoManager> recorderProvider, Provider<ScreenInfo> connectionInfoProvider, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<UrlBuilder> deviceInfoProvider) {
    assert recorderProvider != null;
    this.recorderProvider = recorderProvider;
    assert connectionInfoProvider != null;
    this.connectionInfoProvider = connectionInfoProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public void injectMembers(RecordManager instance) {  
    // A null target fails with NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens at injection time in the order written, and a get that throws leaves the
    // remaining fields unset.
    instance.recorder = recorderProvider.get();
    instance.connectionInfo = connectionInfoProvider.get();
    instance.logger = loggerProvider.get();    
    instance.context = contextProvider.get();
    instance.deviceInfo = deviceInfoProvider.get();
  }

  public static MembersInjector<RecordManager> create(Provider<VideoManager> recorderProvider, Provider<ScreenInfo> connectionInfoProvider, Provider<Logger> loggerProvider, Provider<Context> contextProvider, Provider<UrlBuilder> deviceInfoProvider) {  
    return new RecordManagerFactory(recorderProvider, connectionInfoProvider, loggerProvider, contextProvider, deviceInfoProvider);
  }

}
