/*
 * Dependency injector for UploadBarActivity. create wraps four providers, and injectMembers
 * assigns one value from each provider to the activity's flowController, uploadSession, appInfo
 * and studyConfig fields. It calls no other activity method, so the activity's own null checks in
 * onCreate still decide which defaults are created.
 */
package com.zalviria.sdk.uploadbar;

import com.zalviria.sdk.DensityConverter;
import com.zalviria.sdk.MembersInjector;
import com.zalviria.sdk.Provider;
import com.zalviria.sdk.ResourceConfig;
import com.zalviria.sdk.ScreenInfo;

public final class UploadBarInjector implements MembersInjector<UploadBarActivity> {
  /**
   * Because this flag is true, the constructor's null checks below throw AssertionError only if
   * the flag is changed to false.
   */
  private static boolean assertionsDisabled = true;

  private final Provider<UploadProgressManager> flowControllerProvider;
  private final Provider<DensityConverter> uploadSessionProvider;
  private final Provider<ScreenInfo> appInfoProvider;
  private final Provider<ResourceConfig> studyConfigProvider;

  private UploadBarInjector(
      Provider<UploadProgressManager> flowControllerProvider,
      Provider<DensityConverter> uploadSessionProvider,
      Provider<ScreenInfo> appInfoProvider,
      Provider<ResourceConfig> studyConfigProvider) {
    // Each provider gets the same check before it is stored; a failed check stops construction at
    // that provider.
    if (!assertionsDisabled && flowControllerProvider == null) {
      throw new AssertionError();
    }
    this.flowControllerProvider = flowControllerProvider;
    if (!assertionsDisabled && uploadSessionProvider == null) {
      throw new AssertionError();
    }
    this.uploadSessionProvider = uploadSessionProvider;
    if (!assertionsDisabled && appInfoProvider == null) {
      throw new AssertionError();
    }
    this.appInfoProvider = appInfoProvider;
    if (!assertionsDisabled && studyConfigProvider == null) {
      throw new AssertionError();
    }
    this.studyConfigProvider = studyConfigProvider;
  }

  /**
   * Public factory; the constructor is private, so this is the only way to get an instance.
   */
  public static MembersInjector<UploadBarActivity> create(
      Provider<UploadProgressManager> flowControllerProvider,
      Provider<DensityConverter> uploadSessionProvider,
      Provider<ScreenInfo> appInfoProvider,
      Provider<ResourceConfig> studyConfigProvider) {
    return new UploadBarInjector(
        flowControllerProvider, uploadSessionProvider, appInfoProvider, studyConfigProvider);
  }

  @Override
  public void injectMembers(UploadBarActivity instance) {
    // A null activity fails fast with this message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once on each provider; whether repeated calls return the same
    // object depends on the provider.
    instance.flowController = flowControllerProvider.get();
    instance.uploadSession = uploadSessionProvider.get();
    instance.appInfo = appInfoProvider.get();
    instance.studyConfig = studyConfigProvider.get();
  }
}
