/*
 * Injects FaceTimeUploadTask. The logger and operation-queue providers go through DoubleCheck.lazy
 * and are stored as Lazy2 values that the task reads with get(), while AppInfo is fetched once
 * during injection.
 */
package com.zalviria.sdk;

import com.zalviria.sdk.log.Logger;

public final class FaceTimeUploadTaskInjector implements MembersInjector<FaceTimeUploadTask> {
  /**
   * Fixed at true, so the constructor's null checks never throw.
   */
  private static final boolean $assertionsDisabled = true;
  private final Provider<Logger> logger;
  private final Provider<AppInfo> settingsProvider;
  private final Provider<OperationQueue> dataStoreProvider;

  private FaceTimeUploadTaskInjector(final Provider<Logger> provider, final Provider<AppInfo> provider2, final Provider<OperationQueue> provider3) {
    if (!FaceTimeUploadTaskInjector.$assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.logger = provider;
    if (!FaceTimeUploadTaskInjector.$assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.settingsProvider = provider2;
    if (!FaceTimeUploadTaskInjector.$assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.dataStoreProvider = provider3;
  }
  
  public static MembersInjector<FaceTimeUploadTask> create(final Provider<Logger> provider, final Provider<AppInfo> provider2, final Provider<OperationQueue> provider3) {
    return new FaceTimeUploadTaskInjector(provider, provider2, provider3);
  }
  
  @Override
  public final void injectMembers(final FaceTimeUploadTask faceTimeUploadTask) {
    if (faceTimeUploadTask == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    faceTimeUploadTask.logger = DoubleCheck.<Logger>lazy(this.logger);
    faceTimeUploadTask.versionInfo = this.settingsProvider.get();
    faceTimeUploadTask.uploadCallbacks = DoubleCheck.<OperationQueue>lazy(this.dataStoreProvider);
  }
}
