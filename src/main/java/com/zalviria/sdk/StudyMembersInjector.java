/*
 * Injects a FaceTimeManager. The logger goes through DoubleCheck.lazy; the VideoManager, Context,
 * OperationQueue and FaceTimeUploadTask are fetched at once. The CameraRecorder provider itself is
 * stored, so the manager can call get() whenever it needs a recorder. create is the only way to
 * build the injector and takes the six providers in that order.
 */
package com.zalviria.sdk;

import android.content.Context;

import com.zalviria.sdk.log.Logger;

public final class StudyMembersInjector implements MembersInjector<FaceTimeManager> {
  /**
   * Fixed at true, so none of the constructor's null checks ever throws.
   */
  private static final boolean $assertionsDisabled = true;
  private final Provider<Logger> logger;
  private final Provider<VideoManager> settings;
  private final Provider<Context> appContext;
  private final Provider<OperationQueue> dataStore;
  private final Provider<FaceTimeUploadTask> faceTimeUploadProvider;
  private final Provider<CameraRecorder> studyProvider;

  private StudyMembersInjector(final Provider<Logger> provider, final Provider<VideoManager> provider2, final Provider<Context> provider3, final Provider<OperationQueue> provider4, final Provider<FaceTimeUploadTask> provider5, final Provider<CameraRecorder> provider6) {
    if (!StudyMembersInjector.$assertionsDisabled && provider == null) {
      throw new AssertionError();
    }
    this.logger = provider;
    if (!StudyMembersInjector.$assertionsDisabled && provider2 == null) {
      throw new AssertionError();
    }
    this.settings = provider2;
    if (!StudyMembersInjector.$assertionsDisabled && provider3 == null) {
      throw new AssertionError();
    }
    this.appContext = provider3;
    if (!StudyMembersInjector.$assertionsDisabled && provider4 == null) {
      throw new AssertionError();
    }
    this.dataStore = provider4;
    if (!StudyMembersInjector.$assertionsDisabled && provider5 == null) {
      throw new AssertionError();
    }
    this.faceTimeUploadProvider = provider5;
    if (!StudyMembersInjector.$assertionsDisabled && provider6 == null) {
      throw new AssertionError();
    }
    this.studyProvider = provider6;
  }
  
  public static MembersInjector<FaceTimeManager> create(final Provider<Logger> provider, final Provider<VideoManager> provider2, final Provider<Context> provider3, final Provider<OperationQueue> provider4, final Provider<FaceTimeUploadTask> provider5, final Provider<CameraRecorder> provider6) {
    return new StudyMembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
  }
  
  @Override
  public final void injectMembers(final FaceTimeManager faceTimeManager) {
    if (faceTimeManager == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    faceTimeManager.logger = DoubleCheck.<Logger>lazy(this.logger);
    faceTimeManager.ui = this.settings.get();
    faceTimeManager.context = this.appContext.get();
    faceTimeManager.uploader = this.dataStore.get();
    faceTimeManager.recordingInfo = this.faceTimeUploadProvider.get();
    faceTimeManager.recorderProvider = this.studyProvider;
  }
}
