/*
 * Supplies TrackingUploadTask objects under DataModule: every get() constructs a new task, hands
 * it to the members injector and returns it, so this factory never reuses a task across calls.
 */
package com.zalviria.sdk;

public final class TrackingUploadTaskFactory implements Factory {
  private final DataModule module;

  /**
   * Set once through create(); it runs on each task before get() returns it.
   */
  private final MembersInjector<TrackingUploadTask> provider;

  private TrackingUploadTaskFactory(DataModule module, MembersInjector<TrackingUploadTask> provider) {
    assert module != null;
    this.module = module;
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public final Object get() {
    TrackingUploadTask result = new TrackingUploadTask();
    provider.injectMembers(result);
    return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingUploadTask> create(DataModule module, MembersInjector<TrackingUploadTask> provider) {
    return new TrackingUploadTaskFactory(module, provider);
  }
}
