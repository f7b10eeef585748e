/*
 * Factory that builds a FaceTimeUploadTask around a Context pulled from a Context provider,
 * injects its members, and returns it after a non-null check. Every get asks the provider again,
 * so each task receives whatever Context the provider yields at that moment.
 */
package com.zalviria.sdk;

import android.content.Context;

public final class StorageProvider implements Factory<FaceTimeUploadTask> {
  private static final boolean assertionsEnabled;

  static {
    assertionsEnabled = true;
  }

  private final AppModule module;
  private final MembersInjector<FaceTimeUploadTask> injector;
  /**
   * Supplies the Context passed to each new task's constructor.
   */
  private final Provider<Context> contextProvider;

  private StorageProvider(
      AppModule module,
      MembersInjector<FaceTimeUploadTask> injector,
      Provider<Context> contextProvider) {
    assert assertionsEnabled || module != null;
    this.module = module;
    assert assertionsEnabled || injector != null;
    this.injector = injector;
    assert assertionsEnabled || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Only way to get an instance, because the constructor is private.
   */
  public static Factory<FaceTimeUploadTask> create(
      AppModule module,
      MembersInjector<FaceTimeUploadTask> injector,
      Provider<Context> contextProvider) {
    return new StorageProvider(module, injector, contextProvider);
  }

  @Override
  public FaceTimeUploadTask get() {
    // contextProvider.get runs first, so a failure there, such as a null-check failure, happens
    // before any task is constructed.
    FaceTimeUploadTask faceTimeUploadTask = new com.zalviria.sdk.FaceTimeUploadTask(contextProvider.get());
    // Members are injected only after the constructor has consumed the Context.
    injector.injectMembers(faceTimeUploadTask);
    return Preconditions.checkNotNull(
        faceTimeUploadTask, "Cannot return null from a non-@Nullable @Provides method");
  }
}
